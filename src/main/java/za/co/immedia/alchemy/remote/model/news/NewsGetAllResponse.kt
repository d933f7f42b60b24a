package za.co.immedia.alchemy.remote.model.news

import java.io.Serializable

/**
 * The response is itself a mutable list of items, so it can be held in memory as a whole and
 * passed between screens as one Serializable value. Serialization only succeeds if every nested
 * type held by an item (Author, Image, Publication, Section and the rest) is Serializable too.
 */
class NewsGetAllResponse : ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>(), Serializable {

    /**
     * Shifts every later item down one place and throws IndexOutOfBoundsException when index is
     * outside 0 until size. Removing several items in ascending order therefore skips entries, so
     * remove from the highest index down.
     */
    fun removeAtIndex(index : Int) {
        this.removeAt(index)
    }

    /**
     * One article in the list. Only the fields declared with ? may be missing from the response.
     * The non-null ones are declared as non-null, but they carry no default, so every call that
     * builds an item must supply each of them. The first four fields describe how an advert is
     * shown, not article data.
     */
    class NewsGetAllResponseItem ( 
        var adLayout: Int,
        var adLoaded: Boolean,
        var isAdvert: Boolean,
        var access: Boolean,
        var active: Boolean,
        var ad_tag_custom: String,
        var affected_lists: List<String>,
        var assigned: List<String>,
        var author: Author,
        var author_keys: List<Long>,
        var authors: List<String>,
        var breaking: Boolean,
        var canonical_url: String,
        var comments_enabled: Boolean,
        var companies: List<String>,
        var content_type: String?,
        var count_audio: Int,
        var count_blockquote: Int,
        var count_embedded_articles: Int,
        var count_image: Int,
        var count_infographic: Int,
        var count_social: Int,
        var count_video: Int?,
        var count_words: Int,
        var created: Long,
        var created_by: String,
        var edit_url: String,
        var editors_choice: Boolean,
        var embedded_articles_list: List<String>,
        var external_url: String,
        var future_publish_date: String,
        var groups: List<String>,
        var hide_in_app: Boolean,
        var image: Image,
        var image_header: String,
        var image_thumbnail: ImageThumbnail,
        var images: List<Image>?,
        var index_position: Int,
        var intro: String,
        var intro_text: String,
        var key: Long,
        var keywords: List<String>,
        var location_geo: String,
        var location_keywords: String,
        var location_lat: String,
        var location_name: String,
        var lock: String,
        var modified: Long,
        var modified_user: String,
        var native: Boolean,
        var notes: String,
        var nova_fingerprint: String,
        var on_hold: Boolean,
        var parent: String,
        var print_article_key: String,
        var print_integration: String,
        var print_name: String,
        var print_page_no: Int,
        var print_position: String,
        var print_priority: Int,
        var print_status: String,
        var print_template: String,
        var print_title: String,
        var priority: String,
        var private: Boolean,
        var pub_url: String,
        var publication: Publication,
        var published: Long,
        var push_notify: Boolean,
        var read_duration: Int,
        var related_articles_keys: List<Long>,
        var section: Section?,
        var sections: List<Section>?,
        var sensitive: Boolean,
        var show_author_card: Boolean,
        var slug: String,
        var slug_custom: String,
        var slug_old: List<String>,
        var social_share_text: String,
        var source: String,
        var source_id: String,
        var sponsor: Sponsor?,
        var sponsor_keys: List<String>,
        var state: String,
        var status: String,
        var style: String,
        var subsection: Subsection?,
        var summary: String,
        var syndicate: Boolean,
        var syndicate_status: String,
        var synopsis: String,
        var synopsis_custom: String,
        var tags: List<String>,
        var title: String,
        var title2: String,
        var title2_text: String,
        var title3: String,
        var title3_text: String,
        var title_custom: String,
        var title_listing: String,
        var title_listing_text: String,
        var title_section_text: String,
        var title_text: String,
        var updated: String,
        var version: Int,
        var weight: Int
    ): Serializable
}
