/*
 * The success side gets Retrofit 1's undecoded Response, so any reading of the body is left to the
 * implementer.
 */
package za.co.immedia.alchemy.network.listerners

import retrofit.client.Response

/**
 * What the response listeners share: the raw response and the failure.
 */
interface GenericResponseListener {
    fun onSuccess(response: Response)
    fun onError(e: Throwable)
}
