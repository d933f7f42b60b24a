/*
 * Access token result whose defaults allow construction with no arguments: empty expires and
 * secret, and null token, error and code.
 */
package za.co.immedia.alchemy.remote.model.auth

data class RequestAccessTokenResponse(
        var expires: String = "",
        var secret: String = "",
        var token: String? = null,
        var error: String? = null,
        var code: Int? = null)
