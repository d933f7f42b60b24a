/*
 * Shows the service directory categories as a three-column grid with pull-to-refresh and a search
 * box, and acts as the passive view for an injected presenter. onCreate builds the Dagger
 * component and injects the presenter and subscription provider, so every later callback relies on
 * them being set. onViewCreated sets up the grid and asks the presenter for categories. The
 * presenter then drives the screen back through the view methods here: it hands over the adapter
 * and search listener, sets the visibility flags and toggles the refresh indicator. Category taps
 * reach the host through the interaction listener, which comes from newInstance or, after the
 * system recreates the fragment, from onAttach.
 */
package za.co.immedia.alchemy.ui.services

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import rx.Completable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentServiceDirCategoriesBinding
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.SDCategoriesModule
import za.co.immedia.alchemy.di.interfaces.DaggerSDCategoriesComponent
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.services.adapters.SDCategoriesAdapter
import za.co.immedia.alchemy.ui.services.interfaces.SDCategoriesPresenter
import za.co.immedia.alchemy.ui.services.interfaces.SDCategoriesView
import za.co.immedia.alchemy.utils.gridview.ItemDecorationColumns

class SDCategoriesFragment : BaseFragment(), SDCategoriesView {


    companion object {

        /**
         * The listener is kept in a field rather than in the arguments bundle, so it is lost when
         * the system recreates the fragment; onAttach covers that case.
         */
        fun newInstance(sdFragmentInteractionListener: SDFragmentInteractionListener?): SDCategoriesFragment {
            val sdCategoriesFragment = SDCategoriesFragment()
            sdCategoriesFragment.setSdFragmentInteractionListener(sdFragmentInteractionListener)

            return sdCategoriesFragment
        }
    }

    private lateinit var binding: FragmentServiceDirCategoriesBinding

    /**
     * Filled by inject in onCreate; the !! uses in the refresh listener and lifecycle methods
     * throw if they run before that.
     */
    @JvmField
    @Inject
    var sdCategoriesPresenter: SDCategoriesPresenter? = null

    /**
     * Read only by getCompositeSubscription to obtain a fresh container.
     */
    @JvmField
    @Inject
    var compositeSubscriptionProvider: Provider<CompositeSubscription>? = null
    /**
     * Holds the refresh-indicator subscriptions so that onDetach can cancel any that are still
     * pending.
     */
    private var compositeSubscription: CompositeSubscription? = null
    private var sdFragmentInteractionListener: SDFragmentInteractionListener? =
        null


