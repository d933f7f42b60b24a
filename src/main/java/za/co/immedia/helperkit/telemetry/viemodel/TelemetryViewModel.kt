/*
 * Each postTelemetry call is queued on OkHttp's threads and its result is discarded, so the caller
 * never waits.
 */
package za.co.immedia.helperkit.telemetry.viemodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.telemetry.models.TelemetryModel
import za.co.immedia.helperkit.telemetry.repo.APIClient

/**
 * Sends media telemetry (play, pause, end of play) to the platform at [baseUrl] for the tenant,
 * with the signed-in user's token when there is one.
 */
class TelemetryViewModel(context: Context, baseUrl: String, private val tenantId: String) : ViewModel() {

    /**
     * The token is read once, when the view model is built. A user who signs in later is not
     * picked up, and no stored user means no Authorization header.
     */
    private val apiService = APIClient(baseUrl, AppHelper.getInstance().getApplicationUser(context)?.accessToken).apiService

    fun postTelemetry(telemetryModel: TelemetryModel) {
        apiService?.postTelemetry(tenantId, telemetryModel)?.enqueue(object : Callback<Any> {
            // Retrofit calls onResponse for error statuses too, so a rejected event is dropped
            // silently; only transport failures reach the log.
            override fun onResponse(call: Call<Any>, response: Response<Any>) {}

            override fun onFailure(call: Call<Any>, t: Throwable) {
                Log.e("Telemetry", "Telemetry not sent", t)
            }
        })
    }
}
