package za.co.immedia.alchemy.remote.model.news

import java.io.Serializable

/**
 * The top-level response body is a bare JSON array, so the list itself is the response. ArrayList
 * is already Serializable; the elements must be Serializable too, or Java serialization of the
 * list fails.
 */
class NewsGetAllResponse : ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>(), Serializable {

    /**
     * Every field is private with no accessors, so values can only be set and read by reflection.
     * A lateinit field that is read before it was set throws UninitializedPropertyAccessException.
     */
    class NewsGetAllResponseItem: Serializable{
        private var active: Boolean = false
        private lateinit var author: Author
        private lateinit var content_type: String
        private var created: Long = 0
        private lateinit var image: Image
        private var index_position: Int = 0
        private var key: Long = 0
        private lateinit var keywords: List<String>
        private lateinit var slug: String
        private lateinit var state: String
        private lateinit var title: String
        private var version: Int = 0

        class Author : Serializable{
            data class Image(
                var author: String = "",
                var average: String = "",
                var blob_key: String = "",
                var blob_path: String = "",
                var blur: String = "",
                var content_type: String = "",
                var created: Long = 0,
                var description: String = "",
                var filename: String = "",
                var filepath: String? = null,
                var fingerprint: String = "",
                var focal_x: Int = 0,
                var focal_y: Int = 0,
                var height: Int = 0,
                var index_position: String = "",
                var keywords: List<String> = listOf(),
                var palette: List<String> = listOf(),
                var state: String = "",
                var title: String = "",
                var version: Int = 0,
                var width: Int = 0
            ): Serializable

            /**
             * Java serialization of an Author also serializes its Social and Image, so both must
             * be Serializable or writing fails with NotSerializableException.
             */
            private var active: Boolean = false
            private lateinit var bio: String
            private lateinit var category: String
            private var created: Long = 0
            private lateinit var email: String
            /**
             * This is the only nullable field. Two authors without an image compare equal on it,
             * and a missing image adds 0 to the hash.
             */
            private var image: Image? = null
            private var index_position: Int = 0
            private var indexed: Boolean = false
            private var key: Long = 0
            private lateinit var name: String
            private lateinit var publication_key: String
            private lateinit var slug: String
            private lateinit var social: Social
            private lateinit var state: String
            private lateinit var tel: String
            private lateinit var title: String
            private var version: Int = 0

            /**
             * Every field compared here must also feed hashCode, so that equal authors always hash
             * equally. Comparing an author whose lateinit fields were never set throws instead of
             * returning false.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Author) return false

                if (active != other.active) return false
                if (bio != other.bio) return false
                if (category != other.category) return false
                if (created != other.created) return false
                if (email != other.email) return false
                if (image != other.image) return false
                if (index_position != other.index_position) return false
                if (indexed != other.indexed) return false
                if (key != other.key) return false
                if (name != other.name) return false
                if (publication_key != other.publication_key) return false
                if (slug != other.slug) return false
                if (social != other.social) return false
                if (state != other.state) return false
                if (tel != other.tel) return false
                if (title != other.title) return false
                if (version != other.version) return false

                return true
            }

            override fun hashCode(): Int {
                // Booleans contribute 1 or 0, not Boolean.hashCode()
                var result = if (active) 1 else 0
                result = 31 * result + bio.hashCode()
                result = 31 * result + category.hashCode()
                // Long.hashCode folds the high and low 32 bits together, so keys that differ only
                // in their upper half can still collide.
                result = 31 * result + created.hashCode()
                result = 31 * result + email.hashCode()
                result = 31 * result + (image?.hashCode() ?: 0)
                // Int fields are added as they are. Multiplying by 31 overflows and wraps
                // silently, which is harmless for a hash.
                result = 31 * result + index_position
                result = 31 * result + (if (indexed) 1 else 0)
                result = 31 * result + key.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + publication_key.hashCode()
                result = 31 * result + slug.hashCode()
                result = 31 * result + social.hashCode()
                result = 31 * result + state.hashCode()
                result = 31 * result + tel.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + version
                return result
            }

            override fun toString(): String {
                // %s renders each value through its own toString, including the nested image and
                // social. An unset lateinit field throws here too.
                return String.format(
                    "Author(active=%s, bio=%s, category=%s, created=%s, email=%s, image=%s, index_position=%s, indexed=%s, key=%s, name=%s, publication_key=%s, slug=%s, social=%s, state=%s, tel=%s, title=%s, version=%s)",
                    active,
                    bio,
                    category,
                    created,
                    email,
                    image,
                    index_position,
                    indexed,
                    key,
                    name,
                    publication_key,
                    slug,
                    social,
                    state,
                    tel,
                    title,
                    version
                )
            }
        }


    }
}
