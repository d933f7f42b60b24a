/*
 * Callbacks from the mix category sheet: first the fetched category list, then the chosen item's
 * name and id.
 */
package za.co.immedia.alchemy.mix.listeners

import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel

interface MixCategoryActionListener {
    /** The categories the sheet fetched, so the screen can keep them and pass them in next time. */
    fun onCategoriesRetrieved(categories: List<CategoriesDataModel>)
    /**
     * Hands over only the two strings, not the category model itself.
     */
    fun onCategorySelected(itemName: String, itemId: String)
}
