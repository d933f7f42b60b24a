/*
 * Adds a success callback carrying a nullable BlockedUserResponse; the inherited onSuccess and
 * onError still apply.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners

import za.co.immedia.alchemy.models.contentmoderation.BlockedUserResponse

/**
 * Listener for the blocked members page.
 */
interface GetBlockedUsersFinished : BaseFinishedInterface {

    fun onSuccess(blockedUserResponse: BlockedUserResponse?)
}
