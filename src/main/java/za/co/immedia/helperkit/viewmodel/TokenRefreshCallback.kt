/*
 * saveTokenData runs before the LiveData or the listener hear of the new token. postValue hands
 * the value to the main thread, so it can be called from whatever thread Retrofit answers on.
 */
package za.co.immedia.helperkit.viewmodel

import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import za.co.immedia.helperkit.model.AccessTokenResponse

/**
 * Answer of HelperKitViewModel.tokenRefresh: a new token pair is saved, posted to the LiveData and
 * reported to the view model's listener; a failed or empty answer is reported as an error.
 */
class TokenRefreshCallback(
    private val data: MutableLiveData<AccessTokenResponse>,
    private val viewModel: HelperKitViewModel
) : Callback<AccessTokenResponse> {

    override fun onResponse(call: Call<AccessTokenResponse>, response: Response<AccessTokenResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            viewModel.saveTokenData(body)
            data.postValue(body)
            viewModel.tokenRefreshListener.onTokenRefreshed(body.accessToken)
        } else {
            // Both a non-success status and a success with no body arrive here, reported with
            // messages such as "Token refresh failed: HTTP 401".
            onFailure(call, IllegalStateException("Token refresh failed: HTTP " + response.code()))
        }
    }

    override fun onFailure(call: Call<AccessTokenResponse>, t: Throwable) {
        viewModel.tokenRefreshListener.onTokenRefreshError(t)
    }
}
