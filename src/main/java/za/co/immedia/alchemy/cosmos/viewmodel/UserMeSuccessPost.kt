package za.co.immedia.alchemy.cosmos.viewmodel

import retrofit2.Response

import za.co.immedia.helperkit.model.UserMeResponse

private class UserMeSuccessPost(val viewModel: CosmosViewModel, val apiResponse: Response<UserMeResponse>) {

    suspend operator fun invoke() {
        // Null is posted when the response is not successful.
        viewModel._userMeResponse.postValue(apiResponse.body())
    }
}
