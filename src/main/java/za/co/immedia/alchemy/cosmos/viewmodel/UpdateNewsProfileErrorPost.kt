/*
 * Logs a failed news-profile update and posts null so observers of that response see the failure.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

private class UpdateNewsProfileErrorPost(val e: Exception, val viewModel: CosmosViewModel) {

    suspend operator fun invoke() {
        FileLog.e("Unable to update Profile", e.message, e)
        viewModel._updateNewsProfileResponse.postValue(null)
    }
}
