/*
 * Request parameters for fetching news, mutable with defaults (false, empty, zero) so callers can
 * fill only needed fields.
 */
package za.co.immedia.alchemy.remote.model.news

data class NewsGetAllRequest(
    var trim_featured_list: Boolean = false,
    var exclude_fields: List<String> = emptyList(),
    var publication: String = "",
    var page: Int = 0,
    var query: String = "",
    var section: String = "",
    var subsection: String = "",
    var access_token: String = ""
)
