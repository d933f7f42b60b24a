/*
 * A paged list sits over one shared itemList, which the adapter reads and the fragment fills in
 * place. onRefresh clears the list and asks the view model for page 0. The scroll listener asks
 * for nextPage once the scroll view reaches its bottom. Each answer comes back through the
 * LiveData observer into onNewVideoData, which appends the rows and advances nextPage. The loading
 * flag keeps one request in flight at a time. While the fragment is resumed, a new search text
 * from the activity-wide SharedViewModel starts the list over.
 */
package za.co.immedia.alchemy.ondemand.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentOnDemandAudioVideoListBinding
import za.co.immedia.alchemy.mix.viewmodels.SharedViewModel
import za.co.immedia.alchemy.ondemand.adapter.OnDemandVideoParentItemAdapter
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.ondemand.viewmodel.OnDemandViewModel
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.components.TapRefreshView
import za.co.immedia.alchemy.ui.home.HomeActivity

/**
 * The video Home page of an on-demand tab: the tab's feed menu (mixTab.feed) as rows of programmes,
 * page by page. A programme opens in MixItemVideoActivity, a row's "view all" in
 * ViewAllVideoListActivity.
 */
class OnDemandVideoListFragment() : BaseFragment(),
        TapRefreshView.OnRefreshListener {

    // The tab is kept in the arguments so a fragment the system recreates still has it.
    constructor(mixTab: MixedTabSettings) : this() {
        // Stored under "mix_tab", the key the lazy mixTab reads.
        arguments = Bundle().apply { putSerializable("mix_tab", mixTab) }
    }

    /**
     * Throws on first use when the fragment was created without the tab argument.
     */
    private val mixTab by lazy { requireArguments().getSerializable("mix_tab") as MixedTabSettings }

    private lateinit var binding: FragmentOnDemandAudioVideoListBinding
    private lateinit var onDemandViewModel: OnDemandViewModel
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var parentItemAdapter: OnDemandVideoParentItemAdapter
    /**
     * The adapter holds this same list, so rows are added or removed here and the adapter is then
     * notified.
     */
    private val itemList = ArrayList<MixFeedMenuModel.Segment>()
    /**
     * The server's totalCount from the latest page; paging stops once the adapter holds that many
     * items, and at 0 (before any result) it never starts.
     */
    private var totalItems = 0
    /**
     * The page index sent with the next request; onRefresh resets it to 0 and each non-empty
     * result adds one.
     */
    private var nextPage = 0
    /**
     * Set before each request and cleared by any answer, even a null one, so a second request
     * can't start while one is in flight.
     */
    private var loading = false

    /**
     * Read from HomeActivity on every use, so each request carries the current text; hosting the
     * fragment in another activity makes this cast throw.
     */
    private val searchQuery get() = (requireActivity() as HomeActivity).searchQuery

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnDemandAudioVideoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh stays off until the first answer arrives, where onNewVideoData turns it
        // on.
        binding.refreshView.isEnabled = false
        binding.refreshView.setOnRefreshListener(this)
        // This view model belongs to the fragment; SharedViewModel belongs to the activity, so it
        // is the same instance the activity's search bar writes to.
        onDemandViewModel = ViewModelProvider(this).get(OnDemandViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        // Tied to the view's lifecycle, so answers stop arriving once the view is destroyed.
        onDemandViewModel.mixFeedMenuModel.observe(viewLifecycleOwner, { onNewVideoData(it) })
        // The first callback opens a programme with its row as parent; the second opens the whole
        // row.
        parentItemAdapter = OnDemandVideoParentItemAdapter(itemList, { child, parent ->
            startActivity(Intent(requireContext(), MixItemVideoActivity::class.java)
                    .putExtra("child", child)
                    .putExtra("parent", parent)
                    .putExtra("search", searchQuery)
                    .putExtra("feed", mixTab.feed))
        }, { parent ->
            startActivity(Intent(requireContext(), ViewAllVideoListActivity::class.java)
                    .putExtra("categoryId", parent.id)
                    .putExtra("feed", mixTab.feed)
                    .putExtra("title", parent.title.orEmpty())
                    .putExtra("search", searchQuery))
        })
        binding.feedRecyclerView.adapter = parentItemAdapter
        binding.feedRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            with(binding.scrollView) {
                // The last child's bottom minus the visible bottom edge is 0 at the end of the
                // scroll: with bottom 2400, height 800 and scrollY 1600 it is 0. With totalItems
                // 25 and 20 items shown a page is fetched; at 25 it stops.
                if (getChildAt(childCount - 1).bottom - (height + scrollY) == 0 && !loading
                        && totalItems > parentItemAdapter.itemCount) {
                    loading = true
                    binding.loadingIndicator.show()
                    // nextPage is advanced only when the answer comes, in onNewVideoData.
                    onDemandViewModel.getMixFeedMenu(mixTab.feed, searchQuery, nextPage)
                }
            }
        }
        // Called last, once binding, adapter and view models are ready, since it uses all of them.
        onRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The search box's text, as the audio page follows it.
        sharedViewModel.searchText.observe(this, Observer {
            // LiveData hands its current value to each new observer, so every resume can deliver
            // the same text again; shouldFetch decides whether it calls for a new list.
            if (sharedViewModel.shouldFetch(requireActivity() as HomeActivity, it)) {
                onRefresh()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the observe call in onResume; without this removal each resume would add
        // another observer, and each new search would refresh several times.
        sharedViewModel.searchText.removeObservers(this)
    }

    override fun onRefresh() {
        // A refresh while a page is loading is dropped.
        if (loading) return
        binding.refreshView.isRefreshing = true
        // Notified before clear so the removed range still has the old size.
        parentItemAdapter.notifyItemRangeRemoved(0, itemList.size)
        itemList.clear()
        nextPage = 0
        loading = true
        binding.emptyView.setFetchingContent()
        // The empty container shows the "fetching" state until the first page arrives.
        binding.feedRecyclerView.visibility = View.GONE
        binding.emptyContainer.visibility = View.VISIBLE
        onDemandViewModel.getMixFeedMenu(mixTab.feed, searchQuery, nextPage)
    }

    private fun onNewVideoData(result: MixFeedMenuModel?) {
        loading = false
        binding.loadingIndicator.hide()
        binding.refreshView.isEnabled = true
        binding.refreshView.isRefreshing = false
        // A null or empty answer changes nothing once rows are shown, so paging just stops; with
        // no rows at all it shows the no-results state.
        if (result != null && result.segments.isNotEmpty()) {
            binding.emptyContainer.visibility = View.GONE
            binding.feedRecyclerView.visibility = View.VISIBLE
            // Overwritten with each page's count.
            totalItems = result.totalCount
            itemList.addAll(result.segments)
            parentItemAdapter.notifyDataSetChanged()
            // Advanced only on a non-empty page, so a failed page is asked for again by the next
            // scroll to the bottom.
            nextPage++
        } else if (itemList.isEmpty()) {
            binding.emptyContainer.visibility = View.VISIBLE
            binding.feedRecyclerView.visibility = View.GONE
            binding.emptyView.setNoResultsFound()
            // A blank query, spaces included, counts as no search; otherwise the query text is
            // appended to the search message.
            binding.emptyView.setMessage(if (searchQuery.isNotBlank())
                getString(R.string.no_search_results_found_body) + searchQuery
            else getString(R.string.no_content_found_body))
        }
    }
}
