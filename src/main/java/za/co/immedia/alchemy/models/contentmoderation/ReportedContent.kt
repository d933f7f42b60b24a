package za.co.immedia.alchemy.models.contentmoderation

import java.io.Serializable

/**
 * A report the user made of a chat message, and where its review stands.
 */
open class ReportedContent(
    var id: String? = null,
    var messageId: String? = null,
    var reason: String? = null,
    var reportCategories: List<ReportCategories>? = mutableListOf(),
    var resolutionStatus: String? = null,
    var reportedAt: String? = null
) : Serializable {

    /** The category names, comma separated. */
    fun getReportedCategoriesString(): String = reportCategories.orEmpty().mapNotNull { it.name }.joinToString(", ")
}
