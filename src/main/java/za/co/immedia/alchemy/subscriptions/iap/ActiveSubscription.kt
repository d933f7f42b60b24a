/*
 * Pairs a purchase's parsed JSON with its SkuDetails. id reads the product id and is null whenever
 * no purchase JSON is set.
 */
package za.co.immedia.alchemy.subscriptions.iap

import com.android.billingclient.api.SkuDetails

/** A purchase that Google Play reports as active, with the product details when they were found. */
class ActiveSubscription {
    var purchaseOriginalJson: PurchaseOriginalJson? = null
    var skuDetails: SkuDetails? = null

    val id: String?
        get() = purchaseOriginalJson?.productId
}
