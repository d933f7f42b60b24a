/*
 * Logs a failed news-detail request, then posts null to the detail data for its observers.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

fun CosmosViewModel.getNewsDetailFailure(e: Exception) {
    FileLog.e("Unable to get news details", e.message, e)
    _newsDetailsResponse.postValue(null)
}
