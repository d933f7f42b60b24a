/*
 * Refreshes the stored user's access token by reading the user from settings, running the refresh
 * call on a one-off thread pool, saving the new tokens and reporting to a TokenRefreshListener.
 * The calling thread blocks until that pool ends or one minute passes.
 */
package za.co.immedia.alchemy.remote.auth

import android.text.TextUtils
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.exceptions.UserNotRegisteredException
import za.co.immedia.alchemy.factory.GsonFactory
import za.co.immedia.alchemy.remote.api.factory.TokenApiCallFactory
import za.co.immedia.alchemy.remote.exception.ApiException
import za.co.immedia.alchemy.remote.misc.ApiCallback
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.helperkit.model.AccessTokenResponse

object AccessTokenManager {

    @JvmStatic
    fun refresh(listener: TokenRefreshListener) {
        val settingsHelper = SettingsHelper(App.getAppContext(), GsonFactory.getInstance())
        val user = settingsHelper.applicationUser
        // A missing user or an empty refresh token is reported at once on the caller's thread, and
        // no request is made.
        if (user == null || TextUtils.isEmpty(user.refreshToken)) {
            listener.onTokenRefreshError(UserNotRegisteredException())
            return
        }
        val executor = Executors.newCachedThreadPool()
        executor.execute {
            TokenApiCallFactory.refreshToken("refresh_token", user.refreshToken, object : ApiCallback<AccessTokenResponse>() {
                override fun onSuccess(result: AccessTokenResponse) {
                    FileLog.d("Access token refreshed successfully!")
                    user.accessToken = result.accessToken
                    user.refreshToken = result.refreshToken
                    user.setAccessTokenExpiryTimeStamp(result.expiresIn)
                    // All three token fields are set and the user is saved before the listener is
                    // told, so code reacting to the new token finds the settings already updated.
                    settingsHelper.user = user
                    listener.onTokenRefreshed(result.accessToken)
                }

                override fun onFailure(e: ApiException) {
                    listener.onTokenRefreshError(e)
                }
            })
        }
        // shutdown lets the one queued task finish. awaitTermination then waits up to one minute,
        // and an interrupt is only logged, so refresh returns normally either way.
        executor.shutdown()
        try {
            val finished = executor.awaitTermination(1, TimeUnit.MINUTES)
            FileLog.d("Token refresh task finished: $finished")
        } catch (e: InterruptedException) {
            FileLog.e(e)
        }
    }

    interface TokenRefreshListener {
        fun onTokenRefreshed(newToken: String)
        fun onTokenRefreshError(t: Throwable)
    }
}
