/*
 * Groups token, secret and expiry strings with an optional UserMeResponse into one serializable
 * object.
 */
package za.co.immedia.helperkit.model

import java.io.Serializable

data class CosmosUser(
    var expires: String = "",
    var secret: String = "",
    var token: String = "",
    var userResponse: UserMeResponse? = null
) : Serializable
