/*
 * Shows a list of lab reports and switches between the list, an empty or error message, and a
 * login prompt as the presenter calls back through ReportsView. Dagger injection in onCreate
 * supplies the presenter and adapter, and onCreateView inflates the binding and builds the loader
 * runnables that capture it. onViewCreated then wires the list, swipe refresh and progress bar and
 * starts the first fetch. Every fetch goes through onRefresh, which clears the adapter and passes
 * the host's search query and a CompositeSubscription to the presenter; onDestroyView unsubscribes
 * that container. The host must be a HomeActivity that implements OnFragmentInteractionListener.
 */
package za.co.immedia.alchemy.ui.reports

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.adapters.ReportsAdapter
import za.co.immedia.alchemy.databinding.FragmentReportListingBinding
import za.co.immedia.alchemy.di.AlchemyGloballabsModule
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyGloballabsComponent
import za.co.immedia.alchemy.mix.viewmodels.SharedViewModel
import za.co.immedia.alchemy.models.reports.GlobalLabsReport
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsPresenter
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsView

/**
 * Implementation of reports listing
 *
 */
class ReportListingFragment : BaseFragment(), ReportsView,
    ReportsAdapter.ReportsAdapterInteractor,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach and cleared in onDetach; only the login prompt button uses it.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Handed to the presenter with every fetch. It is created in onViewCreated, recreated by
     * onRefresh if null, and unsubscribed and nulled in onDestroyView so pending fetches end with
     * the view.
     */
    var mCompositeSubscription: CompositeSubscription? = null

    @JvmField
    @Inject
    var mReportsPresenter: ReportsPresenter? = null

    @JvmField
    @Inject
    var mReportsAdapter: ReportsAdapter? = null

    /**
     * Bound to the looper of the thread that constructs the fragment; the !! throws if that thread
     * has no looper. All loader runnables are posted here.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    /**
     * These four runnables capture binding, so they are assigned in onCreateView; posting one
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mRunStartPagingLoader: Runnable
    private lateinit var mRunStartRefreshLoader: Runnable
    private lateinit var mRunStopPagingLoader: Runnable
    private lateinit var mRunStopRefreshLoader: Runnable
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var binding: FragmentReportListingBinding

    /**
     * Injection must finish here, before onViewCreated touches mReportsAdapter and onRefresh calls
     * mReportsPresenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerAlchemyGloballabsComponent.builder()
            .alchemyModule(AlchemyModule(context))
            .alchemyGloballabsModule(
                AlchemyGloballabsModule(context,
                    this, analyticsTracker)).alchemyComponent(App.alchemyComponent).build().inject(
                this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentReportListingBinding.inflate(inflater, container, false)
        mRunStartRefreshLoader = Runnable { binding.fragmentReportsSwipeToRefresh.isRefreshing = true }
        mRunStopRefreshLoader = Runnable { binding.fragmentReportsSwipeToRefresh.isRefreshing = false }
        mRunStartPagingLoader = Runnable { binding.fragmentReportsListingSmoothProgress.progressiveStart() }
        mRunStopPagingLoader  = Runnable { binding.fragmentReportsListingSmoothProgress.progressiveStop() }
        return binding.root

    }

    override fun onResume() {
        super.onResume()
        analyticsTracker?.sendFirebaseScreenView(
            resources.getString(
                R.string.screen_name_reports
            )
        )
        // Scoped to the activity, so the search text is shared with whatever else uses the same
        // activity's SharedViewModel.
        sharedViewModel = ViewModelProvider(requireActivity()).get(
            SharedViewModel::class.java)
        // LiveData hands the current value to a new observer as well as later changes, so
        // shouldFetch decides whether each value, including the first, triggers a refresh.
        sharedViewModel.searchText.observe(viewLifecycleOwner, { text ->
            if (sharedViewModel.shouldFetch(requireActivity() as HomeActivity, text)) {
                onRefresh()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCompositeSubscription = CompositeSubscription()
        setupSwipeRefreshLayout()
        // Hidden until the drawable's onStart callback runs, so the bar takes space only while a
        // progressiveStart animation is running.
        binding.fragmentReportsListingSmoothProgress.visibility = View.GONE
        binding.fragmentReportsListingSmoothProgress.setSmoothProgressDrawableCallbacks(object : SmoothProgressDrawable.Callbacks{
            override fun onStop() {
                binding.fragmentReportsListingSmoothProgress.visibility = View.GONE
            }
            override fun onStart() {
                binding.fragmentReportsListingSmoothProgress.visibility = View.VISIBLE
            }
        })

        binding.idReportsListView.layoutManager = LinearLayoutManager(context)
        // Registers this fragment to receive onItemSelected when a row is picked.
        mReportsAdapter!!.setReportsAdapterInteractor(this, false)
        binding.idReportsListView.adapter = mReportsAdapter

        binding.idReportsListView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .color(Color.WHITE)
                .marginResId(
                    R.dimen.margin_x_small, R.dimen.margin_x_small)
                .build()
        )

        // First fetch once the list, adapter and subscription container exist.
        onRefresh()

    }

    override fun onDestroyView() {
        // Unsubscribed before super so presenter results stop arriving before the binding's views
        // go away.
        mCompositeSubscription?.unsubscribe()
        mCompositeSubscription = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time rather than when the login button is tapped.
        mListener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Opens the report history screen, passing the report's name, id and lab number under the keys
     * defined in the companion object.
     */
    override fun onItemSelected(report: GlobalLabsReport, isFromSearch: Boolean) {
        val intent = Intent(activity, PatientReportHistoryActivity::class.java)
        val arguments = Bundle()
        arguments.putString(EXTRA_NAME, report.name)
        arguments.putString(EXTRA_ID, report.id)
        arguments.putString(EXTRA_LAB, report.labNumber)
        arguments.putBoolean(ARG_IS_FROM_SEARCH, false)
        intent.putExtras(arguments)
        startActivity(intent)
    }

    /**
     * Clears both overlay views first so the list is visible when the adapter receives the
     * reports.
     */
    override fun updateReportListingForPriority(reports: ArrayList<GlobalLabsReport>) {
        removeEmptyView()
        removeLoginView()
        binding.idReportsListView.visibility = View.VISIBLE;
        mReportsAdapter!!.setReports(reports)
    }

    /**
     * Puts the adapter in search mode before handing it the matches; the login view is left as it
     * is.
     */
    override fun showSearchPatientList(patientList: List<GlobalLabsReport>) {
        removeEmptyView()
        mReportsAdapter!!.setIsFromSearch(true)
        mReportsAdapter!!.setReports(patientList as MutableList<GlobalLabsReport>)
    }

    /**
     * Only VISIBLE or INVISIBLE are changed, so a view already GONE is left alone.
     */
    private fun removeEmptyView() {
        if (binding.includeEmptyViewContainer.root.visibility == View.VISIBLE ||
            binding.includeEmptyViewContainer.root.visibility == View.INVISIBLE
        ) {
            binding.includeEmptyViewContainer.root.visibility = View.GONE
        }
    }

    private fun removeLoginView() {
        if (binding.includeUserLoginViewContainer.root.visibility == View.VISIBLE ||
            binding.includeUserLoginViewContainer.root.visibility == View.INVISIBLE
        ) {
            binding.includeUserLoginViewContainer.root.visibility = View.GONE
        }
    }

    /**
     * Reuses the empty view to show the error text in place of the list.
     */
    override fun showError(message: String) {
        removeLoginView()
        binding.recentReportsRecyclerViewContainer.visibility = View.GONE
        binding.includeEmptyViewContainer.root.visibility = View.VISIBLE
        binding.includeEmptyViewContainer.fragmentEmptyViewTextView.text = message
    }

    /**
     * isShow false restores the list; with isShow true, isSearch picks the message, for example
     * true gives the no-search-items text.
     */
    override fun showEmptyView(isShow: Boolean, isSearch: Boolean) {

        if (isShow) {
            binding.recentReportsRecyclerViewContainer.visibility = View.GONE
            binding.includeEmptyViewContainer.root.visibility = View.VISIBLE
            binding.includeUserLoginViewContainer.root.visibility = View.GONE
            val message: String =
                (if (!isSearch) getString(R.string.label_empty_report_list) else getString(
                    R.string.no_search_items_found_message))
            binding.includeEmptyViewContainer.fragmentEmptyViewTextView.text = message
        } else {
            binding.recentReportsRecyclerViewContainer.visibility = View.VISIBLE
            binding.includeEmptyViewContainer.root.visibility = View.GONE
            binding.includeUserLoginViewContainer.root.visibility = View.GONE
        }
    }

    override fun showLoginRequired() {
        binding.recentReportsRecyclerViewContainer.visibility = View.GONE
        binding.includeEmptyViewContainer.root.visibility = View.GONE
        binding.includeUserLoginViewContainer.root.visibility = View.VISIBLE

        // Sets the listener again on each call; the new one replaces the previous one.
        binding.includeUserLoginViewContainer.loginPromptButton.setOnClickListener {
            mListener?.navigateToLoginScreen()
        }
    }

    /**
     * Start is delayed 50 ms and stop 1000 ms, so a fetch that reports start at 0 ms and stop at
     * 200 ms shows the spinner from 50 ms to 1200 ms.
     */
    override fun startRefreshLoader() {
        mHandler.postDelayed(mRunStartRefreshLoader, 50)
    }

    override fun startPagingLoader() {
        mHandler.postDelayed(mRunStartPagingLoader, 50)
    }

    override fun stopRefreshLoader() {
        mHandler.postDelayed(mRunStopRefreshLoader, 1000)
    }

    override fun stopPagingLoader() {
        mHandler.postDelayed(mRunStopPagingLoader, 1000)
    }

    /**
     * Called by swipe-to-refresh, the search text observer and onViewCreated.
     */
    override fun onRefresh() {
        removeEmptyView()
        removeLoginView()
        binding.recentReportsRecyclerViewContainer.visibility = View.VISIBLE
        // Recreated here in case a refresh arrives after onDestroyView has nulled the container.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = CompositeSubscription()
        }
        mReportsAdapter!!.clearReports()
        // The cast throws ClassCastException if the host is not a HomeActivity; an empty query is
        // sent as "".
        val searchQuery: String = (requireActivity() as HomeActivity).getSearchQuery()
        if (searchQuery.isEmpty()) {
            mReportsPresenter!!.fetchRecentReports(mCompositeSubscription!!, "")
        } else {
            mReportsPresenter!!.fetchRecentReports(mCompositeSubscription!!, searchQuery)

        }
    }

    private fun setupSwipeRefreshLayout() {
        binding.fragmentReportsSwipeToRefresh.setColorSchemeResources(
            R.color.colorPrimaryDark,
            R.color.colorAccent)
        // The fragment itself is the listener, so a pull-down gesture calls onRefresh.
        binding.fragmentReportsSwipeToRefresh.setOnRefreshListener(this)
    }

    /**
     * Implemented by the host activity and checked in onAttach; this fragment only calls
     * navigateToLoginScreen.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
        fun navigateToLoginScreen()
    }

    /**
     * Keys for the extras that onItemSelected puts in the history activity's intent.
     */
    companion object {
        const val EXTRA_NAME = "extra_name"
        const val EXTRA_ID = "extra_id"
        const val EXTRA_LAB = "extra_lab"
        const val ARG_IS_FROM_SEARCH = "ARG_IS_FROM_SEARCH"

        @JvmStatic
        fun newInstance(): ReportListingFragment {
            return ReportListingFragment()
        }
    }
}
