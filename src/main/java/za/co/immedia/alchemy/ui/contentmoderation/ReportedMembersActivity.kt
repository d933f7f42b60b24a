/*
 * Shows the reported members list for moderation. onCreate inflates the view binding, sets up the
 * action bar and asks the injected CMPresenter for the first page through fetchReportedUsers,
 * which also shows the loading indicator. The presenter answers through the CMView callbacks:
 * showReportedUsers appends the results to the adapter and reveals the list, or falls back to
 * showEmptyView, and then hides the indicator. cmPresenter is filled by setupComponent, and it has
 * to be set before fetchReportedUsers reads it in onCreate.
 */
package za.co.immedia.alchemy.ui.contentmoderation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.databinding.ActivityReportedUsersBinding
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.ContentModerationModule
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.di.interfaces.DaggerContentModerationComponent
import za.co.immedia.alchemy.models.contentmoderation.BlockedUserResponse
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent
import za.co.immedia.alchemy.models.contentmoderation.ReportedUser
import za.co.immedia.alchemy.models.contentmoderation.ReportedUsersResponse
import za.co.immedia.alchemy.models.devices.DeviceResponse
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.ui.contentmoderation.adapters.BlockedUserAdapter
import za.co.immedia.alchemy.ui.contentmoderation.adapters.ReportedUserAdapter
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView

class ReportedMembersActivity : BaseActivity(), CMView, BlockedUserAdapter.UnblockListener {

    /**
     * Filled by the Dagger inject call in setupComponent. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cmPresenter: CMPresenter
    private lateinit var binding: ActivityReportedUsersBinding
    /**
     * Created together with the activity and backed by a mutable list the adapter owns. Results
     * can therefore be appended through addItems before or after the RecyclerView is attached.
     */
    private var reportedUsersAdapter: ReportedUserAdapter =
        ReportedUserAdapter(mutableListOf<ReportedUser>())
    /**
     * Page number handed to the presenter. It starts at 0, and this class only ever requests that
     * page.
     */
    private var nextPageNo: Int=0
    private var previousPageNo:Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportedUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title is set on the activity itself, but only when an action bar exists.
        supportActionBar?.let {
            title = "Reported Members"
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        // Either call order works. Items added to the already-built adapter before initRecycler
        // attaches it still appear once it is attached.
        fetchReportedUsers(nextPageNo)
        initRecycler()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The action bar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setupComponent(appComponent: AlchemyComponent) {
        // Builds the component from the app-wide component plus two modules constructed with this
        // activity, then injects cmPresenter.
        DaggerContentModerationComponent.builder()
            .alchemyComponent(appComponent)
            .alchemyModule(AlchemyModule(this))
            .contentModerationModule(ContentModerationModule(this))
            .build().inject(this)
    }

    override val compositeSubscription: CompositeSubscription
        get() = CompositeSubscription()

    override fun displayLoadingIndicator() {

    }

    private fun fetchReportedUsers(nextPageNo: Int) {
        showLoadingIndicator()
        cmPresenter.getReportedUsers(nextPageNo)

    }

    override fun initMultiPickerWidget(reportCategories: List<ReportCategories>) {

    }

    /**
     * Presenter callback. A null response changes no list state but still hides the indicator. A
     * null or empty result goes to showEmptyView. With 3 users in the result and 5 already shown,
     * the list grows to 8.
     */
    override fun showReportedUsers(reportedUserResponse: ReportedUsersResponse?) {
        reportedUserResponse?.let {
            if (it.result.isNullOrEmpty().not()) {
                updateAdapter(it.result as MutableList<ReportedUser>)
                binding.reportedMembersRecyclerView.visibility = View.VISIBLE
            } else {
                showEmptyView()
            }
        }
        // Runs in every branch, so the indicator is hidden even when the response is null.
        hideLoadingIndicator()
    }

    /**
     * Vertical list with a divider line between rows.
     */
    private fun initRecycler() {
        binding.reportedMembersRecyclerView.apply {
            adapter = reportedUsersAdapter
            this.layoutManager = LinearLayoutManager(this@ReportedMembersActivity)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }
            })

        }
    }

    override fun showUserDevices(deviceResponseList: List<DeviceResponse>?) {

    }

    private fun showLoadingIndicator() {
        binding.reportedMemberLoadingIndicator.visibility = View.VISIBLE
    }

    override fun hideLoadingIndicator() {
        binding.reportedMemberLoadingIndicator.visibility = View.GONE
    }

    override fun showEmptyView() {
        binding.reportedMembersRecyclerView.visibility = View.GONE
        binding.reportedMemberLoadingIndicator.visibility = View.VISIBLE

    }

    override fun showContentReportedDialog(reportedContent: ReportedContent?) {

    }

    override fun onUnblockSelected(userId: String?, position: Int) {

    }

    override fun showBlockedUsers(blockedUserResponse: BlockedUserResponse?) {

    }

    override fun showReportedContent(reportedContent: List<ReportedContent>) {

    }

    override fun showUserUnblocked(position: Int) {

    }
    /**
     * Appends rather than replaces, so handing over the same page twice lists its members twice.
     */
    private fun updateAdapter(blockedUsers: MutableList<ReportedUser>) {
        if (reportedUsersAdapter != null) {
            reportedUsersAdapter.addItems(blockedUsers)
        }
    }

}
