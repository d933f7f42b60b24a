/*
 * Holds one patient's report details, read from JSON by Gson through the SerializedName keys and
 * also marked for kotlinx and Java serialization; its only behaviour turns the date-of-birth text
 * into an age string.
 */
package za.co.immedia.alchemy.models.reports

import com.google.gson.annotations.SerializedName
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * Six fields default to empty strings, and the other eight must be given at construction.
 */
@Serializable
data class Patient(
    @SerializedName("city")
    var city: String = "",
    @SerializedName("Code")
    var code: String = "",
    @SerializedName("dateOfBirth")
    var dateOfBirth: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("folio")
    var folio: String = "",
    @SerializedName("gender")
    var gender: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("idNumber")
    var idNumber: String,
    @SerializedName("mobile")
    var mobile: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("province")
    var province: String = "",
    @SerializedName("street")
    var street: String = "",
    @SerializedName("suburb")
    var suburb: String = "",
    @SerializedName("surname")
    var surname: String
) : java.io.Serializable {

    fun getAgeFromDateOfBirth(): String {
        // Locale.ENGLISH lets month abbreviations such as "05 Mar 1990" parse whatever the device
        // locale.
        val format = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

        // parse returns null when dateOfBirth does not match "dd MMM yyyy", so a
        // malformed date gives "NA".
        val dob = format.parse(dateOfBirth, ParsePosition(0))

        return if (dob != null) {
            // A future birth date makes this negative, and division truncates toward zero, so a
            // date under a year ahead gives "0".
            val delta: Long = Date().time - dob.time
            // Whole years, counting a year as 365 days in milliseconds
            ((delta / 31536000000L).toString())
        } else {
            "NA"
        }
    }

}
