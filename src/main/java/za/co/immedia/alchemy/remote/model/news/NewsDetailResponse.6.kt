package za.co.immedia.alchemy.remote.model.news

import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse.NewsGetAllResponseItem.Image

/**
 * The fields are private with no accessors, so only this class can read them. Every field defaults
 * to null, so a response missing any of them still builds an instance.
 */
data class NewsDetailResponse(
    private var image: Image? = null,
    private var images: List<Image>? = null,
    private var title: String? = null
) {

    data class Widget(
        var data: Data = Data(),
        var id: String = "",
        var type: String = ""
    ) {

        /**
         * Every text field here is nullable except id and text. A widget that lacks a field gets
         * null, while id and text fall back to empty and the lists to empty.
         */
        data class Data(
            var html: String? = null,
            var url: String? = null,
            var quote: String? = null,
            var cite: String? = null,
            var float: String? = null,
            var description: String? = null,
            var title: String? = null,
            var coordinates: String? = null,
            var id: String = "",
            var image: Image = Image(),
            var articles: List<Article> = listOf(),
            var links: List<Link> = listOf(),
            var images: List<Image>? = null,
            var meta: Meta? = null,
            var text: String = ""
        )
    }
}
