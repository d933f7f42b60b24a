package za.co.immedia.alchemy.remote.model.news

import java.io.Serializable

/**
 * Extends ArrayList so a top-level array of items can be held as this one type. ArrayList is
 * already Serializable, so every element type reachable from an item must be Serializable too, or
 * writing the list fails.
 */
class NewsGetAllResponse : ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>(), Serializable {
    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. Any new
     * field needs a default to keep that constructor. Being a data class, equals and hashCode
     * cover every field, including the client-side flags adLayout, adLoaded and isAdvert. Changing
     * adLoaded on an item therefore changes its equality and hash, which matters if items sit in
     * sets or are diffed.
     */
    data class NewsGetAllResponseItem(
        var adLayout: Int = -1,
        var adLoaded: Boolean = false,
        var isAdvert:Boolean = false,
        var access: Boolean = false,
        var active: Boolean = false,
        var ad_tag_custom: String? = null,
        var affected_lists: List<String>? = null,
        var assigned: List<String>? = null,
        var author: Author? = null,
        var author_keys: List<Long>? = null,
        var authors: List<String>? = null,
        var breaking: Boolean = false,
        var canonical_url: String? = null,
        var comments_enabled: Boolean = false,
        var companies: List<String>? = null,
        var content_type: String? = null,
        var count_audio: Int = 0,
        var count_blockquote: Int = 0,
        var count_embedded_articles: Int = 0,
        var count_image: Int = 0,
        var count_infographic: Int = 0,
        var count_social: Int = 0,
        var count_video: Int? = null,
        var count_words: Int = 0,
        var created: Long = 0,
        var created_by: String? = null,
        var edit_url: String? = null,
        var editors_choice: Boolean = false,
        var embedded_articles_list: List<String>? = null,
        var external_url: String? = null,
        var future_publish_date: String? = null,
        var groups: List<String>? = null,
        var hide_in_app: Boolean = false,
        var image: Image? = null,
        var image_header: String? = null,
        var image_thumbnail: ImageThumbnail? = null,
        var images: List<Image>? = null,
        var index_position: Int = 0,
        var intro: String? = null,
        var intro_text: String? = null,
        var key: Long = 0,
        var keywords: List<String>? = null,
        var location_geo: String? = null,
        var location_keywords: String? = null,
        var location_lat: String? = null,
        var location_name: String? = null,
        var lock:String? = null,
        var modified: Long = 0,
        var modified_user: String? = null,
        var `native`: Boolean = false,
        var notes: String? = null,
        var nova_fingerprint: String? = null,
        var on_hold: Boolean = false,
        var parent: String? = null,
        var print_article_key : String? = null,
        var print_integration: String? = null,
        var print_name: String? = null,
        var print_page_no: Int = 0,
        var print_position: String? = null,
        var print_priority: Int = 0,
        var print_status: String? = null,
        var print_template: String? = null,
        var print_title: String? = null,
        var priority: String? = null,
        var `private`: Boolean = false,
        var pub_url: String = "",
        var publication: Publication = Publication(),
        var published: Long = 0,
        var push_notify: Boolean = false,
        var read_duration: Int = 0,
        var related_articles_keys: List<Long> = ArrayList(),
        var section: Section? = null,
        var sections: List<Section>? = null,
        var sensitive: Boolean = false,
        var show_author_card: Boolean = false,
        var slug: String = "",
        var slug_custom: String = "",
        var slug_old: List<String> = ArrayList(),
        var social_share_text: String = "",
        var source: String = "",
        var source_id: String = "",
        var sponsor: Sponsor? = null,
        var sponsor_keys: List<String> = ArrayList(),
        var state: String = "",
        var status: String = "",
        var style: String = "",
        var subsection: Subsection? = null,
        var summary: String = "",
        var syndicate: Boolean = false,
        var syndicate_status: String = "",
        var synopsis: String = "",
        var synopsis_custom: String = "",
        var tags: List<String> = ArrayList(),
        var title: String = "",
        var title2: String = "",
        var title2_text: String = "",
        var title3: String = "",
        var title3_text: String = "",
        var title_custom: String = "",
        var title_listing: String = "",
        var title_listing_text: String = "",
        var title_section_text: String = "",
        var title_text: String = "",
        var updated: String = "",
        var version: Int = 0,
        var weight: Int = 0
    ) : Serializable

