/*
 * Called after a form post, either with the status of any HTTP answer or when the request failed.
 */
package za.co.immedia.smartbillboards.util

import za.co.immedia.smartbillboards.models.Resource

/** Told how a form post ended: the answer's status, or that the request failed. */
interface ObserveCall {
    fun onSuccessResponse(mutableLiveData: Resource.Status)

    fun onErrorMessage()
}
