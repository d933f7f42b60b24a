/*
 * Turns app-level calls into requests to the lab reports service: registration goes through the
 * plain gateway and every other call goes through the authorized gateway. Most methods build a
 * small Gson JsonObject body with fixed keys. Each method returns the gateway's Observable
 * unchanged, so callers subscribe to it to get the result.
 */
package za.co.immedia.alchemy.network

import com.google.gson.JsonObject
import javax.inject.Inject
import retrofit.client.Response
import rx.Observable
import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse
import za.co.immedia.alchemy.models.reports.GlobalLabsUser
import za.co.immedia.alchemy.models.reports.GlobalLabsUserResponse
import za.co.immedia.alchemy.models.reports.PatientHistoryResponse
import za.co.immedia.alchemy.network.interfaces.GlobalLabsAuthorizedGateway
import za.co.immedia.alchemy.network.interfaces.GlobalLabsGateway

class GlobalLabsNetworkManager @Inject constructor(private val mGlobalLabsGateway: GlobalLabsGateway,
                                                   private val mGlobalLabsAuthorizedGateway: GlobalLabsAuthorizedGateway) {


    fun createUser(user: GlobalLabsUser): Observable<GlobalLabsUserResponse> {
        // A fixed "password" string is passed first, followed by the user's password and username,
        // in the gateway's parameter order.
        return mGlobalLabsGateway.registerUser("password", user.password, user.username)
    }

    fun updateAccount(user: GlobalLabsUser): Observable<Response> {

        // Only these four keys are sent, and each value comes from the GlobalLabsUser field beside
        // it.
        val partialAccount = JsonObject()

        partialAccount.addProperty("name", user.username)
        partialAccount.addProperty("surname", user.fullName)
        partialAccount.addProperty("email", user.email)
        partialAccount.addProperty("mobile", user.phoneNumber)

        return mGlobalLabsAuthorizedGateway.updateGlobalsLabsAccount(partialAccount)
    }

    fun getAccount(user: GlobalLabsUser): Observable<Response> {
        return mGlobalLabsAuthorizedGateway.getGlobalLabsAccount()
    }

    fun getRecentReports(input: String): Observable<GlobalLabsReportsResponse> {
        val obj = JsonObject()
        obj.addProperty("input", input)
        return mGlobalLabsAuthorizedGateway.getRecentReports(obj)
    }

    fun getRecentReportsForPatient(input: String): Observable<GlobalLabsReportsResponse> {
        val obj = JsonObject()
        // This uses the same endpoint as getRecentReports, and only the body key differs: a call
        // sends {"patientId":"123"} instead of {"input":"123"}.
        obj.addProperty("patientId", input)
        return mGlobalLabsAuthorizedGateway.getRecentReports(obj)
    }

    fun getReportDetailPDF(id: String): Observable<Response> {
        val obj = JsonObject()
        obj.addProperty("id", id)
        // The cumulative flag is always sent as true, next to the report id.
        obj.addProperty("cumulative", true)
        return mGlobalLabsAuthorizedGateway.getReportDetailPDF(obj)
    }
    /**
     * No body is built here: the report id goes straight to the gateway, and the reply arrives as
     * a PatientHistoryResponse.
     */
    fun getReportDetailForReportId(reportId: String):Observable<PatientHistoryResponse> =
            mGlobalLabsAuthorizedGateway.getReportDetail(reportId)
}
