/*
 * Declares the two ways a category fetch reports back: the full list of category responses, or an
 * error message.
 */
package za.co.immedia.alchemy.ui.services.listeners

import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryCategoryResponse

/**
 * Result of a category fetch.
 */
interface SDCategoriesInteractorListener {
    fun onFetchServiceDirectoryCategories(serviceDirectoryCategoryResponses: List<ServiceDirectoryCategoryResponse>)
    fun onError(message: String)
}
