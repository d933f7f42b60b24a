/*
 * Sets an Accept header of application/json on every request that passes through the OkHttp
 * client.
 */
package za.co.immedia.alchemy.remote.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON responses.
 */
class MediaTypeInterceptor : Interceptor {
    /**
     * header() replaces any Accept value the request already had.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
