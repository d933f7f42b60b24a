package za.co.immedia.helperkit.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import za.co.immedia.helperkit.auth.APIClient
import za.co.immedia.helperkit.auth.HelperKitRepo
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.interfaces.TokenRefreshListener
import za.co.immedia.helperkit.model.AccessTokenResponse
import za.co.immedia.helperkit.model.ApplicationUser

/*
HelperKitViewModel is created to refresh token and save the token
within the application to reuse if needed
*/
class HelperKitViewModel(
        val context: Context,
        private val baseUrl: String,
        internal val tokenRefreshListener: TokenRefreshListener) : ViewModel() {

    /**
     * Read once at construction; saveTokenData updates this same object.
     */
    var appUser: ApplicationUser? = AppHelper.getInstance().getApplicationUser(context)

    private fun getApiClient(): HelperKitRepo? {
        // A new client is built on each call, so it carries whatever access token appUser holds at
        // that moment.
        return APIClient(baseUrl, appUser?.accessToken).apiService
    }

    /*
    tokenRefresh() is called when the token expires due to which new tokens are
    saved within the application and fetched when required
    */
    fun tokenRefresh(): MutableLiveData<AccessTokenResponse> {
        val data = MutableLiveData<AccessTokenResponse>()
        // If no client is returned, nothing is enqueued and the LiveData never receives a value.
        getApiClient()?.postRefreshToken("refresh_token", appUser?.refreshToken)
                ?.enqueue(TokenRefreshCallback(data, this))
        // Returned before the request finishes; the value arrives later through the callback.
        return data
    }

    internal fun saveTokenData(accessTokenData: AccessTokenResponse) {
        // appUser must be non-null here, otherwise this throws.
        appUser!!.accessToken = accessTokenData.accessToken
        appUser!!.refreshToken = accessTokenData.refreshToken
        appUser!!.setAccessTokenExpiryTimeStamp(accessTokenData.expiresIn)

        // Persisting the user means the next view model reads the new tokens.
        AppHelper.getInstance().setApplicationUser(appUser, context)
    }
}
