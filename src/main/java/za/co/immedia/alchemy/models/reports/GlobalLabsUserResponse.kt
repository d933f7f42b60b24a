/*
 * Gson target for a token reply holding the access token, its type, its lifetime as an Int, the
 * user name, and the issue and expiry times kept as unparsed strings.
 */
package za.co.immedia.alchemy.models.reports

import com.google.gson.annotations.SerializedName

data class GlobalLabsUserResponse(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName(".expires")
    var expires: String,
    @SerializedName("expires_in")
    var expiresIn: Int,
    @SerializedName(".issued")
    var issued: String,
    @SerializedName("token_type")
    var tokenType: String,
    @SerializedName("userName")
    var userName: String
)
