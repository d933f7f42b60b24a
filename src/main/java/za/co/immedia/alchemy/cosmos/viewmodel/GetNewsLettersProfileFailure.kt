/*
 * Logs a failed newsletter-profile request, then posts null to the profile data for its observers.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

fun CosmosViewModel.getNewsLettersProfileFailure(e: Exception) {
    FileLog.e("Unable to get profile", e.message, e)
    _newsLetterProfileResponse.postValue(null)
}
