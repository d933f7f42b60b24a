/*
 * Builds Retrofit services over one OkHttp configuration with a 30-second read and connect
 * timeout. Interceptors run in the order added: media type, then token authorization, then
 * response handling. The base init finishes before any subclass init, so a subclass may call
 * createService in its own init and get the full chain. Each createService call builds a fresh
 * OkHttpClient from the builder.
 */
package za.co.immedia.alchemy.remote.api.client

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.remote.auth.TokenAuthorization
import za.co.immedia.alchemy.remote.interceptors.MediaTypeInterceptor
import za.co.immedia.alchemy.remote.interceptors.ResponseInterceptor
import za.co.immedia.alchemy.remote.misc.JSON
import za.co.immedia.alchemy.utils.url.UrlHelper

/**
 * Base Service API Client
 */
abstract class ApiClient {
    private var okBuilder: OkHttpClient.Builder? = null
    private var adapterBuilder: Retrofit.Builder? = null
    private val apiAuthorizations: HashMap<String, Interceptor>

    init {
        apiAuthorizations = java.util.HashMap()
        createDefaultAdapter()
        setupDefaultConfig()
    }

    private fun createDefaultAdapter() {
        var timeoutSeconds = 30L

        okBuilder = OkHttpClient.Builder()
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor(MediaTypeInterceptor())
        // Retrofit requires a base URL ending in a slash, hence the appended "/".
        adapterBuilder = Retrofit.Builder()
            .baseUrl(UrlHelper.getInstance().getFabrikAppApiTokenBaseUrl(App.getAppContext()) + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonCustomConverterFactory.create(JSON().gson))
        val tokenAuthorization: Interceptor = TokenAuthorization()
        addAuthorization("access_token", tokenAuthorization)
    }

    private fun setupDefaultConfig() {
        // Added last, so it runs innermost. It sees requests after the media type and token
        // interceptors and sees responses before they do.
        okBuilder!!.addInterceptor(ResponseInterceptor())
    }

    fun <S> createService(serviceClass: Class<S>?): S {
        return adapterBuilder!!.client(okBuilder!!.build()).build().create(serviceClass)
    }

    fun setAdapterBuilder(adapterBuilder: Retrofit.Builder?): ApiClient {
        this.adapterBuilder = adapterBuilder
        return this
    }

    open fun addAuthorization(authName: String, authorization: Interceptor): ApiClient {
        // The constructor already registers "access_token", so adding that name again always
        // throws.
        if (apiAuthorizations.containsKey(authName)) {
            throw RuntimeException("auth name \"" + authName + "\" already in api authorizations")
        }
        apiAuthorizations[authName] = authorization
        okBuilder!!.addInterceptor(authorization)
        return this
    }
}
