/*
 * Coordinates loading, filtering and selection of service directory categories between a view, a
 * lazily created interactor and a lazily created adapter. fetchServiceDirectoryCategories shows
 * the loader and starts the interactor. The result comes back through
 * onFetchServiceDirectoryCategories or onError, which both stop the loader and switch the view
 * between the list and the empty state. Search text reaches the adapter's filter only after a
 * successful load, and category taps go to the view as a transition.
 */
package za.co.immedia.alchemy.ui.services

import androidx.appcompat.widget.SearchView
import javax.inject.Provider
import timber.log.Timber
import za.co.immedia.alchemy.interactors.interfaces.SDCategoriesInteractor
import za.co.immedia.alchemy.ui.services.adapters.SDCategoriesAdapter
import za.co.immedia.alchemy.ui.services.interfaces.SDCategoriesPresenter
import za.co.immedia.alchemy.ui.services.interfaces.SDCategoriesView
import za.co.immedia.alchemy.ui.services.listeners.SDCategoriesAdapterListener
import za.co.immedia.alchemy.ui.services.listeners.SDCategoriesInteractorListener
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryCategory
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryCategoryResponse

class SDCategoriesPresenterImpl(private val sdCategoriesView: SDCategoriesView,
                                private val sdCategoriesUseCaseProvider: Provider<SDCategoriesInteractor>,
                                private val sdCategoriesAdapterProvider: Provider<SDCategoriesAdapter>)
    : SDCategoriesPresenter, SDCategoriesInteractorListener,
    SDCategoriesAdapterListener {

    private var sdCategoriesInteractor: SDCategoriesInteractor? = null
    private var sdCategoriesAdapter: SDCategoriesAdapter? = null

    /**
     * Both callbacks pass the text to the adapter's Filter, so the list updates on every keystroke
     * as well as on submit. Returning false leaves SearchView's own default handling in place.
     */
    private val onQueryTextListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                getSdCategoriesAdapter()!!
                    .filter
                    .filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                getSdCategoriesAdapter()!!
                    .filter
                    .filter(newText)
                return false
            }
        }

    /**
     * Caches the first instance from the provider so that fetch and onDetach reach the same
     * interactor; calling onDetach before any fetch creates an interactor just to detach it.
     */
    private fun getSdCategoriesInteractor(): SDCategoriesInteractor? {
        if (sdCategoriesInteractor == null) {
            sdCategoriesInteractor = sdCategoriesUseCaseProvider.get()
        }
        return sdCategoriesInteractor
    }

    /**
     * Caches one adapter so every load and every filter call works on the same instance that was
     * handed to the view.
     */
    fun getSdCategoriesAdapter(): SDCategoriesAdapter? {
        if (sdCategoriesAdapter == null) {
            sdCategoriesAdapter = sdCategoriesAdapterProvider.get()
        }

        return sdCategoriesAdapter
    }

    /**
     * SDCategoriesPresenter
     */
    override fun fetchServiceDirectoryCategories() {
        // The loader goes on before the request starts; each result callback below turns it off.
        sdCategoriesView.startRefreshLoader()

        getSdCategoriesInteractor()!!
            .fetchServiceDirectoryCategories()
    }

    override fun onDetach() {
        getSdCategoriesInteractor()!!
            .onDetach()
    }

    /**
     * SDCategoriesInteractorListener
     */
    override fun onFetchServiceDirectoryCategories(serviceDirectoryCategoryResponses: List<ServiceDirectoryCategoryResponse>) {
        sdCategoriesView.stopRefreshLoader()
        // Unwraps each response's data in order; a response with null data throws here, after the
        // loader has already been stopped.
        val serviceDirectoryCategories = ArrayList<ServiceDirectoryCategory>()
        for (response in serviceDirectoryCategoryResponses) {
            serviceDirectoryCategories.add(response.data!!)
        }

        getSdCategoriesAdapter()!!
            .addServiceDirectoryCategories(serviceDirectoryCategories)
        // The search listener is attached only once data exists, so typing before the first
        // successful load filters nothing.
        sdCategoriesView.setOnQueryTextListener(onQueryTextListener)
        // The same cached adapter is set on the view again on every successful refresh.
        sdCategoriesView.setAdapter(getSdCategoriesAdapter()!!)
        sdCategoriesView.setEmptyViewVisibility(false)
        sdCategoriesView.setRecyclerViewVisibility(true)
    }

    override fun onError(message: String) {
        Timber.tag(TAG).e("Error: %s", message)
        sdCategoriesView.stopRefreshLoader()
        // Detaches filtering while the screen shows the empty state, so typed queries have no
        // effect.
        sdCategoriesView.setOnQueryTextListener(null)
        sdCategoriesView.showAlertDialog("Error", message)
        sdCategoriesView.setEmptyViewVisibility(true)
        sdCategoriesView.setRecyclerViewVisibility(false)
    }

    /**
     * SDCategoriesAdapterListener
     */
    override fun onClickCategory(id: String, name: String) {
        // The view forwards this to its interaction listener, which throws if none was set.
        sdCategoriesView.transitionTo(id, name)
    }

    companion object {
        val TAG: String? = SDCategoriesPresenterImpl.javaClass.kotlin.simpleName
    }
}
