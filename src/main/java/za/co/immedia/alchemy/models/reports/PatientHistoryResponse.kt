/*
 * Holds one report's details as Gson reads them from JSON through the SerializedName keys, and
 * turns the numeric requested time into a display string.
 */
package za.co.immedia.alchemy.models.reports

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class PatientHistoryResponse (
    @SerializedName("applicationId")
    var applicationId : Any?,
    @SerializedName("departments")
    var departments : List<Department>,
    @SerializedName("doctor")
    var doctor : String,
    @SerializedName("folio")
    var folio : String,
    @SerializedName("guarantor")
    var guarantor : Guarantor,
    @SerializedName("id")
    var id : String = "",
    @SerializedName("isRead")
    var isRead : Boolean,
    @SerializedName("labNumber")
    var labNumber : String,
    @SerializedName("location")
    var location : String,
    @SerializedName("notes")
    var notes : String,
    @SerializedName("orders")
    var orders : List<String>,
    @SerializedName("patient")
    var patient : Patient,
    @SerializedName("priority")
    var priority : String,
    @SerializedName("requested")
    var requested : Int,
    @SerializedName("ward")
    var ward : Any?
){
    val requestedDateString: String
        get() {
            // requested holds seconds, and multiplying by the Long 1000L widens it to Long first,
            // so the millisecond value cannot overflow Int; for example, 86400 becomes 86,400,000
            // ms.
            val time = requested * 1000L
            val date = Date(time)
            // A new formatter is built on every read, using the device locale for month names and
            // the default time zone, so 86400 reads "02 Jan 1970 - 00:00" only in UTC.
            val format = SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault())
            return format.format(date)
        }
}
