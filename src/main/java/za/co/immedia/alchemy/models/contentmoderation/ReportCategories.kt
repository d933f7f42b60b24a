package za.co.immedia.alchemy.models.contentmoderation

import java.io.Serializable

/**
 * A reason a user can give when reporting content or a member; selected marks the ones picked.
 */
open class ReportCategories(
    var id: String? = null,
    var name: String? = null,
    var selected: Boolean? = false
) : Serializable
