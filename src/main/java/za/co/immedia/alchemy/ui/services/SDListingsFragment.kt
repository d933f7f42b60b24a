/*
 * Shows a searchable, pull-to-refresh list of service directory businesses for one category,
 * acting as the view for an injected presenter. onCreate injects the presenter and a subscription
 * provider. onViewCreated then sets up the list, refresh gesture and search box, and on first
 * creation asks the presenter for the category taken from the interaction listener. The presenter
 * calls back to supply the adapter, toggle the spinner and the empty and list views, and route
 * navigation through the listener. Spinner changes are held in a lazily created
 * CompositeSubscription that onDetach clears.
 */
package za.co.immedia.alchemy.ui.services

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import rx.Completable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentServiceDirListingsBinding
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.SDListingsModule
import za.co.immedia.alchemy.di.interfaces.DaggerSDListingsComponent
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.services.adapters.SDListingsAdapter
import za.co.immedia.alchemy.ui.services.interfaces.SDListingsPresenter
import za.co.immedia.alchemy.ui.services.interfaces.SDListingsView
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness

class SDListingsFragment : BaseFragment(), SDListingsView {

  @JvmField
  @Inject
  var sdListingsPresenter: SDListingsPresenter? = null

  @JvmField
  @Inject
  var compositeSubscriptionProvider: Provider<CompositeSubscription>? = null

  private lateinit var binding: FragmentServiceDirListingsBinding
  private var compositeSubscription: CompositeSubscription? = null

  private lateinit var sdFragmentInteractionListener: SDFragmentInteractionListener

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs here, before onViewCreated dereferences the presenter with !!. The module is
    // handed this fragment, so the presenter's view calls land on the overrides below.
    DaggerSDListingsComponent
        .builder()
        .alchemyComponent(App.getInstance().component)
        .alchemyModule(AlchemyModule(activity))
        .sDListingsModule(SDListingsModule(analyticsTracker, this))
        .build()
        .inject(this)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = FragmentServiceDirListingsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.rcServiceListings.layoutManager = LinearLayoutManager(context)

    setupSwipeRefreshLoader()
    setupSearchView()

