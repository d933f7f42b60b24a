/*
 * Callback for a call with no result: onSuccess, or onError with a nullable cause.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners

/**
 * Result of a content moderation call that returns nothing.
 */
interface BaseFinishedInterface {

    fun onSuccess()

    fun onError(e: Throwable?)
}
