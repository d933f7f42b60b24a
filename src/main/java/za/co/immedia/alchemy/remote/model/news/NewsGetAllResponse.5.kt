package za.co.immedia.alchemy.remote.model.news

import java.io.Serializable
import java.util.ArrayList

/**
 * The response is itself the list of items, so the JSON body is expected to be a top-level array.
 * Extending ArrayList keeps list equality and hashing, which compare items element by element.
 */
class NewsGetAllResponse: ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>(), java.io.Serializable {
    /**
     * Only hashCode is overridden, not equals, so two items with the same contents still differ
     * under equals (identity) while sharing a hash. Sets and maps keyed by items therefore treat
     * each instance as distinct.
     */
    class NewsGetAllResponseItem : java.io.Serializable {
        /**
         * The first four fields are not part of the article payload shape used by the rest; they
         * carry ad-slot state for list display and are still folded into the hash.
         */
        var adLayout: Int = 0
        var adLoaded: Boolean = false
        var isAdvert: Boolean = false
        var access: Boolean = false
        /**
         * Every lateinit field must be assigned before it is read, including by hashCode and
         * toString. A payload that omits one of these keys leaves the field unset and makes those
         * methods throw.
         */
        lateinit var ad_tag_custom: String
        var active: Boolean = false
        lateinit var affected_lists: List<String>
        lateinit var assigned: List<String>
        lateinit var author: Author
        lateinit var author_keys: List<Long>
        lateinit var authors: List<String>
        var breaking: Boolean = false
        lateinit var canonical_url: String
        var comments_enabled: Boolean = false
        lateinit var companies: List<String>
        var content_type: String? = null
        var count_audio: Int = 0
        var count_blockquote: Int = 0
        var count_embedded_articles: Int = 0
        var count_image: Int = 0
        var count_infographic: Int = 0
        var count_social: Int = 0
        /**
         * Unlike the other counters this one is nullable, so an absent count stays distinguishable
         * from zero; the hash maps null to 0, which makes absent and zero collide.
         */
        var count_video: Int? = null
        var count_words: Int = 0
        var created: Long = 0
        lateinit var created_by: String
        lateinit var edit_url: String
        var editors_choice: Boolean = false
        lateinit var embedded_articles_list: List<String>
        lateinit var external_url: String
        lateinit var future_publish_date: String
        lateinit var groups: List<String>
        var hide_in_app: Boolean = false
        lateinit var image: Image
        lateinit var image_header: String
        lateinit var image_thumbnail: ImageThumbnail
        /**
         * Nullable lists and objects hash as 0 when null, so null and a value whose hash happens
         * to be 0 land in the same bucket.
         */
        var images: List<Image>? = null
        var index_position: Int = 0
        lateinit var intro: String
        lateinit var intro_text: String
        /**
         * The key is a Long and defaults to 0 when absent, so 0 cannot be told apart from a
         * missing key by this field alone.
         */
        var key: Long = 0
        lateinit var keywords: List<String>
        lateinit var location_geo: String
        lateinit var location_keywords: String
        lateinit var location_lat: String
        lateinit var location_name: String
        lateinit var lock: String
        var modified: Long = 0
        lateinit var modified_user: String
        /**
         * The trailing underscore avoids clashing with the Kotlin keywords native and private;
         * toString prints these two without the underscore.
         */
        var native_: Boolean = false
        lateinit var notes: String
        lateinit var nova_fingerprint: String
        var on_hold: Boolean = false
        lateinit var parent: String
        lateinit var print_article_key: String
        lateinit var print_integration: String
        lateinit var print_name: String
        var print_page_no: Int = 0
        lateinit var print_position: String
        var print_priority: Int = 0
        lateinit var print_status: String
        lateinit var print_template: String
        lateinit var print_title: String
        lateinit var priority: String
        var private_: Boolean = false
        lateinit var pub_url: String
        lateinit var publication: Publication
        var published: Long = 0
        var push_notify: Boolean = false
        var read_duration: Int = 0
        lateinit var related_articles_keys: List<Long>
        var section: Section? = null
        var sections: List<Section>? = null
        var sensitive: Boolean = false
        var show_author_card: Boolean = false
        lateinit var slug: String
        lateinit var slug_custom: String
        lateinit var slug_old: List<String>
        lateinit var social_share_text: String
        lateinit var source: String
        lateinit var source_id: String
        var sponsor: Sponsor? = null
        lateinit var sponsor_keys: List<String>
        lateinit var state: String
        lateinit var status: String
        lateinit var style: String
        var subsection: Subsection? = null
        lateinit var summary: String
        var syndicate: Boolean = false
        lateinit var syndicate_status: String
        lateinit var synopsis: String
        lateinit var synopsis_custom: String
        lateinit var tags: List<String>
        lateinit var title: String
        lateinit var title2: String
        lateinit var title2_text: String
        lateinit var title3: String
        lateinit var title3_text: String
        lateinit var title_custom: String
        lateinit var title_listing: String
        lateinit var title_listing_text: String
        lateinit var title_section_text: String
        lateinit var title_text: String
        lateinit var updated: String
        var version: Int = 0
        var weight: Int = 0

