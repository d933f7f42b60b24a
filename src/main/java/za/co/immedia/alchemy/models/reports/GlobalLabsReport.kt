/*
 * Holds one lab report record whose fields map to JSON keys through Gson names and can also pass
 * through kotlinx or Java serialization. Three read-only properties turn stored values into
 * display text: age comes from parsing the birth date text, and the two Int timestamps are read as
 * Unix seconds and formatted in the device's locale and time zone.
 */
package za.co.immedia.alchemy.models.reports

import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class GlobalLabsReport(
    @SerializedName("abnormalTests") var abnormalTests: Int = 0,
    @SerializedName("dateOfBirth") var dateOfBirth: String = "",
    @SerializedName("doctor") var doctor: String = "",
    @SerializedName("folio") var folio: String = "",
    @SerializedName("gender") var gender: String = "",
    @SerializedName("id") var id: String = "",
    @SerializedName("idNumber") var idNumber: String = "",
    @SerializedName("isRead") var isRead: Boolean = false,
    @SerializedName("labNumber") var labNumber: String = "",
    @SerializedName("lastUpdated") var lastUpdated: Int = 0,
    @SerializedName("location") var location: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("priority") var priority: String = "",
    @SerializedName("requested") var requested: Int = 0
) : java.io.Serializable {

    // Computed property: age from date of birth string
    val ageFromDateOfBirth: String
        get() {
            val simpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            // An empty or unmatched string makes parse throw ParseException, which falls back to
            // "NA" as does a null result.
            val birthDate = try {
                simpleDateFormat.parse(dateOfBirth)
            } catch (e: ParseException) {
                null
            } ?: return "NA"
            val ageInMillis = Date().time - birthDate.time
            // Integer division truncates, and the 365-day year ignores leap days, so 10956 days
            // gives 30.
            val ageInYears = ageInMillis / (1000L * 60 * 60 * 24 * 365)
            return ageInYears.toString()
        }

    val lastUpdatedString: String
        get() {
            // Seconds are widened to Long before multiplying, so large values cannot overflow Int;
            // the default 0 formats as the Unix epoch.
            val date = Date(lastUpdated.toLong() * 1000)
            // A new formatter on each get keeps the non-thread-safe SimpleDateFormat unshared.
            val format = SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault())
            return format.format(date)
        }

    val requestedString: String
        get() {
            // Same seconds-to-milliseconds conversion as lastUpdatedString, applied to requested.
            val date = Date(requested.toLong() * 1000)
            val format = SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault())
            return format.format(date)
        }
}
