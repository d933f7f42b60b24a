/*
 * Declares results from the listings interactor: the business responses from a fetch, an error
 * message, or a LikeResponse after a like or unlike.
 */
package za.co.immedia.alchemy.ui.services.listeners

import za.co.immedia.alchemy.ui.services.models.LikeResponse
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusinessResponse

/**
 * Results of the listings interactor.
 */
interface SDListingsInteractorListener {
    fun onFetchBusinesses(response: List<ServiceDirectoryBusinessResponse>)
    fun onError(message: String)
    fun onLikeBusiness(likeResponse: LikeResponse)
    fun onUnlikeBusiness(likeResponse: LikeResponse)
}
