package za.co.immedia.alchemy.remote.model.news

import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse.NewsGetAllResponseItem

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor and a missing
 * field falls back to its default rather than failing. Defaults differ: pub_url and synopsis start
 * as "" while title starts as null.
 */
data class NewsDetailResponse(
    var image: NewsGetAllResponseItem.Image = NewsGetAllResponseItem.Image(),
    var key: Long = 0L,
    var pub_url: String? = "",
    var publication: NewsGetAllResponseItem.Publication? = null,
    var published: Long = 0L,
    var section: NewsGetAllResponseItem.Section? = null,
    var style: Any? = null,
    var subsection: NewsGetAllResponseItem.Subsection? = null,
    var synopsis: String? = "",
    var title: String? = null,
) {

    /**
     * Widget holds only id and type. Data, Article, Link and Meta are nested types, not
     * properties, so a Widget instance never carries them.
     */
    data class Widget(
        var id: String = "",
        var type: String = ""
    ) {
        data class Data(
            var html: String? = null,
            var description: String? = null,
            var title: String? = null,
            var id: String? = null,
            var image: NewsGetAllResponseItem.Image? = NewsGetAllResponseItem.Image(),
            var meta: Meta? = null,
            var text: String? = null
        ) {
            data class Article(
                var image: NewsGetAllResponseItem.Image = NewsGetAllResponseItem.Image(),
                var key: Long = 0L,
                var pub_url: String = "",
                var publication: Publication = Publication(),
                var published: Long = 0L,
                var section: NewsGetAllResponseItem.Section? = null,
                var subsection: NewsGetAllResponseItem.Subsection? = null,
                var synopsis: String = "",
                var title: String = ""
            ) {
                /**
                 * A separate type from NewsGetAllResponseItem.Publication, with non-null fields
                 * that default to "" and false.
                 */
                data class Publication(
                    var id: String = "",
                    var link: String = "",
                    var name: String = "",
                    var primary: Boolean = false
                )
            }

            data class Link(
                var link: String = "",
                var text: String = "",
                var type: String = "",
                var newWindow: Boolean = false,
                var title: String = ""
            )

            data class Meta(
                var description: String = "",
                var style: String = "",
                var title: String = "",
                var html: String? = null,
                var author_url: String? = null,
                var thumbnail: String? = null
            )
        }
    }
}
