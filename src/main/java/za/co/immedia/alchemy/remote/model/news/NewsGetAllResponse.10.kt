package za.co.immedia.alchemy.remote.model.news

import java.io.Serializable

/**
 * The response is a bare JSON array, so the class extends ArrayList directly. Each item and nested
 * type is Serializable, so the whole list can be passed as one Serializable value.
 */
class NewsGetAllResponse : ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>(), Serializable {
    class NewsGetAllResponseItem : Serializable {
        private var active: Boolean = false

        /**
         * Any field absent from the payload keeps its default, so 0, false or null can mean
         * missing rather than a real value.
         */
        private var created: Long = 0L

        private var image: Image? = null

        /**
         * The snake_case names match the payload keys, since no name mapping is shown. Renaming
         * one stops that field from being filled.
         */
        private var index_position: Int = 0

        private var key: Long = 0L

        private var slug: String? = null

        private var sponsor: Sponsor? = null

        private var state: String? = null

        private var title: String? = null

        private var version: Int = 0

        /**
         * Every Sponsor field defaults to an empty string, false or 0, and social to an empty
         * Social, so readers never see null here.
         */
        data class Sponsor(
                var active: Boolean = false,
                var bio: String = "",
                var bio_text: String = "",
                var contact_email: String = "",
                var contact_person: String = "",
                var contact_tel: String = "",
                var corporate_profile: Boolean = false,
                var created: Long = 0L,
                var directors: String = "",
                var image: String = "",
                var index_position: Int = 0,
                var key: Long = 0L,
                var meta: String = "",
                var name: String = "",
                var slogan: String = "",
                var slug: String = "",
                var social: Social = Social(),
                var state: String = "",
                var title: String = "",
                var top_clients: String = "",
                var type: String = "",
                var version: Int = 0,
                var website: String = ""
        ) : Serializable {
            data class Social(
                    var facebook: String = "",
                    var instagram: String = "",
                    var linkedin: String = "",
                    var twitter: String = "",
                    var youtube: String = ""
            ): Serializable
        }


    }
}