    /**
     * Listeners
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        // Reuses the same fetch as the first load; the presenter turns the indicator on and off
        // again through startRefreshLoader and stopRefreshLoader.
        sdCategoriesPresenter!!.fetchServiceDirectoryCategories()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run here, before onViewCreated dereferences sdCategoriesPresenter; the
        // module receives this fragment as the view, so the presenter can call back into it.
        DaggerSDCategoriesComponent
            .builder()
            .alchemyComponent(App.getInstance().component)
            .alchemyModule(AlchemyModule(activity as Context))
            .sDCategoriesModule(SDCategoriesModule(analyticsTracker, this, imageLoader))
            .build()
            .inject(this)

        if (isResumed && analyticsTracker != null) {
            analyticsTracker!!.sendScreen(requireActivity().resources.getString(R.string.screen_directory_categories))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentServiceDirCategoriesBinding.inflate(inflater, container, false)

        if (isResumed && analyticsTracker != null) {
            analyticsTracker!!.sendScreen(requireActivity().resources.getString(R.string.screen_directory_categories))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Three columns.
        binding.rcServiceCategories.layoutManager = GridLayoutManager(context, 3)
        binding.rcServiceCategories.addItemDecoration(ItemDecorationColumns(3, 3))

        // Runs each time the view is created, including when the fragment's view is rebuilt after
        // a back-stack return, so every new view starts with a fresh load.
        sdCategoriesPresenter!!.fetchServiceDirectoryCategories()

        setupSwipeRefreshLoader()
        setupSearchView()
    }

    fun setSdFragmentInteractionListener(sdFragmentInteractionListener: SDFragmentInteractionListener?) {
        this.sdFragmentInteractionListener = sdFragmentInteractionListener
    }

    private fun setupSwipeRefreshLoader() {
        binding.srlServiceCategories.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent)
        binding.srlServiceCategories.setOnRefreshListener(onRefreshListener)
    }

    private fun setupSearchView() {
        // getSearchableInfo returns the searchable configuration declared for the host activity,
        // or null if it declares none.
        val searchManager = requireContext().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        binding.svServiceCategories.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        // Removes the width cap so the expanded SearchView can take all the space its parent gives
        // it.
        binding.svServiceCategories.maxWidth = Integer.MAX_VALUE
        binding.svServiceCategories.queryHint = requireActivity().getString(R.string.search_categories)
    }

    override fun onBackPressed() {
        // Only collapses an expanded search box; nothing here tells the caller whether the back
        // press was handled.
        if (!binding.svServiceCategories.isIconified) {
            binding.svServiceCategories.isIconified = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the system recreates the fragment, newInstance has not run, so the host supplies the listener.
        if (sdFragmentInteractionListener == null) {
            // Takes the first fragment in the host's fragment manager that implements the
            // listener; if none does, the field stays null and transitionTo will throw.
            sdFragmentInteractionListener = activity?.supportFragmentManager?.fragments?.filterIsInstance<SDFragmentInteractionListener>()?.firstOrNull()
        }
    }

    override fun onDetach() {
        // RxJava's clear unsubscribes the pending loader toggles but keeps the container usable,
        // so getCompositeSubscription keeps returning this same instance afterwards.
        compositeSubscription?.clear()
        // Lets the presenter release its interactor before the fragment leaves its host.
        sdCategoriesPresenter!!.onDetach()
        super.onDetach()
    }

    /**
     * Returns the current container, or a new one from the provider if none exists yet or the
     * current one has been unsubscribed. An unsubscribed CompositeSubscription unsubscribes
     * anything added to it at once, so reusing it would drop the loader toggles.
     */
    fun getCompositeSubscription(): CompositeSubscription? {
        if (compositeSubscription != null) {
            if (compositeSubscription!!.isUnsubscribed) {
                compositeSubscription = compositeSubscriptionProvider!!.get()
            }
        } else {
            compositeSubscription = compositeSubscriptionProvider!!.get()
        }

        return compositeSubscription
    }

    override fun setAdapter(sdCategoriesAdapter: SDCategoriesAdapter) {
        binding.rcServiceCategories.adapter = sdCategoriesAdapter
    }

    override fun startRefreshLoader() {
        // subscribeOn runs the action on the main thread, where the SwipeRefreshLayout must be
        // touched. Keeping the subscription in the container lets onDetach cancel it.
        getCompositeSubscription()!!.add(
            Completable.fromAction { binding.srlServiceCategories.isRefreshing = true }
                .delay(50L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    override fun stopRefreshLoader() {
        // Same pattern as startRefreshLoader, queued on the same container, so onDetach cancels
        // both toggles together.
        getCompositeSubscription()!!.add(
            Completable.fromAction { binding.srlServiceCategories.isRefreshing = false }
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    override fun showAlertDialog(title: String, message: String) {
        showDialog(title, message)
    }

    /**
     * The presenter passes null on error; the search box still accepts text, but nothing filters
     * the list.
     */
    override fun setOnQueryTextListener(onQueryTextListener: SearchView.OnQueryTextListener?) {
        binding.svServiceCategories.setOnQueryTextListener(onQueryTextListener)
    }

    override fun transitionTo(categoryId: String, name: String) {
        // Throws if no listener was set through newInstance or found in onAttach.
        sdFragmentInteractionListener!!.goToCategory(categoryId, name)
    }

    override fun setEmptyViewVisibility(visible: Boolean) {
        // The presenter always sets this and the recycler visibility to opposite values, so
        // exactly one of the two is shown.
        binding.vServiceCategories.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setRecyclerViewVisibility(visible: Boolean) {
        binding.rcServiceCategories.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
