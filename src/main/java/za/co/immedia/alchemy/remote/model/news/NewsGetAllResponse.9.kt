package za.co.immedia.alchemy.remote.model.news

import java.io.Serializable

/**
 * The response body is a bare JSON array, so the list type itself is the response; Serializable
 * lets it travel in a Bundle or Intent.
 */
class NewsGetAllResponse : ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>(), Serializable {

    class NewsGetAllResponseItem : Serializable {
        private var publication: Publication? = null

        private var section: Section? = null

        private var subsection: Subsection? = null

        /**
         * Non-null fields default to empty strings and false so missing keys still leave usable
         * values; only name may stay null.
         */
        data class Section(
                var id: String = "",

                var link: String = "",

                var name: String? = null,

                var primary: Boolean = false,

                var publication: String = "",

                var section: String = "",

                var subsection: String = ""
        ) : Serializable
    }
}
