/*
 * Declares what a listings screen offers its presenter: adapter and search listener wiring,
 * alerts, empty and list visibility toggles, a refresh loader, map dialogs and two transitionTo
 * overloads.
 */
package za.co.immedia.alchemy.ui.services.interfaces

import android.os.Bundle

import androidx.appcompat.widget.SearchView

import za.co.immedia.alchemy.ui.services.adapters.SDListingsAdapter
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness

interface SDListingsView {
    fun setAdapter(sdListingsAdapter: SDListingsAdapter)
    fun transitionTo(requestCode: Int, bundle: Bundle)
    fun showAlertDialog(title: String, message: String)
    fun setEmptyViewVisibility(visible: Boolean)
    fun setRecyclerViewVisibility(visible: Boolean)
    /**
     * This overload receives a whole business, unlike the request-code-and-Bundle form above.
     */
    fun transitionTo(businessId: ServiceDirectoryBusiness)
    fun openMapDialog(business: ServiceDirectoryBusiness)
    fun startRefreshLoader()
    fun stopRefreshLoader()
    fun setOnQueryTextListener(onQueryTextListener: SearchView.OnQueryTextListener?)
}
