/*
 * Logs a failed newsletter request, then posts null to the newsletter data for its observers.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

fun CosmosViewModel.getNewsLetterFailure(e: Exception) {
    FileLog.e("Unable to get news letter", e.message, e)
    _newsLetterResponseMutableData.postValue(null)
}
