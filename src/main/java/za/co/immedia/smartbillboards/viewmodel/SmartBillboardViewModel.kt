/*
 * Builds one Retrofit client per view model and routes three calls through it. Telemetry is
 * resolved against the base URL, while results and answers use whole URLs passed with each call.
 * Callbacks run on the main executor, so the LiveData results are set with value rather than
 * postValue. Each call returns a fresh LiveData, which an observer sees filled once the request
 * ends.
 */
package za.co.immedia.smartbillboards.viewmodel

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.smartbillboards.models.FormModel
import za.co.immedia.smartbillboards.models.PollResults
import za.co.immedia.smartbillboards.models.Resource
import za.co.immedia.smartbillboards.models.TelemetryModel
import za.co.immedia.smartbillboards.util.ObserveCall

/**
 * Talks to the platform for the billboard screens: telemetry under [baseUrl] for the tenant, and
 * poll and survey answers at the billboard's own absolute apiUrl. The signed-in user's token, when
 * there is one, goes with every request. Answers come on the main thread; [observeCall] hears how
 * each form post ended.
 */
class SmartBillboardViewModel(
    val context: Context,
    baseUrl: String,
    private val tenantId: String,
    private val observeCall: ObserveCall?
) : ViewModel() {

    interface BillboardRepo {
        @POST
        fun postFormOptions(@Url apiUrl: String, @Body formData: List<FormModel>): Call<Any>

        @GET
        fun getPollResults(@Url apiUrl: String): Call<PollResults>

        /**
         * Kotlin fills in the default api-version on calls that omit it, as postTelemetry below
         * does.
         */
        @POST("api/{tenantId}/telemetry")
        fun postTelemetry(
            @Path("tenantId") tenantId: String,
            @Body telemetryModel: TelemetryModel,
            @Query("api-version") apiVersion: String = "1.20.0"
        ): Call<Any>
    }

    /**
     * Retrofit.Builder rejects a baseUrl that does not end in "/", so such a value fails when the
     * view model is constructed.
     */
    private val repo: BillboardRepo = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(ContextCompat.getMainExecutor(context))
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val token = AppHelper.getInstance().getApplicationUser(context)?.accessToken
            // The token is read on each request, not when the client is built, so a later sign-in
            // or sign-out applies to the next call. With no user or no token the request goes out
            // unchanged.
            chain.proceed(
                if (token == null) chain.request()
                else chain.request().newBuilder().addHeader("Authorization", "Bearer $token").build()
            )
        }.build())
        .build()
        .create(BillboardRepo::class.java)

    /**
     * Sends one billboard event. When [surveySubmitted], a delivered event marks the survey as
     * posted (AppHelper.surveySuccessPosted), which the survey form waits for.
     */
    fun postTelemetry(telemetryModel: TelemetryModel, surveySubmitted: Boolean) {
        repo.postTelemetry(tenantId, telemetryModel).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Only a 2xx answer to a survey's event sets the flag. Nothing here clears it, and
                // a failed send leaves it as it was.
                if (surveySubmitted && response.isSuccessful) {
                    AppHelper.getInstance().surveySuccessPosted = true
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                Log.e("SmartBillboard", "Telemetry not sent", t)
            }
        })
    }

    /** Posts a poll or survey's answers to [apiUrl]; the result arrives as a Resource. */
    fun postFormOptions(apiUrl: String, formData: List<FormModel>): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        repo.postFormOptions(apiUrl, formData).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Every HTTP answer, 2xx or not, reaches onSuccessResponse with its status; a 500,
                // say, gives ERROR with the response's reason phrase as the message.
                val status = if (response.isSuccessful) Resource.Status.SUCCESS else Resource.Status.ERROR
                result.value = Resource(status, if (response.isSuccessful) null else response.message())
                observeCall?.onSuccessResponse(status)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // Reached when no HTTP answer could be read (no connection, a timeout, a body the
                // converter rejects); only then is onErrorMessage called.
                result.value = Resource(Resource.Status.ERROR, t.message)
                observeCall?.onErrorMessage()
            }
        })
        return result
    }

    /** The poll's results from [apiUrl]; null when they can't be had. */
    fun getPollResults(apiUrl: String): LiveData<PollResults?> {
        val result = MutableLiveData<PollResults?>()
        repo.getPollResults(apiUrl).enqueue(object : Callback<PollResults> {
            override fun onResponse(call: Call<PollResults>, response: Response<PollResults>) {
                // body() is null for a non-2xx answer, so an HTTP error and a failed request both
                // come out as null.
                result.value = response.body()
            }

            override fun onFailure(call: Call<PollResults>, t: Throwable) {
                result.value = null
            }
        })
        return result
    }
}
