/*
 * Builds the body of a user report, with Gson mapping each property to the matching JSON key.
 */
package za.co.immedia.alchemy.models.contentmoderation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defaults give a null user id, empty categories and empty reason.
 */
open class ReportUserBody (
    @SerializedName("reportedMemberUserId") var reportedMemberUserId: String? =null,
    @SerializedName("reportCategories") var reportCategories: MutableList<String>? = mutableListOf(),
    @SerializedName("reason") var reason: String = ""
): Serializable
