/*
 * OkHttp interceptor that copies each outgoing request, adds a Bearer Authorization header from
 * the stored user's access token, and passes the copy on.
 */
package za.co.immedia.alchemy.remote.auth

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import za.co.immedia.alchemy.App
import za.co.immedia.helperkit.helper.AppHelper

class TokenAuthorization : Interceptor {

    private fun applyToRequestBuilder(builder: Request.Builder) {
        val user = AppHelper.getInstance().getApplicationUser(App.getAppContext())
        if (user != null) {
            val token = user.accessToken
            // With no user or no token the request goes out unchanged. addHeader appends, so any
            // Authorization header already on the request is kept as well.
            token?.let { // user has a token, send it
                builder.addHeader("Authorization", "Bearer $it")
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.apply(::applyToRequestBuilder)
        return chain.proceed(builder.build())
    }
}
