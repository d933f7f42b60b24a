/*
 * Token and secret pair, both required and non-null.
 */
package za.co.immedia.alchemy.remote.model.auth

data class RequestTokenResponse(
        val token: String,
        val secret: String)
