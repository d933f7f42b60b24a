/*
 * Logs a failed news-list request, then posts null to the news-list data for its observers.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

fun CosmosViewModel.getNewsFailure(e: Exception) {
    FileLog.e("Unable to get news list", e.message, e)
    _newsResponseMutableData.postValue(null)
}
