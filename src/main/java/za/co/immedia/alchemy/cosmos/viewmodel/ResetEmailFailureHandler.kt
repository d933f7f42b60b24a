/*
 * Handles a failed password-reset call by logging the exception and posting null.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

fun CosmosViewModel.onResetEmailFailure(e : Exception){
    FileLog.e("Unable to get news list", e.message, e)
    _resetPasswordResponse.postValue(null)
}
