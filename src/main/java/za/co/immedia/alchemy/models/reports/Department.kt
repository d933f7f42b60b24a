/*
 * Department entry with a comment, name and ordered tests, usable with Gson, kotlinx.serialization
 * and Java serialization alike.
 */
package za.co.immedia.alchemy.models.reports

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Department(
    @SerializedName("comment")
    var comment: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("orderedTests")
    var orderedTests: List<OrderedTest>
) : java.io.Serializable
