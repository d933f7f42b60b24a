/*
 * Builds one Retrofit instance, when the object is first used, for the news base URL from
 * TenantConfig, and creates service proxies from it. Every request is logged with its full body.
 * When that URL is set, each request also gets Host, consumer-key and User-Agent headers.
 */
package za.co.immedia.alchemy.remote.api.factory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import za.co.immedia.alchemy.utils.TenantConfig

object CosmosRetrofitFactory {
    /**
     * No call adapter factory is added, so services created here cannot return Rx types.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(TenantConfig.getNewsBaseUrl())

        .addConverterFactory(GsonConverterFactory.create())
        .client(
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                .addInterceptor { chain ->
                    val request = if (TenantConfig.getNewsBaseUrl().isNullOrEmpty()) {
                        // With no news base URL, the request goes out without the extra headers.
                        chain.request().newBuilder().build()
                    } else {
                        chain
                            .request()
                            .newBuilder()
                            .addHeader("Host", TenantConfig.getNewsBaseUrl().replace("https://", "").replace("/", ""))
                            .addHeader("consumer-key", TenantConfig.getNewsConsumerKey())
                            .addHeader("User-Agent", "AppInternal Staging/3.13.304 (com.example.internal; build:1; iOS 15.2.0) Alamofire/4.9.1")
                            .build()
                    }
                    // The logging interceptor was added first, so its log shows the request before
                    // these headers are added.
                    chain.proceed(request)

                }
                .addNetworkInterceptor { chain ->
                    chain.proceed(
                        chain
                            .request()
                            .newBuilder()
                            .build()
                    )
                }
                .build()
        )
        .build()

    @JvmStatic
    fun <S : Any> createService(serviceClass: Class<S>): S =
        retrofit.create(serviceClass)
}
