/*
 * Java callers start the subscription calls statically here: each method builds a request on the
 * shared SubscriptionsApi and hands it, with the caller's callback, to the inherited subscribe.
 */
package za.co.immedia.alchemy.remote.api.factory

import za.co.immedia.alchemy.remote.api.SubscriptionsApi
import za.co.immedia.alchemy.remote.api.client.SubscriptionsApiClient
import za.co.immedia.alchemy.remote.dto.SubscriptionReceiptDto
import za.co.immedia.alchemy.remote.misc.ApiCallback
import za.co.immedia.alchemy.remote.misc.NoResponseBodyApiCallback
import za.co.immedia.alchemy.remote.model.SubscriptionMetadata

object SubscriptionsApiCallFactory : ApiCallFactory() {

    /**
     * Read once from the client's singleton when the object is first used, then shared by both
     * calls.
     */
    private val api: SubscriptionsApi = SubscriptionsApiClient.instance.api

    @JvmStatic
    fun getSubscriptionsMetadata(tenantId: String, callback: ApiCallback<List<SubscriptionMetadata>>) {
        subscribe(api.getSubscriptionsMetadata(tenantId), callback)
    }

    @JvmStatic
    fun sendReceipt(tenantId: String, receipt: SubscriptionReceiptDto, callback: NoResponseBodyApiCallback) {
        // The receipt call answers without a body, so it takes the bodyless callback.
        subscribe(api.sendReceipt(tenantId, receipt), callback)
    }
}
