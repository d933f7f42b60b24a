/*
 * Declares the listings presenter: fetching businesses for one category id, plus onDetach.
 */
package za.co.immedia.alchemy.ui.services.interfaces

interface SDListingsPresenter {
    fun fetchBusinesses(categoryId: String)
    fun onDetach()
}
