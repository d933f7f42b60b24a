/*
 * Posts telemetry for the current tenant, either one TelemetryModel or a list in a single bulk
 * request. The tenant id goes in the path, a fixed api-version in the query and a caller-supplied
 * User-Agent in the header.
 */
package za.co.immedia.alchemy.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.helperkit.telemetry.models.TelemetryModel

interface TelemetryApi {

    /**
     * tenantId comes first and has a default, so callers that want the default must pass the body
     * and userAgent by name.
     */
    @POST("api/{tenantId}/telemetry")
    suspend fun postTelemetry(
        @Path("tenantId") tenantId: String = TenantConfig.getId(),
        @Body telemetryModel: TelemetryModel,
        @Query("api-version") apiVersion: String = "1.20.0",
        @Header("User-Agent") userAgent: String
    ): Response<Any>

    @POST("api/{tenantId}/telemetry/bulk")
    suspend fun postTelemetryBulk(
        @Path("tenantId") tenantId: String = TenantConfig.getId(),
        @Body telemetryModel: List<TelemetryModel>,
        @Query("api-version") apiVersion: String = "1.20.0",
        @Header("User-Agent") userAgent: String
    ): Response<Any>
}
