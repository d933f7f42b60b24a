/*
 * Holds the productId, which stays null until a parsed purchase sets it.
 */
package za.co.immedia.alchemy.subscriptions.iap

/** The fields read from a Google Play purchase's original JSON. */
class PurchaseOriginalJson {
    var productId: String? = null
}
