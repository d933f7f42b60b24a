/*
 * Logs a failed videos request, then posts null to the videos data for its observers.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

fun CosmosViewModel.getVideosFailure(e: Exception) {
    FileLog.e("Unable to get news list", e.message, e)
    _videosResponseMutableData.postValue(null)
}
