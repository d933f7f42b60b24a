/*
 * Models a three-level tree of on-demand video home entries as serializable data classes; each
 * level carries id, title, texts, images, order and children, and all properties have defaults.
 */
package za.co.immedia.alchemy.ondemand.pojo

import java.io.Serializable

/**
 * Only the top level has parent, which defaults to a new Any() rather than null.
 */
data class OnDemandVideoHomeList(
    var blurb: String = "",
    var children: List<Children> = listOf(),
    var description: String = "",
    var id: String = "",
    var image: String = "",
    var order: Int = 0,
    var parent: Any = Any(),
    var summary: String = "",
    var thumbImage: String = "",
    var title: String = ""
) : Serializable {
    data class Children(
        var blurb: String = "",
        var children: List<OnDemandVideoHomeList.Children.Children> = listOf(),
        var description: String = "",
        var id: String = "",
        var image: String = "",
        var order: Int = 0,
        var summary: String = "",
        var thumbImage: String = "",
        var title: String = ""
    ) : Serializable {
        /**
         * The leaf level loosens blurb, summary and children to Any and adds itemTypeViewAll,
         * which is false by default.
         */
        data class Children(
            var blurb: Any = "",
            var children: List<Any> = listOf(),
            var description: String = "",
            var id: String = "",
            var image: String = "",
            var order: Int = 0,
            var summary: Any = "",
            var thumbImage: String = "",
            var title: String = "",
            var itemTypeViewAll: Boolean = false,
        ) : Serializable

    }
}