    // ==================== AUTHOR ====================
    class Author : Serializable {
        var author_desc: String? = null
        var author_desc_full: String? = null
        var author_url: String? = null
        var created: Long = 0
        var email: String? = null
        var image_profile_thumb: String? = null
        var image_thumb: String? = null
        var image_url: String? = null
        var last_Name: String? = null
        var modified: Long = 0
    }

    // ==================== IMAGE ====================
    class Image : Serializable {
        var caption: String? = null
        var copyright: String? = null

        var size: Long = 0
        var width: Int = 0
        var height: Int = 0
        var mimetype: String? = null
        /**
         * Defaults to an empty string rather than null, so callers must check for empty before
         * loading, not for null.
         */
        var url: String = ""

        /**
         * This is an inner class, so each instance keeps a reference to its enclosing Image.
         * Serializing a cropping therefore also serializes that Image, and an instance can only be
         * built through an existing Image.
         */
        inner class cropping : Serializable {
            var thumbnail: String? = null
            var banner: String? = null
        }

        /**
         * Null when the item carries no cropping data. The property has the same name as the class
         * it is typed with.
         */
        var cropping: cropping? = null
    }

    // ==================== IMAGE THUMBNAIL ====================
    class ImageThumbnail : Serializable {
        var size: Long = 0
        var width: Int = 0
        var height: Int = 0
        var mimetype: String? = null
        var url: String = ""
        /**
         * Inner class like Image.cropping: it holds its enclosing ImageThumbnail, and serializing
         * it brings that object along.
         */
        inner class cropping : Serializable {
            var thumbnail: String? = null
            var banner: String? = null
        }

        var cropping: cropping? = null
    }

    // ==================== PUBLICATION ====================
    class Publication : Serializable {
        var active: Boolean = false
        var google_analytics_id: String? = null
        /**
         * Nullable, unlike Section.key and Subsection.key, so an absent key stays distinguishable
         * from zero.
         */
        var key: Long? = null
        var name: String? = null
        var style: String? = null
        var underline_section_headline: Boolean = false
        var use_section_banner: Boolean=false
        /**
         * Non-null with an empty default, unlike the other string fields here, which default to
         * null.
         */
        var name_styled: String=""
    }

    // ==================== SECTION ====================
    class Section : Serializable {

        var desc: String? = null
        var disqus_name: String? = null
        var key: Long = 0
        var name: String? = null
        var image: Image? = null
        var image_thumbnail: ImageThumbnail? = null
        var pub_url: String? = null

        var analytics_id: String? = null

        var block_size: Int = 0

        /**
         * Self-referential. A Section can nest child sections to any depth, and serialization
         * walks the whole tree.
         */
        var childsections: List<Section>? = null

        /**
         * Inner class, so each metadata instance keeps a reference to its owning Section and is
         * serialized along with it.
         */
        inner class metadata : Serializable {
            var description: String? = null
            var robots: String? = null
            var keywords: List<String>? = null
            var og_site_name: String? = null
            var og_title: String? = null
            var og_description: String? = null
            var og_image_width: Int = 0
            var og_image_height: Int = 0
            var og_image: String? = null
            var og_image_type: String? = null
            var frontpage_Title: String? = null
        }

        /**
         * The property shares its name with its class type. Null when no metadata is present.
         */
        var metadata: metadata? = null

        var articles_cnt: Int = 0
        var articles_modified: Int = 0

        var articles_news_thumb: Boolean = false

        var articles_on_front_page: Int = 0

        var articles_per_page: Int = 0

        var articles_tags_enable: Boolean = false

        var blocks_enable: Boolean = false

        var comments_enable: Boolean = false

        var created: Long = 0

        var modified: Long = 0

        var days_to_cache: Int = 0

        /**
         * Nullable but defaults to false, so null appears only when it is set explicitly. Read it
         * with a null check.
         */
        var is_apar: Boolean? = false

        var portrait_filters: Int = 0

        var alchemy_sdk: Boolean = false

        var show_in_pull_out: Boolean = false

        var show_in_top_navigation: Boolean = false
    }

    // ==================== SUBSECTION ====================
    class Subsection : Serializable {
        var key: Long = 0
        var name: String? = null
        var pub_url: String = ""
    }

    // ==================== SPONSOR ====================
    class Sponsor : Serializable {
        /**
         * The key is a String here, while Author, Section and Subsection use Long keys. This
         * matches sponsor_keys being a List<String> on the item.
         */
        var key: String? = null
        var name: String? = null
    }
}
