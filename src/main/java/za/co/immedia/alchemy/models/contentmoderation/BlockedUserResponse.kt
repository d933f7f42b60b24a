package za.co.immedia.alchemy.models.contentmoderation

/**
 * A page of the members the user has blocked.
 */
class BlockedUserResponse(
    val blockedUserList: List<BlockedUsers>? = null
)
