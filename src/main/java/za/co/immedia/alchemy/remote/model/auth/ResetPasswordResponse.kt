/*
 * Password reset result that defaults to unsuccessful, with code 0 and no error.
 */
package za.co.immedia.alchemy.remote.model.auth

data class ResetPasswordResponse(
    var success: Boolean = false,
    var error: String? = null,
    var code: Int = 0)
