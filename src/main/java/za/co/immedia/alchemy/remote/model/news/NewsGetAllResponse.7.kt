package za.co.immedia.alchemy.remote.model.news

import java.io.Serializable

/**
 * The response body is a bare JSON array, so the class extends ArrayList directly instead of
 * wrapping the list in a field. Serializable lets it be stored or passed whole.
 */
class NewsGetAllResponse :
    ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>(), Serializable {

    class NewsGetAllResponseItem : Serializable {
        /**
         * Snake_case names mirror the wire keys, so renaming a field breaks mapping unless an
         * explicit name annotation is added.
         */
        private var author: Author? = null

        private var content_type: String? = null

        private var created: Long = 0

        private var image: Image? = null

        private var index_position: Int = 0

        private var key: Long = 0

        private var keywords: List<String>? = null

        private var state: String? = null

        private var title: String? = null

        private var version: Int = 0

        class Author : Serializable {
            private var social: Social? = null

            /**
             * Empty-string defaults mean an absent link reads as "" rather than null.
             */
            data class Social(
                var facebook: String = "",
                var instagram: String = "",
                var linkedin: String = "",
                var twitter: String = ""
            ) : Serializable
        }

        /**
         * Nullable fields are the ones that may be missing. The rest default to "" or 0.
         */
        data class Image(
            var author: String? = null,
            var average: String = "",
            var blob_key: String = "",
            var blob_path: String = "",
            var blur: String = "",
            var content_type: String = "",
            var created: Long = 0,
            var description: String? = null,
            var filename: String = "",
            var filepath: String? = null,
            var fingerprint: String = "",
            var focal_x: Int = 0,
            var focal_y: Int = 0,
            var height: Int = 0,
            var index_position: Int = 0,
            var key: String = "",
            var keywords: List<String> = listOf(),
            var palette: List<String> = listOf(),
            var state: String = "",
            var title: String? = null,
            var version: Int = 0,
            var width: Int = 0
        ) : Serializable
    }
}
