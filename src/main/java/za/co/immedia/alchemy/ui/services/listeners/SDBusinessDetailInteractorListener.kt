/*
 * Declares detail interactor callbacks: an error message, or the LikeResponse after liking or
 * unliking.
 */
package za.co.immedia.alchemy.ui.services.listeners

import za.co.immedia.alchemy.ui.services.models.LikeResponse

interface SDBusinessDetailInteractorListener {
    fun onError(message: String)
    fun onUnlikeBusiness(likeResponse: LikeResponse)
    fun onLikeBusiness(likeResponse: LikeResponse)
}
