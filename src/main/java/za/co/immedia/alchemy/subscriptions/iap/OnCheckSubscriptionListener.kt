/*
 * Receives a subscription check's single boolean result; as a fun interface it can be written as a
 * lambda.
 */
package za.co.immedia.alchemy.subscriptions.iap

fun interface OnCheckSubscriptionListener {
    fun onSubscriptionChecked(subscribed: Boolean)
}
