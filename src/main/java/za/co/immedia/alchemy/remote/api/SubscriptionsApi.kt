/*
 * Retrofit 2 calls on relative paths, resolved against the client's base URL, returning RxJava 2
 * types that send the request when subscribed.
 */
package za.co.immedia.alchemy.remote.api

import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import za.co.immedia.alchemy.remote.dto.SubscriptionReceiptDto
import za.co.immedia.alchemy.remote.model.SubscriptionMetadata

/**
 * The tenant's subscription products and the receipts of purchases made in Google Play.
 */
interface SubscriptionsApi {

    @GET("api/{tenantId}/subscriptions/metadata")
    fun getSubscriptionsMetadata(@Path("tenantId") tenantId: String): Observable<List<SubscriptionMetadata>>

    /**
     * The Completable carries no body: it completes on a 2xx status and errors otherwise.
     */
    @POST("api/{tenantId}/subscriptions/receipt")
    fun sendReceipt(@Path("tenantId") tenantId: String, @Body receipt: SubscriptionReceiptDto): Completable
}
