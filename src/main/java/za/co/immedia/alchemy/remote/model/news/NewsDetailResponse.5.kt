package za.co.immedia.alchemy.remote.model.news

/**
 * The image and sponsor fields use the nested types of NewsGetAllResponse, not the Sponsor class
 * declared here, so the two responses share one image and sponsor shape.
 */
data class NewsDetailResponse(
    private var active: Boolean,
    private var created: Long,
    private var image: NewsGetAllResponse.NewsGetAllResponseItem.Image?,
    private var index_position: Int,
    private var key: Long,
    private var slug: String?,
    private var sponsor: NewsGetAllResponse.NewsGetAllResponseItem.Sponsor?,
    private var state: String?,
    private var title: String?,
    private var version: Int,

    ) {

    /**
     * Every field has a default, so a Sponsor can be built with no arguments; the untyped fields
     * default to a bare Any() placeholder instead of null, and numbers default to 0.
     */
    data class Sponsor(
        var active: Boolean = false,
        var bio: Any = Any(),
        var bio_text: Any = Any(),
        var contact_email: Any = Any(),
        var contact_person: Any = Any(),
        var contact_tel: Any = Any(),
        var corporate_profile: Boolean =false,
        var created: Long =0,
        var directors: Any =Any(),
        var image: Any =Any(),
        var index_position: Int =0,
        var key: Long =0,
        var meta: Any =Any(),
        var name: String = "",
        var slogan: Any =Any(),
        var slug: String = "",
        var social: Social = Social(),
        var state: Any =Any(),
        var title: Any =Any(),
        var top_clients: Any =Any(),
        var type: Any =Any(),
        var version: Int =0,
        var website: Any =Any()
    ) {
        /**
         * Each social link defaults to an empty string instead of null.
         */
        data class Social(var facebook: String="",
                          var instagram: String="",
                          var linkedin: String="",
                          var twitter: String="",
                          var youtube: String="")


    }

    class Widget (
        private var data: Data,
        private var id: String,
        private var type: String
    )
}
