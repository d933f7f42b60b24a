/*
 * Declares what a categories screen exposes to its presenter: adapter and search listener wiring,
 * navigation by category id and name, alerts, separate empty and list visibility, and a refresh
 * loader.
 */
package za.co.immedia.alchemy.ui.services.interfaces

import androidx.appcompat.widget.SearchView

import za.co.immedia.alchemy.ui.services.adapters.SDCategoriesAdapter

interface SDCategoriesView {
    fun setAdapter(sdCategoriesAdapter: SDCategoriesAdapter)
    /**
     * The signature accepts a null listener.
     */
    fun setOnQueryTextListener(onQueryTextListener: SearchView.OnQueryTextListener?)
    fun transitionTo(categoryId: String, name: String)
    fun showAlertDialog(title: String, message: String)
    fun setEmptyViewVisibility(visible: Boolean)
    fun setRecyclerViewVisibility(visible: Boolean)
    fun startRefreshLoader()
    fun stopRefreshLoader()
}
