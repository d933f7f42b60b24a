/*
 * Guarantor identity and contact fields read from JSON by Gson, with every key matching its Kotlin
 * property name.
 */
package za.co.immedia.alchemy.models.reports

import com.google.gson.annotations.SerializedName

data class Guarantor(
    @SerializedName("email")
    var email: String,
    @SerializedName("idNumber")
    var idNumber: String,
    @SerializedName("mobile")
    var mobile: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("telephone")
    var telephone: String
)
