/*
 * One form post's outcome; message stays null on success.
 */
package za.co.immedia.smartbillboards.models

/** The outcome of a billboard form post, with the error message when it failed. */
class Resource(val status: Status?, val message: String? = null) {

    enum class Status { SUCCESS, ERROR }
}
