/*
 * The wrapper takes apiVersion first but passes tenantId first to Service, so callers use the
 * wrapper's order and never touch the interface's order.
 */
package za.co.immedia.alchemy.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import za.co.immedia.helperkit.model.SmartBillboardModel

/** The billboard API. Retrofit takes a path parameter only before the query ones, so [Service] orders them. */
class BillboardApi(private val service: Service) {

    interface Service {
        /**
         * Returns Retrofit's Response wrapper, so a non-2xx status does not throw: callers check
         * isSuccessful and may get a null body, while network failures still throw.
         */
        @GET("api/{tenantId}/smartbillboards")
        suspend fun getBillboards(
            @Path("tenantId") tenantId: String,
            @Query("api-version") apiVersion: String,
            @Query("deviceID") deviceId: String
        ): Response<List<SmartBillboardModel>>
    }

    /** The campaigns featured for this device. */
    suspend fun getBillboards(apiVersion: String, tenantId: String, deviceId: String) =
        service.getBillboards(tenantId, apiVersion, deviceId)
}
