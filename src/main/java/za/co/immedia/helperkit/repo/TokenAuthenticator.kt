/*
 * Refreshes the user's OAuth-style token when OkHttp reports an authentication challenge, then
 * rebuilds the failed request with a new bearer header. On a 401, authenticate calls
 * tryRefreshToken, which runs the refresh call synchronously on a separate Retrofit client. A
 * successful body updates the shared ApplicationUser and persists it through AppHelper.
 * authenticate then compares the token captured at construction with the user's current one to
 * choose the header value.
 */
package za.co.immedia.helperkit.repo

import android.content.Context

import com.google.gson.GsonBuilder

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.AccessTokenResponse
import za.co.immedia.helperkit.model.ApplicationUser

class TokenAuthenticator(
    private val appUser: ApplicationUser,
    private val context: Context,
    private val baseUrl: String
) : Authenticator {

    /**
     * Captured once at construction, so a later challenge on the same instance still compares
     * against this first token, not the latest refreshed one.
     */
    private val originalToken = appUser.accessToken

    override fun authenticate(route: Route?, response: Response): Request {
        val request = response.request()

        // For any other code the refresh is skipped, but a request with a rebuilt header is still
        // returned.
        if (response.code() == 401) {
            // handle the response for when token is expired
            //refresh the token
            tryRefreshToken()
        }

        // The refresh runs synchronously, so the user's token already holds any refreshed value
        // before the retry is built; if it still equals the original the bearer value is empty.
        val token = if (originalToken != appUser.accessToken) appUser.accessToken else ""
        return request.newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
    }

    /**
     * A new Retrofit and OkHttp client are built on every refresh. This client has no
     * authenticator, so a 401 from the refresh endpoint does not re-enter authenticate.
     */
    private fun getRetrofitBuilder() : Retrofit {
        val httpClient = getHttpClient()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(httpClient.build())
            .build()
    }

    private fun getHttpClient() : OkHttpClient.Builder {
        val httpClient = OkHttpClient.Builder()
        val httpLoggingInterceptor = HttpLoggingInterceptor()

        httpClient.readTimeout(30, TimeUnit.SECONDS)
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
        // Request and response bodies carry the refresh and access tokens, so only the request line is logged
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        httpClient.addInterceptor(httpLoggingInterceptor)
        return httpClient
    }


    private fun tryRefreshToken() {
        val apiService = getRetrofitBuilder().create(AuthTokenAPI::class.java)
        val (code, refreshToken) = Pair("refresh_token", appUser.refreshToken)

        val accessTokenCall = apiService.refreshToken(code, refreshToken)
        try {
            // execute blocks until the refresh returns or the 30-second timeouts expire. A non-2xx
            // response or a null body leaves the user unchanged.
            val response = accessTokenCall?.execute()
            if (response != null && response.isSuccessful) {
                response.body()?.let {
                    updateApplicationUser(it)
                }
            }
        } catch (e: IOException) {
            //TODO Handle error
        }
    }

    private fun updateApplicationUser(accessTokenResponse: AccessTokenResponse) {
        appUser.accessToken = accessTokenResponse.accessToken
        appUser.refreshToken = accessTokenResponse.refreshToken
        appUser.setAccessTokenExpiryTimeStamp(accessTokenResponse.expiresIn)
        val helper = AppHelper.getInstance()
        helper.setApplicationUser(appUser, context)
    }
}