    // Fetches only on first creation, not when restored from saved state. A null categoryId skips
    // the fetch, leaving the list empty until a refresh.
    if (savedInstanceState == null) {
      if (sdFragmentInteractionListener.categoryId != null) {
        sdListingsPresenter!!.fetchBusinesses(sdFragmentInteractionListener.categoryId)
      }
    }
    analyticsTracker.sendScreen(getString(R.string.screen_directory_listing))
  }

  private fun setupSwipeRefreshLoader() {
    binding.srlServiceListings.setColorSchemeResources(
        R.color.colorPrimaryDark, R.color.colorAccent
    )
    binding.srlServiceListings.setOnRefreshListener(onRefreshListener)
  }

  fun refreshView() {
    // Drops the old adapter first, so stale rows are not shown while the presenter fetches and
    // later calls setAdapter.
    binding.rcServiceListings.adapter = null
    sdListingsPresenter!!.fetchBusinesses(sdFragmentInteractionListener.categoryId)
  }

  private fun setupSearchView() {
    val searchManager = requireContext().getSystemService(Context.SEARCH_SERVICE) as SearchManager
    binding.svServiceListings.setSearchableInfo(
        searchManager.getSearchableInfo(requireActivity().componentName)
    )
    // Lifts the default width cap so the search box can expand across the toolbar area.
    binding.svServiceListings.maxWidth = Integer.MAX_VALUE
    binding.svServiceListings.queryHint = requireActivity().getString(
        R.string.search_businesses
    )
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // When the system recreates the fragment, newInstance has not run, so the host supplies the listener.
    if (!::sdFragmentInteractionListener.isInitialized) {
      // Looks for the listener in order: the parent fragment, then the attaching context, then the
      // first fragment in the activity's manager that implements it. If none matches, the field
      // stays uninitialized and later access throws.
      val host = (parentFragment as? SDFragmentInteractionListener)
          ?: (context as? SDFragmentInteractionListener)
          ?: activity?.supportFragmentManager?.fragments?.filterIsInstance<SDFragmentInteractionListener>()?.firstOrNull()
      if (host != null) {
        sdFragmentInteractionListener = host
      }
    }
  }

  override fun onDetach() {
    // In RxJava 1, clear unsubscribes the pending spinner updates but leaves the composite itself
    // usable.
    compositeSubscription?.clear()
    sdListingsPresenter!!.onDetach()
    super.onDetach()
  }

  /**
   * Returns the cached composite, taking a fresh one from the provider only when none exists or
   * the current one is unsubscribed. Because onDetach only clears, the same instance is normally
   * reused after reattachment.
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

  override fun setAdapter(sdListingsAdapter: SDListingsAdapter) {
    binding.rcServiceListings.adapter = sdListingsAdapter
  }

  override fun startRefreshLoader() {
    // The setter runs on subscription, scheduled on the main thread. The subscription is kept in
    // the composite so onDetach can cancel it.
    getCompositeSubscription()!!
        .add(
            Completable.fromAction { binding.srlServiceListings.isRefreshing = true }
                .delay(50, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
  }

  override fun stopRefreshLoader() {
    getCompositeSubscription()!!
        .add(
            Completable.fromAction { binding.srlServiceListings.isRefreshing = false }
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
  }

  override fun transitionTo(businessId: ServiceDirectoryBusiness) {
    sdFragmentInteractionListener.goToBusiness(businessId)
  }

  override fun showAlertDialog(title: String, message: String) {
    showDialog(title, message)
  }

  override fun setOnQueryTextListener(onQueryTextListener: SearchView.OnQueryTextListener?) {
    binding.svServiceListings.setOnQueryTextListener(onQueryTextListener)
  }

  override fun setEmptyViewVisibility(visible: Boolean) {
    // The empty message lives inside an included layout, so it is found by id under that layout's
    // root.
    val vEmpty = binding.vServiceListings.root.findViewById<View>(R.id.pull_to_refresh_text_view)
    if (visible) {
      vEmpty.visibility = View.VISIBLE
    } else {
      vEmpty.visibility = View.GONE
    }
  }

  override fun setRecyclerViewVisibility(visible: Boolean) {
    if (visible) {
      // Hides the whole SwipeRefreshLayout rather than the RecyclerView, and GONE releases its
      // layout space.
      binding.srlServiceListings.visibility = View.VISIBLE
    } else {
      binding.srlServiceListings.visibility = View.GONE
    }
  }

  /**
   * Overload used for actions that need a result: the request code and bundle go to the listener's
   * goToActionIntent.
   */
  override fun transitionTo(requestCode: Int, bundle: Bundle) {
    sdFragmentInteractionListener.goToActionIntent(requestCode, bundle)
  }

  override fun openMapDialog(business: ServiceDirectoryBusiness) {
    // The frame is shown before BusinessMap is added into it. The back-stack entry lets the back
    // button remove the map.
    binding.mapFrame.visibility = View.VISIBLE

    parentFragmentManager.beginTransaction()
        .add(R.id.map_frame, BusinessMap.newInstance(business))
        .addToBackStack("BusinessMap")
        .commit()
  }

  /**
   * The pull gesture re-fetches the same category but, unlike refreshView, keeps the current
   * adapter in place until a new one arrives.
   */
  private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
    sdListingsPresenter!!.fetchBusinesses(sdFragmentInteractionListener.categoryId)
  }

  companion object {
    const val TAG = "SDListingsFragment"

    /**
     * The interaction listener is set here, or taken from the host in onAttach after recreation.
     * It is lateinit, so any access before either has run throws.
     */
    fun newInstance(sdFragmentInteractionListener: SDFragmentInteractionListener): SDListingsFragment {
      val fragment = SDListingsFragment()
      fragment.sdFragmentInteractionListener = sdFragmentInteractionListener
      return fragment
    }
  }

}
