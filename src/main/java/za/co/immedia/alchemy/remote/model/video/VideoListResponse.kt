/*
 * Nested mutable data classes that hold a list of videos, each with its article placements, widget
 * data, listing image and metadata. Every property has a default, so each class can be built with
 * no arguments, and a default outer object creates a full tree of empty children. The types only
 * hold values and have no behaviour beyond what data classes generate.
 */
package za.co.immedia.alchemy.remote.model.video

/**
 * The list defaults to null rather than an empty list, so callers can tell an absent list apart
 * from an empty one and must check for null before iterating.
 */
data class VideoListResponse(
    var videos: ArrayList<Video>? = null
) {
    /**
     * The data, duration and keywords properties default to a fresh Any(), which only equals
     * itself, so two Video() instances built with defaults are never equal and also hash
     * differently. Only article_key and published are nullable here; every other string defaults
     * to empty.
     */
    data class Video(
        var article_key: String? = null,
        var article_keywords: List<String> = listOf(),
        var article_placements: List<ArticlePlacement> = listOf(),
        var article_synopsis: String = "",
        var article_tags: List<Any> = listOf(),
        var article_title: String = "",
        var article_url: String = "",
        var author: String = "",
        var cosmos_app_id: String = "",
        var cosmos_type: String = "",
        var cosmos_version: String = "",
        var `data`: Any = Any(),
        var description: String = "",
        var duration: Any = Any(),
        var key: String = "",
        var keywords: Any = Any(),
        var published: Long? = null,
        var syndicate: Boolean = false,
        var title: String = "",
        var type: String = "",
        var url: String = "",
        var widget_data: WidgetData = WidgetData()
    ) {
        /**
         * Only primary carries a flag; the other fields default to empty strings.
         */
        data class ArticlePlacement(
            var primary: Boolean = false,
            var publication: String = "",
            var section: String = "",
            var subsection: String = ""
        )

        /**
         * The data default builds a new Data, and through it a new Listing, Image and Meta, for
         * every WidgetData created without arguments.
         */
        data class WidgetData(
            var `data`: Data = Data(),
            var id: String = "",
            var type: String = ""
        ) {
            /**
             * Here linkToDownloadThumbnail is the only nullable string. Because pid defaults to a
             * new Any(), two Data instances built with defaults are never equal.
             */
            data class Data(
                var ampEmbedCode: String = "",
                var articleId: Long = 0,
                var author: String = "",
                var description: String = "",
                var displayTitle: String = "",
                var embedCode: String = "",
                var embedId: String = "",
                var id: String = "",
                var linkToDownloadThumbnail: String? = null,
                var listing: Listing = Listing(),
                var meta: Meta = Meta(),
                var pid: Any = Any(),
                var playerScriptUrl: String = "",
                var share_url: String = "",
                var source: String = "",
                var thumbnail: String = "",
                var title: String = "",
                var type: String = "",
                var url: String = ""
            ) {
                /**
                 * The image default is a new Image, so a Listing is never without an image object
                 * even when the other fields are empty.
                 */
                data class Listing(
                    var aggregate: Boolean = false,
                    var author: String = "",
                    var description: String = "",
                    var image: Image = Image(),
                    var title: String = ""
                ) {
                    /**
                     * Numeric fields such as width, height and the focal points default to 0,
                     * which is indistinguishable from a real zero value. The fingerprint default
                     * is a fresh Any(), so equality fails between default instances.
                     */
                    data class Image(
                        var author: String = "",
                        var average: String = "",
                        var blob_key: String = "",
                        var blob_path: String = "",
                        var blur: String = "",
                        var content_type: String = "",
                        var created: Long = 0,
                        var description: String = "",
                        var filename: String = "",
                        var filepath: String = "",
                        var fingerprint: Any = Any(),
                        var focal_x: Int = 0,
                        var focal_y: Int = 0,
                        var height: Int = 0,
                        var index_position: Int = 0,
                        var key: String = "",
                        var keywords: List<Any> = listOf(),
                        var palette: List<String> = listOf(),
                        var state: String = "",
                        var title: String = "",
                        var version: Int = 0,
                        var width: Int = 0
                    )
                }

                /**
                 * Meta.published is a String? while Video.published is a Long?, so the two are not
                 * interchangeable. The thumbnail field is nullable but the small thumbnail
                 * variants default to empty strings.
                 */
                data class Meta(
                    var author: String = "",
                    var channel: String = "",
                    var contentKey: String = "",
                    var description: String = "",
                    var editionDate: Long = 0,
                    var editionId: Int = 0,
                    var headline: String = "",
                    var published: String? = null,
                    var sections: List<Section> = listOf(),
                    var tenantKey: String = "",
                    var thumbnail: String? = null,
                    var thumbnail_small: String = "",
                    var thumbnail_small_retina: String = "",
                    var title: String = "",
                    var titleId: Int = 0,
                    var titleKey: String = "",
                    var titleName: String = ""
                ) {
                    /**
                     * All Section fields default to zero or an empty name, so a default Section
                     * carries no identity.
                     */
                    data class Section(
                        var index: Int = 0,
                        var sectionId: Int = 0,
                        var sectionMappingId: Int = 0,
                        var sectionName: String = ""
                    )
                }
            }
        }
    }
}
