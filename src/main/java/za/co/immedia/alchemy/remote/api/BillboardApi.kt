package za.co.immedia.alchemy.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import za.co.immedia.helperkit.model.SmartBillboardModel

interface BillboardApi {

    /** The campaigns featured for this device. */
    @GET("api/{tenantId}/smartbillboards")
    suspend fun getBillboards(
        @Query("api-version") apiVersion: String,
        @Path("tenantId") tenantId: String,
        @Query("deviceID") deviceId: String
    ): Response<List<SmartBillboardModel>>
}
