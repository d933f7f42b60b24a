/*
 * Success path of the register profile update, posting the response body, or null when no request
 * was made.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import retrofit2.Response

import za.co.immedia.alchemy.remote.model.auth.ResetPasswordResponse

internal class UpdateProfileRegisterSuccessPost(
    val viewModel: CosmosViewModel,
    val apiResponse: Response<ResetPasswordResponse>?
) {

    suspend operator fun invoke() {
        viewModel._updateProfileResponse.postValue(apiResponse?.body())
    }
}
