package za.co.immedia.alchemy.remote.model.news

import java.io.Serializable

/**
 * The response body is a bare JSON array, so the class extends ArrayList of items; being
 * Serializable lets the whole list be passed where a Serializable value is required.
 */
class NewsGetAllResponse : ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>(), Serializable {
    /**
     * Unlike the nested types, these fields have no defaults, so each must be supplied on
     * construction.
     */
    data class NewsGetAllResponseItem(
        var author: Author,
        var content_type: String,
        var created: Long,
        var index_position: Int,
        var keywords: List<String>,
        var publication: Publication,
        var state: String,
        var title: String,
        var version: Int
    ) : Serializable {
        /**
         * Every field has a default so an instance can be built with missing values; absent text
         * becomes empty, numbers zero, lists empty.
         */
        data class ImageThumbnail(
            var author: String = "",
            var average: String = "",
            var blob_key: String = "",
            var blob_path: String = "",
            var blur: String = "",
            var content_type: String = "",
            var created: Long = 0L,
            var description: String = "",
            var filename: String = "",
            var filepath: String = "",
            var fingerprint: String = "",
            var focal_x: Int = 0,
            var focal_y: Int = 0,
            var height: Int = 0,
            var index_position: String = "",
            var keywords: List<String> = emptyList(),
            var palette: List<String> = emptyList(),
            var state: String = "",
            var title: String = "",
            var version: Int = 0,
            var width: Int = 0
        ) : Serializable

        data class Publication(
            var id: String = "",
            var link: String = "",
            var name: String = "",
            var primary: Boolean = false
        ) : Serializable
    }
}
