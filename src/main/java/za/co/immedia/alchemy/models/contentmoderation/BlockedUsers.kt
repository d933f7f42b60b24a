package za.co.immedia.alchemy.models.contentmoderation

import java.io.Serializable

/**
 * A member the user has blocked.
 */
open class BlockedUsers(
    var id: String? = null,
    var fullName: String? = null
) : Serializable
