/*
 * Builds a Retrofit telemetry service on an OkHttp client with 30-second timeouts and request-line
 * logging. When an access token is given, an interceptor attaches it as a bearer header to every
 * request. When no base URL is given, no Retrofit instance is built and apiService stays null, so
 * callers must check it before use.
 */
package za.co.immedia.helperkit.telemetry.repo

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class APIClient(baseUrl: String? = null, accessToken: String? = null) {

    private var retrofit: Retrofit? = null
    var apiService: TelemetryApiRepo? = null

    init {
        val httpClient = OkHttpClient.Builder()
        httpClient.readTimeout(30, TimeUnit.SECONDS)
        httpClient.connectTimeout(30, TimeUnit.SECONDS)

        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Headers carry the bearer token, so only the request line is logged
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        httpClient.addInterceptor(httpLoggingInterceptor)


        if (accessToken != null) {
            // The token is fixed when the client is constructed, so sending a different token
            // needs a new APIClient.
            httpClient.addInterceptor { chain ->
                val requestBuilder: Request.Builder = chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer $accessToken")

                val request: Request = requestBuilder.build()
                chain.proceed(request)
            }
        }

        if (baseUrl != null) {
            // Lenient Gson lets responses that are not strict JSON still be parsed.
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .setLenient()
                            .create()
                    )
                )
                .client(httpClient.build())
                .build()
        }

        apiService = retrofit?.create(TelemetryApiRepo::class.java)
    }


}
