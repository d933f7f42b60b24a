/*
 * Error path of the register profile update: logs the exception, then posts null to the shared
 * profile-update response.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

internal class UpdateProfileRegisterErrorPost(val e: Exception, val viewModel: CosmosViewModel) {

    suspend operator fun invoke() {
        FileLog.e("Unable to update Profile", e.message, e)
        viewModel._updateProfileResponse.postValue(null)
    }
}
