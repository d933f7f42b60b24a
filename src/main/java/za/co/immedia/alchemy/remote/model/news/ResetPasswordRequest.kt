/*
 * Request body holding only the email, which defaults to empty.
 */
package za.co.immedia.alchemy.remote.model.news

data class ResetPasswordRequest(
        var email: String = ""
)
