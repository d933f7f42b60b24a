/*
 * Holds a mixed feed menu as a three-level tree: the feed holds segments, each segment holds child
 * segments, and each child segment holds a list of children. Every property is a mutable var with
 * a default, so each class can be built with no arguments.
 */
package za.co.immedia.alchemy.ondemand.pojo

import java.io.Serializable

data class MixFeedMenuModel(
    var feedId: Int = 0,
    var nextPage: String = "",
    var previousPage: String = "",
    var segments: List<Segment> = listOf(),
    var totalCount: Int = 0
) : Serializable {
    /**
     * Serializable like its outer class, because serializing a MixFeedMenuModel also serializes
     * every Segment in segments. totalChildSegemnts is stored on its own and is not computed from
     * childSegments.
     */
    data class Segment(
        var blurb: String = "",
        var childSegments: List<ChildSegment> = listOf(),
        var description: String? = null,
        var id: String = "",
        var image: String = "",
        var summary: String? = null,
        var thumbImage: String = "",
        var title: String? = null,
        var totalChildSegemnts: Int = 0
    ) : Serializable {
        /**
         * Here title, summary and description may be null, while the other strings default to
         * empty.
         */
        data class ChildSegment(
            var blurb: String = "",
            var children: List<OnDemandVideoHomeList.Children.Children> = listOf(),
            var description: String? = null,
            var id: String = "",
            var image: String = "",
            var premium: Boolean = false,
            var segmentType: Int = 0,
            var sponsored: Boolean = false,
            var summary: String? = null,
            var thumbImage: String = "",
            var title: String? = null,
            var itemTypeViewAll: Boolean = false,
            var childSegmentCategoryId: String = ""
        ) : Serializable
    }
}
