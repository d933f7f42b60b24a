/*
 * Plain mutable holder for a receipt's fields, each null, zero or false until a caller sets it.
 */
package za.co.immedia.alchemy.remote.dto

/** The receipt of an acknowledged Google Play purchase, as sent to the platform. */
class SubscriptionReceiptDto {
    var orderId: String? = null
    var packageName: String? = null
    var productId: String? = null
    var purchaseTime: Long = 0
    var purchaseToken: String? = null
    var purchaseState: Int = 0
    var autoRenewing: Boolean = false
    var acknowledged: Boolean = false
}
