/*
 * Handles a failed access-token call by logging the exception and posting null to observers.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

fun CosmosViewModel.onIssueAccessTokenFailure(e: Exception){
    FileLog.e("Unable to get news details", e.message, e)
    _requestAccessTokenResponse.postValue(null)
}
