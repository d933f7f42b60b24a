package za.co.immedia.alchemy.cosmos.viewmodel

import za.co.immedia.alchemy.utils.FileLog

private class UserMeErrorPost(val e: Exception, val viewModel: CosmosViewModel) {

    suspend operator fun invoke() {
        // Posts null so the user-me observers can tell that the call failed.
        FileLog.e("Unable to get news details", e.message, e)
        viewModel._userMeResponse.postValue(null)
    }
}
