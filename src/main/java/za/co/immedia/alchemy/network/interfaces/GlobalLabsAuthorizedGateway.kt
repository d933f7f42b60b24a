/*
 * Declares Retrofit endpoints for an authenticated account and report API, with each result
 * delivered as an RxJava Observable. The search, account update and report calls send a JsonObject
 * built by the caller as the body, so the caller decides its fields. The account and report calls
 * return the raw Response for the caller to read.
 */
package za.co.immedia.alchemy.network.interfaces

import com.google.gson.JsonObject

import retrofit.client.Response
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.Path

import rx.Observable

import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse
import za.co.immedia.alchemy.models.reports.PatientHistoryResponse

interface GlobalLabsAuthorizedGateway {

    /**
     * Retrofit fills {id} from reportId.
     */
    @GET("/api/request/{id}")
    fun getReportDetail(@Path("id") reportId: String): Observable<PatientHistoryResponse>

    @GET("/api/account")
    fun getGlobalLabsAccount(): Observable<Response>

    @JvmSuppressWildcards
    @POST("/api/account")
    fun updateGlobalsLabsAccount(
        @Body postParam: JsonObject
    ): Observable<Response>


    @POST("/api/request/search")
    fun getRecentReports(@Body params: JsonObject): Observable<GlobalLabsReportsResponse>

    @JvmSuppressWildcards
    @POST("/api/report")
    fun getReportDetailPDF(@Body postParam: JsonObject): Observable<Response>
}