        /**
         * Mixes every field in with the usual 31 multiplier, so two items that agree on all fields
         * hash alike. Int arithmetic wraps on overflow, which is expected and harmless here.
         * Reading any lateinit field that was never set throws
         * UninitializedPropertyAccessException, so hashing a partly filled item fails rather than
         * returning a value.
         */
        override fun hashCode(): Int {
            // Booleans count as 1 or 0, missing nullable values as 0
            var result = adLayout
            result = result * 31 + (if (adLoaded) 1 else 0)
            result = result * 31 + (if (isAdvert) 1 else 0)
            result = result * 31 + (if (access) 1 else 0)
            result = result * 31 + (if (active) 1 else 0)
            // Field order in this chain decides the resulting number, so reordering or inserting a
            // line changes every stored hash even though equality is unaffected.
            result = result * 31 + ad_tag_custom.hashCode()
            result = result * 31 + affected_lists.hashCode()
            result = result * 31 + assigned.hashCode()
            result = result * 31 + author.hashCode()
            result = result * 31 + author_keys.hashCode()
            result = result * 31 + authors.hashCode()
            result = result * 31 + (if (breaking) 1 else 0)
            result = result * 31 + canonical_url.hashCode()
            result = result * 31 + (if (comments_enabled) 1 else 0)
            result = result * 31 + companies.hashCode()
            result = result * 31 + (content_type?.hashCode() ?: 0)
            // Int fields are added as they are, since an Int's hash is the value itself.
            result = result * 31 + count_audio
            result = result * 31 + count_blockquote
            result = result * 31 + count_embedded_articles
            result = result * 31 + count_image
            result = result * 31 + count_infographic
            result = result * 31 + count_social
            result = result * 31 + (count_video?.hashCode() ?: 0)
            result = result * 31 + count_words
            // Long fields go through their own hashCode, which folds the high and low 32 bits
            // together, instead of being added directly like the Int fields.
            result = result * 31 + created.hashCode()
            result = result * 31 + created_by.hashCode()
            result = result * 31 + edit_url.hashCode()
            result = result * 31 + (if (editors_choice) 1 else 0)
            result = result * 31 + embedded_articles_list.hashCode()
            result = result * 31 + external_url.hashCode()
            result = result * 31 + future_publish_date.hashCode()
            result = result * 31 + groups.hashCode()
            result = result * 31 + (if (hide_in_app) 1 else 0)
            result = result * 31 + image.hashCode()
            result = result * 31 + image_header.hashCode()
            result = result * 31 + image_thumbnail.hashCode()
            result = result * 31 + (images?.hashCode() ?: 0)
            result = result * 31 + index_position
            result = result * 31 + intro.hashCode()
            result = result * 31 + intro_text.hashCode()
            result = result * 31 + key.hashCode()
            result = result * 31 + keywords.hashCode()
            result = result * 31 + location_geo.hashCode()
            result = result * 31 + location_keywords.hashCode()
            result = result * 31 + location_lat.hashCode()
            result = result * 31 + location_name.hashCode()
            result = result * 31 + lock.hashCode()
            result = result * 31 + modified.hashCode()
            result = result * 31 + modified_user.hashCode()
            result = result * 31 + (if (native_) 1 else 0)
            result = result * 31 + notes.hashCode()
            result = result * 31 + nova_fingerprint.hashCode()
            result = result * 31 + (if (on_hold) 1 else 0)
            result = result * 31 + parent.hashCode()
            result = result * 31 + print_article_key.hashCode()
            result = result * 31 + print_integration.hashCode()
            result = result * 31 + print_name.hashCode()
            result = result * 31 + print_page_no
            result = result * 31 + print_position.hashCode()
            result = result * 31 + print_priority
            result = result * 31 + print_status.hashCode()
            result = result * 31 + print_template.hashCode()
            result = result * 31 + print_title.hashCode()
            result = result * 31 + priority.hashCode()
            result = result * 31 + (if (private_) 1 else 0)
            result = result * 31 + pub_url.hashCode()
            result = result * 31 + publication.hashCode()
            result = result * 31 + published.hashCode()
            result = result * 31 + (if (push_notify) 1 else 0)
            result = result * 31 + read_duration
            result = result * 31 + related_articles_keys.hashCode()
            result = result * 31 + (section?.hashCode() ?: 0)
            result = result * 31 + (sections?.hashCode() ?: 0)
            result = result * 31 + (if (sensitive) 1 else 0)
            result = result * 31 + (if (show_author_card) 1 else 0)
            result = result * 31 + slug.hashCode()
            result = result * 31 + slug_custom.hashCode()
            result = result * 31 + slug_old.hashCode()
            result = result * 31 + social_share_text.hashCode()
            result = result * 31 + source.hashCode()
            result = result * 31 + source_id.hashCode()
            result = result * 31 + (sponsor?.hashCode() ?: 0)
            result = result * 31 + sponsor_keys.hashCode()
            result = result * 31 + state.hashCode()
            result = result * 31 + status.hashCode()
            result = result * 31 + style.hashCode()
            result = result * 31 + (subsection?.hashCode() ?: 0)
            result = result * 31 + summary.hashCode()
            result = result * 31 + (if (syndicate) 1 else 0)
            result = result * 31 + syndicate_status.hashCode()
            result = result * 31 + synopsis.hashCode()
            result = result * 31 + synopsis_custom.hashCode()
            result = result * 31 + tags.hashCode()
            result = result * 31 + title.hashCode()
            result = result * 31 + title2.hashCode()
            result = result * 31 + title2_text.hashCode()
            result = result * 31 + title3.hashCode()
            result = result * 31 + title3_text.hashCode()
            result = result * 31 + title_custom.hashCode()
            result = result * 31 + title_listing.hashCode()
            result = result * 31 + title_listing_text.hashCode()
            result = result * 31 + title_section_text.hashCode()
            result = result * 31 + title_text.hashCode()
            result = result * 31 + updated.hashCode()
            result = result * 31 + version
            result = result * 31 + weight
            return result
        }

