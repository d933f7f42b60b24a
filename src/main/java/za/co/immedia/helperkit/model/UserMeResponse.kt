/*
 * Holds a user profile and its tokens as mutable, serializable data; every field has a default, so
 * an instance can be built empty and filled in later.
 */
package za.co.immedia.helperkit.model

import java.io.Serializable

data class UserMeResponse(
    var activate_token: Any = Unset,
    var created: Long = 0,
    var display_name: String = "",
    var email: String = "",
    var enforce_device_limit: Any = Unset,
    var ext: Any = Unset,
    var federated: Boolean = false,
    var first_name: String? = null,
    var guid: String = "",
    var key: String = "",
    var last_activity: Long = 0,
    var last_name: String? = null,
    var permissions: List<Any> = listOf(),
    var profile_complete: Boolean = false,
    var publications: List<String> = listOf(),
    var role: Any = Unset,
    var tokens: List<Token> = listOf()
) : Serializable {
    data class Token(
        var agent: String = "",
        var created: Long = 0,
        var ipaddress: String = "",
        var ref: String = ""
    ) : Serializable

    /**
     * Shared default for the fields typed Any; it is Serializable so that an instance still
     * holding it can be serialized.
     */
    private object Unset : Serializable
}
