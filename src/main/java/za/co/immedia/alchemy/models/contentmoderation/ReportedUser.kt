/*
 * Holds one reported user record as Gson reads it; every field is nullable and defaults to null
 * except the category list, which starts empty.
 */
package za.co.immedia.alchemy.models.contentmoderation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin emits a no-arg constructor, so these defaults
 * remain for keys absent from the JSON.
 */
open class ReportedUser (
    @SerializedName("id") var id: String?=null,
    @SerializedName("reportedMemberUserId") var reportedMemberUserId: String?=null,
    @SerializedName("reportedMemberFullName") var reportedMemberFullName: String?=null,
    @SerializedName("reportCategories") var reportCategories: List<ReportCategories>? =mutableListOf(),
    @SerializedName("resolutionStatus") var resolutionStatus: String?=null,
    @SerializedName("reasonMessage") var reasonMessage: String?=null,
    @SerializedName("resolutionMessage") var resolutionMessage: String?=null,
    @SerializedName("reportedAt") var reportedAt: String?=null,
    @SerializedName("resolvedAt") var resolvedAt: String?=null
): Serializable
