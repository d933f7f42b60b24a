package za.co.immedia.alchemy.models.contentmoderation

import java.io.Serializable

/**
 * A report of one chat message, with the chosen categories and an optional reason.
 */
open class ReportContentBody(
    var messageId: String? = null,
    var reportCategories: MutableList<ReportCategories>? = mutableListOf(),
    var reason: String? = null
) : Serializable
