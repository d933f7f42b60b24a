/*
 * Models a list of news items as nested Kotlin data classes, all Serializable, so a whole list can
 * travel through Java serialization. Each item holds nested author, image, thumbnail, publication,
 * section, sponsor and subsection objects. Every constructor parameter has a default, so each
 * class can be built with no arguments and filled in field by field. Items and their nested
 * objects are mutable vars, except count_video, so one instance can be changed in place.
 */
package za.co.immedia.alchemy.remote.model.news

import java.io.Serializable

/**
 * The response is itself the list, so callers index, iterate and remove items on it directly.
 * ArrayList is already Serializable, but the whole list serializes only because every element type
 * and nested type below also implements Serializable.
 */
class NewsGetAllResponse : ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>(), Serializable {

    /**
     * Deletes in place and shifts later items down by one. With five items, removeAtIndex(2)
     * leaves four, and the item that was at 3 is now at 2. An index outside 0 until size throws
     * IndexOutOfBoundsException.
     */
    fun removeAtIndex(index : Int) {
        // removeAt returns the removed item, but this wrapper discards it and returns Unit.
        this.removeAt(index)
    }

    /**
     * As a data class, equals, hashCode, toString and copy cover every constructor parameter.
     * Because those are vars, changing one after storing the item in a hash-based set or map
     * changes its hash. Nullable fields default to null. Most non-null Strings default to "" and
     * non-null lists to an empty ArrayList, so an item built with no arguments has no nulls in
     * those fields. adLayout starts at -1, unlike the other Int fields, which start at 0.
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
        // A val, so the list cards can read it after their null check (a var cannot be smart cast).
        val count_video: Int? = null,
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
    ) : Serializable {

        // The item's author object. Its key is a Long, the same element type as the item's
        // author_keys list. Its image reuses the Image class below and is nullable, while social
        // always has a non-null default.
        data class Author(
            var active: Boolean = false,
            var bio: String = "",
            var category: String = "",
            var created: Long = 0L,
            var email: String = "",
            var image: Image? = null,
            var index_position: Int = 0,
            var indexed: Boolean = false,
            var key: Long = 0L,
            var name: String = "",
            var publication_key: String = "",
            var slug: String = "",
            var social: Social = Social(),
            var state: String = "",
            var tel: String = "",
            var title: String = "",
            var version: Int = 0
        ) : java.io.Serializable {
            /**
             * Holds four network fields. Sponsor has its own Social class with the same name plus
             * youtube, so code that sees both must qualify the name, for example Author.Social.
             */
            data class Social(
                var facebook: String = "",
                var instagram: String = "",
                var linkedin: String = "",
                var twitter: String = ""
            ) : Serializable
        }

        // Used for the item's image, each entry of images, and the author's image. author,
        // description, filepath and title are nullable here, unlike in ImageThumbnail. key is a
        // String, although Author.key and Sponsor.key are Long.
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

        // Similar to Image, but every String is non-null with a "" default. index_position is a
        // String rather than an Int, and there is no key field. Code that copies between the two
        // must convert index_position and handle Image's nullable fields.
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

        // item.publication is non-null and defaults to an instance with empty strings and primary
        // false, so reading it never needs a null check.
        data class Publication(
            var id: String = "",
            var link: String = "",
            var name: String = "",
            var primary: Boolean = false
        ) : Serializable

        // Serves both the single nullable item.section and each entry of the nullable sections
        // list. Only name can be null. The other Strings default to "" and primary to false.
        data class Section(
                var id: String = "",

                var link: String = "",

                var name: String? = null,

                var primary: Boolean = false,

                var publication: String = "",

                var section: String = "",

                var subsection: String = ""
        ) : Serializable

        // Unlike Author, whose image is an Image object, Sponsor's image is a plain String. social
        // always has a non-null default, and key is a Long.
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
            /**
             * Differs from Author.Social only in adding youtube. All five fields default to "".
             */
            data class Social(
                    var facebook: String = "",
                    var instagram: String = "",
                    var linkedin: String = "",
                    var twitter: String = "",
                    var youtube: String = ""
            ): Serializable
        }

        // Holds only the id, link and name fields that Section also has. As in Section, name is
        // the only nullable field.
        data class Subsection(
            var id: String = "",
            var link: String = "",
            var name: String? = null
        ) : Serializable
    }
}
