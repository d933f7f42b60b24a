/*
 * Sends a register profile update through the view model's endpoint interface and hands the
 * outcome to the success or error post. Both posts write the same profile-update response and run
 * inside Dispatchers.IO.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

import za.co.immedia.alchemy.remote.model.auth.ResetPasswordResponse
import za.co.immedia.alchemy.remote.model.news.CosmosUpdateProfileRequest

private class UpdateProfileRegisterTask(
    val updateProfileRequest: CosmosUpdateProfileRequest,
    val viewModel: CosmosViewModel
) {

    suspend operator fun invoke() {
        try {
            // Without an access token the endpoint is not called, so apiResponse stays null and
            // the success post publishes null.
            val apiResponse: Response<ResetPasswordResponse>? = updateProfileRequest.access_token?.let {
                viewModel.apiEndPointsInterface.updateProfileRegister(updateProfileRequest, it)
            }

            withContext(Dispatchers.IO) {
                UpdateProfileRegisterSuccessPost(viewModel, apiResponse).invoke()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.IO) {
                UpdateProfileRegisterErrorPost(e, viewModel).invoke()
            }
        }

    }
}
