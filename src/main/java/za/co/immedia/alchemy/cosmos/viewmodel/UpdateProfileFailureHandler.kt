/*
 * Handles a failed profile update by logging the exception and posting null to observers.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

fun CosmosViewModel.onUpdateProfileFailure(e : Exception){
    FileLog.e("Unable to update Profile", e.message, e)
    _updateProfileResponse.postValue(null)
}
