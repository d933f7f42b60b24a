package za.co.immedia.alchemy.remote.model.news

import java.io.Serializable

/**
 * The response body is a JSON array, so the type is the list itself rather than an object wrapping
 * one.
 */
class NewsGetAllResponse: ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>(), Serializable{
    class NewsGetAllResponseItem : Serializable{
        /**
         * Null when the item carries no subsection.
         */
        var subsection: Subsection? = null

        data class Subsection(
            var id: String = "",
            var link: String = "",
            var name: String? = null
        ) : Serializable
    }
}
