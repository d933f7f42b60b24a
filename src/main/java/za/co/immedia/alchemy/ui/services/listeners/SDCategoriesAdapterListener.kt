/*
 * Declares the single callback a category row fires with its id and name.
 */
package za.co.immedia.alchemy.ui.services.listeners

interface SDCategoriesAdapterListener {
    fun onClickCategory(id: String, name: String)
}
