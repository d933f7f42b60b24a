/*
 * Declares the categories presenter: one fetch call plus onDetach.
 */
package za.co.immedia.alchemy.ui.services.interfaces

interface SDCategoriesPresenter {
    fun fetchServiceDirectoryCategories()
    fun onDetach()
}
