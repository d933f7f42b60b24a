/*
 * POSTs a TelemetryModel as the request body to api/{tenantId}/telemetry, with the tenant id
 * URL-encoded into the path. Kotlin callers that omit apiVersion send the default shown as the
 * api-version query parameter.
 */
package za.co.immedia.helperkit.telemetry.repo

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import za.co.immedia.helperkit.telemetry.models.TelemetryModel

interface TelemetryApiRepo {

    @POST("api/{tenantId}/telemetry")
    fun postTelemetry(
        @Path("tenantId") tenantId: String,
        @Body telemetryModel: TelemetryModel,
        @Query("api-version") apiVersion: String = "1.20.0"
    ): Call<Any>
}
