/*
 * Holds one ordered test line of a report, with each property mapped by Gson from the JSON key in
 * its SerializedName annotation, and marked both for kotlinx serialization and
 * java.io.Serializable.
 */
package za.co.immedia.alchemy.models.reports

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * deltaMovement and loinc default to empty strings when a constructor call omits them; every other
 * property, nullable ones included, must be passed explicitly.
 */
@Serializable
data class OrderedTest(
    @field:SerializedName(("comment")) var comment: String?,
    @field:SerializedName("deltaMovement") var deltaMovement: String = "",
    @field:SerializedName("deltaPercent") var deltaPercent: String?,
    @field:SerializedName("flag") var flag: String,
    @field:SerializedName("isOrder") var isOrder: Boolean,
    @field:SerializedName("isProfile") var isProfile: Boolean,
    @field:SerializedName("loinc") var loinc: String = "",
    @field:SerializedName("name") var name: String,
    @field:SerializedName("range") var range: String?,
    @field:SerializedName("result") var result: String?,
    @field:SerializedName("resultId") var resultId: String?,
    @field:SerializedName("unit") var unit: String?,
) : java.io.Serializable
