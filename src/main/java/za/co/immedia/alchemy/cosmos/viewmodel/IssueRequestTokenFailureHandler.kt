/*
 * Handles a failed request-token call by logging the exception and posting null.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

fun CosmosViewModel.onIssueRequestTokenFailure(e: Exception){
    FileLog.e("Unable to get news details", e.message, e)
    _requestTokenResponse.postValue(null)
}
