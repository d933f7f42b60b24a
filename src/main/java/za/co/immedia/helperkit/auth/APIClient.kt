/*
 * Builds a Retrofit HelperKitRepo over OkHttp with 30-second connect and read timeouts, request
 * and response line logging, and lenient Gson that tolerates loosely formed JSON. The
 * Authorization header is added to every request only when a token is given.
 */
package za.co.immedia.helperkit.auth

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client for the helperkit token API; like telemetry.repo.APIClient, the bearer token is
 * fixed at construction and apiService stays null without a base URL.
 */
class APIClient(baseUrl: String? = null, accessToken: String? = null) {

    var apiService: HelperKitRepo? = null

    init {
        val httpClient = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        if (accessToken != null) {
            // Interceptors run in the order they are added, so the logger sees each request before
            // this header is attached.
            httpClient.addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().addHeader("Authorization", "Bearer $accessToken").build())
            }
        }
        if (baseUrl != null) {
            // Retrofit requires the base URL's path to end in a slash, and the token path is
            // resolved against it.
            apiService = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .client(httpClient.build())
                .build()
                .create(HelperKitRepo::class.java)
        }
    }
}
