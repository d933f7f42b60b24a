/*
 * Logs a failed profile update and posts null to the profile-update response to signal failure.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

private class UpdateProfileErrorPost(val e: Exception, val viewModel: CosmosViewModel) {

    suspend operator fun invoke() {
        FileLog.e("Unable to update Profile", e.message, e)
        viewModel._updateProfileResponse.postValue(null)
    }
}
