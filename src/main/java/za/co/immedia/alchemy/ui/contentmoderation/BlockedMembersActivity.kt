/*
 * Shows blocked members as a paged, scrolling list and lets each be unblocked. onCreate requests
 * page 0 through cmPresenter, and the results come back to showBlockedUsers, which appends
 * non-empty pages to blockedUserAdapter and advances nextPageNo. The scroll listener requests
 * nextPageNo again when the list nears its end, and uses previousPageNo to avoid repeating a
 * request. Unblocking runs from the adapter's onUnblockSelected through cmPresenter to
 * showUserUnblocked, which removes the row.
 */
package za.co.immedia.alchemy.ui.contentmoderation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ActivityBlockedMembersBinding
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.ContentModerationModule
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.di.interfaces.DaggerContentModerationComponent
import za.co.immedia.alchemy.models.contentmoderation.BlockedUserResponse
import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent
import za.co.immedia.alchemy.models.contentmoderation.ReportedUsersResponse
import za.co.immedia.alchemy.models.devices.DeviceResponse
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.ui.contentmoderation.adapters.BlockedUserAdapter
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView

class BlockedMembersActivity : BaseActivity(), CMView, BlockedUserAdapter.UnblockListener {

    /**
     * Set by setupComponent; as a lateinit property it throws if fetchBlockedUsers or
     * onUnblockSelected runs before injection.
     */
    @Inject
    lateinit var cmPresenter: CMPresenter

    private lateinit var binding: ActivityBlockedMembersBinding

    /**
     * Page to request next: starts at 0 and grows by one only when a page arrives with at least
     * one item.
     */
    private var nextPageNo = 0
    /**
     * Last page requested. While it equals nextPageNo, a request is outstanding or the last page
     * was empty, so scrolling asks for nothing.
     */
    private var previousPageNo: Int? = null
    /**
     * Created with the activity so pages can be appended whether or not initRecycler has attached
     * it yet.
     */
    private var blockedUserAdapter: BlockedUserAdapter =
        BlockedUserAdapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockedMembersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.let { actionBar ->
            title = "Blocked Members"
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        // Marking page 0 as requested keeps the scroll listener from sending a second page-0
        // request before the first answer arrives.
        previousPageNo = nextPageNo
        fetchBlockedUsers(nextPageNo)
        initRecycler()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the content moderation component from the app component, hands this activity to both
     * modules and fills cmPresenter.
     */
    override fun setupComponent(appComponent: AlchemyComponent) {
        DaggerContentModerationComponent
            .builder()
            .alchemyComponent(appComponent)
            .alchemyModule(AlchemyModule(this))
            .contentModerationModule(ContentModerationModule(this))
            .build()
            .inject(this)
    }

    private fun fetchBlockedUsers(nextPageNo: Int) {
        showLoadingIndicator()
        cmPresenter.getBlockedUsers(nextPageNo)
    }

    override fun showBlockedUsers(blockedUserResponse: BlockedUserResponse?) {

        blockedUserResponse?.let { blockedUser ->
            blockedUser.blockedUserList?.let {
                // A null response or a null list leaves the view unchanged, while an empty first
                // page shows the empty view. In both cases the loading indicator is then dismissed.
                if (it.size > 0) {
                    this@BlockedMembersActivity.updateAdapter(it)
                    // Only a non-empty page moves nextPageNo past previousPageNo, and that gap is
                    // what allows the next scroll-triggered request.
                    nextPageNo++
                    binding.blockedMembersRecyclerView.visibility = View.VISIBLE
                } else if (nextPageNo == 0) {
                    showEmptyView()
                }
            }
        }
        dismissLoadingIndicator()
    }

    private fun initRecycler() {
        binding.blockedMembersRecyclerView.apply {
            // The listener is set on the adapter before the adapter is attached, so rows can
            // report unblock taps back to this activity.
            blockedUserAdapter.setUnblockListener(this@BlockedMembersActivity)
            adapter = blockedUserAdapter
            layoutManager =
                LinearLayoutManager(this@BlockedMembersActivity)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItems = linearLayoutManager.itemCount
                    val lastItemVisible = linearLayoutManager.findLastVisibleItemPosition()
                    // Paging only runs once previousPageNo is non-null; onCreate sets it for the
                    // first page and each non-empty page received advances nextPageNo.
                    if (previousPageNo != null && shouldFetchNextPage(totalItems, lastItemVisible)) {
                        // Recorded before the request, so later scroll events see nextPageNo ==
                        // previousPageNo and send nothing until the page arrives.
                        previousPageNo = nextPageNo
                        fetchBlockedUsers(nextPageNo)
                    }
                }
            })
        }
    }

    private fun showLoadingIndicator() {
        binding.blockedMemberLoadingIndicator.visibility = View.VISIBLE
    }

    private fun dismissLoadingIndicator() {
        binding.blockedMemberLoadingIndicator.visibility = View.GONE
    }

    /**
     * Fetch when a page other than the last requested one is due and the list is scrolled near its end.
     */
    private fun shouldFetchNextPage(totalItems: Int, lastItemVisible: Int): Boolean {
        // Example: page 0 returned 20 items, so nextPageNo is 1 and previousPageNo is 0; at last
        // visible position 16, 16 + 4 >= 20 and page 1 is fetched. The non-null assertion relies
        // on the caller's null check.
        return nextPageNo != previousPageNo!! && lastItemVisible + 4 >= totalItems
    }

    override val compositeSubscription: CompositeSubscription
        get() = CompositeSubscription()

    /**
     * These CMView hooks have empty bodies; this screen toggles blockedMemberLoadingIndicator
     * itself.
     */
    override fun displayLoadingIndicator() {
    }

    override fun hideLoadingIndicator() {
    }

    override fun showEmptyView() {
        binding.blockedMembersRecyclerView.visibility = View.GONE
        binding.blockedMemberLoadingIndicator.visibility = View.VISIBLE
    }

    /**
     * Called by the adapter with the row's position, which goes through cmPresenter to
     * showUserUnblocked. A null userId sends no request.
     */
    override fun onUnblockSelected(userId: String?, position: Int) {
        showLoadingIndicator()
        userId?.let {
            cmPresenter.unblockUser(it, position)
        }
    }

    override fun showUserUnblocked(position: Int) {

        // Removes the row at the position first given to onUnblockSelected, then hides the
        // indicator and confirms with a short toast.
        blockedUserAdapter.removeListItem(position)
        dismissLoadingIndicator()
        Toast.makeText(
            this,
            getString(R.string.cm_unblock_user_success),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    /**
     * This and the other report and device callbacks below have empty bodies, so those results
     * change nothing on this screen.
     */
    override fun initMultiPickerWidget(reportCategories: List<ReportCategories>) {
    }

    override fun showUserDevices(deviceResponseList: List<DeviceResponse>?) {
    }

    override fun showContentReportedDialog(reportedContent: ReportedContent?) {
    }

    override fun showReportedUsers(reportedUserResponse: ReportedUsersResponse?) {
    }

    override fun showReportedContent(reportedContent: List<ReportedContent>) {
    }


    private fun updateAdapter(blockedUsers: List<BlockedUsers>) {
        // Called once for each non-empty page from showBlockedUsers.
        this.blockedUserAdapter.addItems(blockedUsers)
    }
}
