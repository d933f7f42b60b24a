/*
 * Logs each request with its response time and headers. On a 401 it asks AccessTokenManager for a
 * new token and resends the same request with that token. The retried response replaces the first
 * only if the listener runs before refresh returns; otherwise the 401 response is returned.
 */
package za.co.immedia.alchemy.remote.interceptors

import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import za.co.immedia.alchemy.remote.auth.AccessTokenManager
import za.co.immedia.alchemy.utils.FileLog

class ResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val t1 = System.nanoTime()
        FileLog.d(String.format("Sending request %s", request.url()))

        var response = chain.proceed(request)

        val t2 = System.nanoTime()
        // Dividing nanoseconds by 1e6 gives milliseconds, so 12,345,678 ns logs as 12.3ms.
        // Locale.UK fixes the decimal separator.
        FileLog.d(String.format(Locale.UK, "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6, response.headers()))

        // refresh access token
        if (response.code() == 401) {
            FileLog.d("Access token expired. Refreshing access token")
            AccessTokenManager.refresh(object : AccessTokenManager.TokenRefreshListener {
                override fun onTokenRefreshed(newToken: String) {
                    FileLog.d("Token refreshed. Resending request with new token")
                    val builder = request.newBuilder()
                    try {
                        response.close()
                        // header() replaces any Authorization value already on the request rather
                        // than adding a second one.
                        response = chain.proceed(builder.header("Authorization", "Bearer $newToken")
                                .build())
                    } catch (e: Exception) {
                        FileLog.e(e)
                    }
                }

                override fun onTokenRefreshError(t: Throwable) {
                    FileLog.e(t.message, t)
                }
            })
        }
        return response
    }
}
