package za.co.immedia.alchemy.remote.model.news

import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse.NewsGetAllResponseItem

/**
 * Detail payload for a single news item. It reuses the nested Author, Image, Publication, Section,
 * Sponsor and Subsection types from NewsGetAllResponseItem, so a change to those types changes
 * both responses. Every property has a default, so an instance can be built with any subset of
 * fields, or with none. The nullable fields (author, authors, images, modified, section, sections,
 * subsection, title2, title3, widgets) default to null, which keeps "absent" apart from an empty
 * list or zero. Each Any field defaults to a new Any(), and Any compares by identity. Two
 * instances built separately therefore never compare equal while any such field keeps its default.
 * For example, NewsDetailResponse() == NewsDetailResponse() is false, and their hashCode values
 * will usually differ too. The body of the article is the list of widgets, each typed by a string
 * such as "text", "image", "gallery", "quote", "related_articles" or "no-access".
 */
data class NewsDetailResponse (
    var access: Boolean = false,
    var active: Boolean = false,
    var ad_tag_custom: String = "",
    var affected_lists: List<Any> = listOf(),
    var assigned: List<String> = listOf(),
    var author: NewsGetAllResponseItem.Author? = null,
    var author_keys: List<Any> = listOf(),
    var authors: List<String>? = null,
    var breaking: Boolean = false,
    var canonical_url: Any = Any(),
    var comments_enabled: Boolean = false,
    var companies: List<Any> = listOf(),
    var content_type: String = "",
    var count_audio: Int = 0,
    var count_blockquote: Int = 0,
    var count_embedded_articles: Int = 0,
    var count_image: Int = 0,
    var count_infographic: Int = 0,
    var count_social: Int = 0,
    var count_video: Int = 0,
    var count_words: Int = 0,
    var created: Long = 0,
    var created_by: String = "",
    var edit_url: String = "",
    var editors_choice: Boolean = false,
    var embedded_articles_list: List<Any> = listOf(),
    var external_url: Any = Any(),
    var future_publish_date: Any = Any(),
    var groups: List<Any> = listOf(),
    var hide_in_app: Boolean = false,
    var image: NewsGetAllResponseItem.Image = NewsGetAllResponseItem.Image(),
    var image_header: Any = Any(),
    var image_thumbnail: Any = Any(),
    var images: List<NewsGetAllResponseItem.Image>? = null,
    var index_position: Int = 0,
    var intro: Any = Any(),
    var intro_text: String = "",
    var key: Long = 0,
    var keywords: List<String> = listOf(),
    var location_geo: Any = Any(),
    var location_keywords: Any = Any(),
    var location_lat: Any = Any(),
    var location_name: Any = Any(),
    var lock: Any = Any(),
    var modified: Long? = null,
    var modified_user: String = "",
    var native: Boolean = false,
    var notes: Any = Any(),
    var nova_fingerprint: Any = Any(),
    var on_hold: Boolean = false,
    var parent: Any = Any(),
    var plain_text: String = "",
    var print_article_key: Any = Any(),
    var print_integration: Any = Any(),
    var print_name: Any = Any(),
    var print_page_no: Int = 0,
    var print_position: Any = Any(),
    var print_priority: Int = 0,
    var print_status: Any = Any(),
    var print_template: Any = Any(),
    var print_title: Any = Any(),
    var priority: Any = Any(),
    var private: Boolean = false,
    var pub_url: String = "",
    var publication: NewsGetAllResponseItem.Publication = NewsGetAllResponseItem.Publication(),
    var published: Long = 0,
    var push_notify: Boolean = false,
    var read_duration: Int = 0,
    var related_articles: Any = Any(),
    var related_articles_computed: Any = Any(),
    var related_articles_keys: List<Any> = listOf(),
    var section: NewsGetAllResponseItem.Section? = null,
    var sections: List<NewsGetAllResponseItem.Section>? = null,
    var sensitive: Boolean = false,
    var show_author_card: Boolean = false,
    var slug: String = "",
    var slug_custom: String = "",
    var slug_old: List<Any> = listOf(),
    var social_share_text: Any = Any(),
    var source: Any = Any(),
    var source_id: Any = Any(),
    var sponsor: NewsGetAllResponseItem.Sponsor = NewsGetAllResponseItem.Sponsor(),
    var sponsor_keys: List<Long> = listOf(),
    var state: String = "",
    var status: String = "",
    var style: Any = Any(),
    var subsection: NewsGetAllResponseItem.Subsection? = null,
    var summary: Any = Any(),
    var syndicate: Boolean = false,
    var syndicate_status: Any = Any(),
    var synopsis: String = "",
    var synopsis_custom: String = "",
    var tags: List<Any> = listOf(),
    var title: String = "",
    var title2: String? = null,
    var title2_text: String = "",
    var title3: String? = null,
    var title3_text: String = "",
    var title_custom: Any = Any(),
    var title_listing: String = "",
    var title_listing_text: String = "",
    var title_section_text: String = "",
    var title_text: String = "",
    var updated: Any = Any(),
    var version: Int = 0,
    var weight: Int = 0,
    var widgets: List<Widget>? = null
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
            var image: NewsGetAllResponseItem.Image = NewsGetAllResponseItem.Image(),
            var articles: List<Article> = listOf(),
            var links: List<Link> = listOf(),
            var images: List<NewsGetAllResponseItem.Image>? = null,
            var meta: Meta? = null,
            var text: String = ""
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
