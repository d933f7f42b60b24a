/*
 * Logs a failure and posts null to the access-token request response for its observers.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

private class UserCreateErrorPost(val e: Exception, val viewModel: CosmosViewModel) {

    suspend operator fun invoke() {
        FileLog.e("Unable to get news details", e.message, e)
        viewModel._requestAccessTokenResponse.postValue(null)
    }
}
