/*
 * Logs a failed news-section request, then posts null to the section data for its observers.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

fun CosmosViewModel.getSectionFailure(e: Exception) {
    FileLog.e("Unable to get news section", e.message, e)
    _newsSectionResponseMutableData.postValue(null)
}
