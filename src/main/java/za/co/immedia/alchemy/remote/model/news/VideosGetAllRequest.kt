/*
 * Bundles a request's parameters as mutable properties with defaults, so a caller can build it
 * with no arguments and set only what it needs.
 */
package za.co.immedia.alchemy.remote.model.news

/**
 * The data class derives equals, hashCode, toString and copy from these six properties; page
 * starts at 0, and strings default to empty rather than null.
 */
data class VideosGetAllRequest(var trim_featured_list: Boolean = false,
                            var exclude_fields: List<String> = emptyList(),
                            var publication: String = "",
                            var doc_types: String = "",
                            var page: Int = 0,
                            var query: String = ""
)
