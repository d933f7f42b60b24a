/*
 * Holds an Int compute_related, a Long key and an access token, each with a default, so it can be
 * built with no arguments.
 */
package za.co.immedia.alchemy.remote.model.news

data class NewsDetailRequest(
    var compute_related: Int = 0,
    var key: Long = 0,
    var access_token: String = ""
)