        /**
         * Lists every field in declaration-like order. Like hashCode, it throws if any lateinit
         * field is unset, so logging a partly built item can crash.
         */
        override fun toString(): String {
            return "NewsGetAllResponseItem(adLayout=$adLayout, adLoaded=$adLoaded, isAdvert=$isAdvert" +
                    ", access=$access, active=$active, ad_tag_custom=$ad_tag_custom" +
                    ", affected_lists=$affected_lists, assigned=$assigned, author=$author" +
                    ", author_keys=$author_keys, authors=$authors, breaking=$breaking" +
                    ", canonical_url=$canonical_url, comments_enabled=$comments_enabled" +
                    ", companies=$companies, content_type=$content_type, count_audio=$count_audio" +
                    ", count_blockquote=$count_blockquote, count_embedded_articles=$count_embedded_articles" +
                    ", count_image=$count_image, count_infographic=$count_infographic" +
                    ", count_social=$count_social, count_video=$count_video, count_words=$count_words" +
                    ", created=$created, created_by=$created_by, edit_url=$edit_url" +
                    ", editors_choice=$editors_choice, embedded_articles_list=$embedded_articles_list" +
                    ", external_url=$external_url, future_publish_date=$future_publish_date" +
                    ", groups=$groups, hide_in_app=$hide_in_app, image=$image, image_header=$image_header" +
                    ", image_thumbnail=$image_thumbnail, images=$images, index_position=$index_position" +
                    ", intro=$intro, intro_text=$intro_text, key=$key, keywords=$keywords" +
                    ", location_geo=$location_geo, location_keywords=$location_keywords" +
                    ", location_lat=$location_lat, location_name=$location_name, lock=$lock" +
                    ", modified=$modified, modified_user=$modified_user, native=$native_, notes=$notes" +
                    ", nova_fingerprint=$nova_fingerprint, on_hold=$on_hold, parent=$parent" +
                    ", print_article_key=$print_article_key, print_integration=$print_integration" +
                    ", print_name=$print_name, print_page_no=$print_page_no, print_position=$print_position" +
                    ", print_priority=$print_priority, print_status=$print_status" +
                    ", print_template=$print_template, print_title=$print_title, priority=$priority" +
                    ", private=$private_, pub_url=$pub_url, publication=$publication, published=$published" +
                    ", push_notify=$push_notify, read_duration=$read_duration" +
                    ", related_articles_keys=$related_articles_keys, section=$section, sections=$sections" +
                    ", sensitive=$sensitive, show_author_card=$show_author_card, slug=$slug" +
                    ", slug_custom=$slug_custom, slug_old=$slug_old, social_share_text=$social_share_text" +
                    ", source=$source, source_id=$source_id, sponsor=$sponsor, sponsor_keys=$sponsor_keys" +
                    ", state=$state, status=$status, style=$style, subsection=$subsection, summary=$summary" +
                    ", syndicate=$syndicate, syndicate_status=$syndicate_status, synopsis=$synopsis" +
                    ", synopsis_custom=$synopsis_custom, tags=$tags, title=$title, title2=$title2" +
                    ", title2_text=$title2_text, title3=$title3, title3_text=$title3_text" +
                    ", title_custom=$title_custom, title_listing=$title_listing" +
                    ", title_listing_text=$title_listing_text, title_section_text=$title_section_text" +
                    ", title_text=$title_text, updated=$updated, version=$version, weight=$weight)"
        }

        /**
         * As a data class, Author gets generated equals, hashCode and toString over all
         * constructor properties, and its defaults let it be built with no arguments. Social()
         * must therefore have a no-argument constructor for that default to compile. Author is
         * serializable, but the nested Image and Social must be too for serializing an item to
         * succeed.
         */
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
        ) : java.io.Serializable
    }
}
