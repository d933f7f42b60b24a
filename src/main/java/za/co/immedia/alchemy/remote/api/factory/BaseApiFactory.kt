/*
 * Builds Retrofit service proxies for the app API. An authorised client also runs
 * ResponseInterceptor and TokenAuthorization, while the non-authorised client runs only
 * MediaTypeInterceptor. Both share one Retrofit builder with the RxJava2 call adapter and the
 * custom Gson converter, so services may return Rx types.
 */
package za.co.immedia.alchemy.remote.api.factory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.remote.api.client.GsonCustomConverterFactory
import za.co.immedia.alchemy.remote.auth.TokenAuthorization
import za.co.immedia.alchemy.remote.interceptors.MediaTypeInterceptor
import za.co.immedia.alchemy.remote.interceptors.ResponseInterceptor
import za.co.immedia.alchemy.remote.misc.JSON
import za.co.immedia.alchemy.utils.url.UrlHelper

abstract class BaseApiFactory {

    companion object {

        /**
         * Shared builder; each create call sets its client and builds a fresh Retrofit instance.
         * The base URL (the tenant's API root) is set here, so service interfaces need full URLs
         * or paths relative to it.
         */
        private val adapterBuilder = Retrofit.Builder()
            .baseUrl(UrlHelper.getInstance().getFabrikAppApiTokenBaseUrl(App.getAppContext()) + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonCustomConverterFactory.create(JSON().getGson()))

        /**
         * Application interceptors run in the order they are added: media type first, then
         * response handling, then the token.
         */
        private val authorizedOkBuilder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(MediaTypeInterceptor())
            .addInterceptor(ResponseInterceptor())
            .addInterceptor(TokenAuthorization())

        /**
         * Both clients use 30-second read and connect timeouts, and the write timeout stays at
         * OkHttp's default.
         */
        private val nonAuthorizedOkBuilder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(MediaTypeInterceptor())

        /**
         * Each call builds a new OkHttpClient and Retrofit from the shared builders before
         * creating the proxy, so repeated calls repeat all of that work.
         */
        fun <S : Any> createAuthorisedService(serviceClass: Class<S>): S {
            return adapterBuilder
                .client(authorizedOkBuilder.build())
                .build()
                .create(serviceClass)
        }

        fun <S : Any> createNonAuthorisedService(serviceClass: Class<S>): S {
            return adapterBuilder
                .client(nonAuthorizedOkBuilder.build())
                .build()
                .create(serviceClass)
        }
    }


}
