/*
 * Gson target pairing the GlobalLabsReport list under "requests" with a rowCount.
 */
package za.co.immedia.alchemy.models.reports

import com.google.gson.annotations.SerializedName

data class GlobalLabsReportsResponse(
    @SerializedName("requests")
    var requests: List<GlobalLabsReport>,
    @SerializedName("rowCount")
    var rowCount: Int
)
