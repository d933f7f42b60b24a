/*
 * Shows one mixed tab's audio feed as a list of segments and loads it one page at a time.
 * onViewCreated sets up the refresh view, view models, adapter and scroll listener, then
 * getAudioList clears the list and requests page 0. The view model's LiveData delivers each page
 * to onNewAudioData, which appends the segments, stores the total count and advances nextPage.
 * Reaching the bottom of the scroll view requests the next page while the total is larger than the
 * adapter's count. A shared loading flag stops the first load, scroll paging and refreshes from
 * starting a request while one is pending.
 */
package za.co.immedia.alchemy.ondemand.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentOnDemandAudioVideoListBinding
import za.co.immedia.alchemy.mix.viewmodels.SharedViewModel
import za.co.immedia.alchemy.ondemand.adapter.OnDemandAudioParentItemAdapter
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.ondemand.viewmodel.OnDemandViewModel
import za.co.immedia.alchemy.remote.model.mix.Content
import za.co.immedia.alchemy.remote.model.mix.Image
import za.co.immedia.alchemy.remote.model.mix.Meta
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.components.TapRefreshView
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.utils.ui.DisplayUtil

class OnDemandAudioListFragment() : BaseFragment(),
        TapRefreshView.OnRefreshListener {

    // The tab is kept in the arguments so a fragment the system recreates still has it.
    constructor(mixTab: MixedTabSettings) : this() {
        arguments = Bundle().apply { putSerializable("mix_tab", mixTab) }
    }

    /**
     * requireArguments throws if no arguments were set, so the fragment must be built with the tab
     * constructor or restored by the system with those arguments.
     */
    private val mixTab by lazy { requireArguments().getSerializable("mix_tab") as MixedTabSettings }

    private lateinit var binding: FragmentOnDemandAudioVideoListBinding
    private lateinit var onDemandViewModel: OnDemandViewModel
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var parentItemAdapter: OnDemandAudioParentItemAdapter
    /**
     * Total count from the last non-empty response, compared with the adapter's count to decide
     * whether more pages exist.
     */
    private var totalAudioItems = 0
    /**
     * Index of the page to request next: reset to 0 on reload and raised only after a non-empty
     * page arrives.
     */
    private var nextPage: Int = 0
    /**
     * True from sending a request until its response is handled in onNewAudioData.
     */
    private var loading = false
    private val itemList = ArrayList<MixFeedMenuModel.Segment>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnDemandAudioVideoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh stays disabled until the first response re-enables it.
        binding.refreshView.isEnabled = false
        binding.refreshView.setOnRefreshListener(this)
        // Order matters: init creates the view models and observer, setupRecyclerView creates
        // parentItemAdapter, and getAudioList uses both, so it must run last.
        init()
        setupRecyclerView()
        getAudioList()
    }

    private fun init() {
        // adjust bottom margin of spinner
        val params = (binding.loadingIndicator.layoutParams as ConstraintLayout.LayoutParams)
        // When the playback bar is showing, the spinner is lifted by its height so the bar does
        // not cover it.
        if ((baseActivity as HomeActivity).isShowingPlaybackBar()) {
            params.bottomMargin = DisplayUtil.dpToPx(baseActivity as Context, R.dimen.playback_bar_height)
        } else {
            params.bottomMargin = 0
        }
        onDemandViewModel = ViewModelProvider(this).get(OnDemandViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        onDemandViewModel.mixFeedMenuModel.observe(viewLifecycleOwner, { onNewAudioData(it) })
    }

    override fun onResume() {
        super.onResume()
        // Registered on each resume and removed in onPause, so observers do not pile up; a
        // qualifying search change reloads from page 0.
        sharedViewModel.searchText.observe(this, Observer {
            if (sharedViewModel.shouldFetch(requireActivity() as HomeActivity, it)) {
                onRefresh()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        sharedViewModel.searchText.removeObservers(this)
        onDemandViewModel.mixFeedMenuModel.removeObservers(this)
    }

    private fun getAudioList() {
        if (!loading) {
            binding.refreshView.isEnabled = false
            binding.refreshView.isRefreshing = true
            // The reload drops the old segments and restarts from page 0.
            itemList.clear()
            parentItemAdapter.notifyItemRangeRemoved(0, parentItemAdapter.itemCount)
            nextPage = 0
            loading = true
            setFetchingContent()
            // The response arrives through the mixFeedMenuModel observer set up in init.
            onDemandViewModel.getMixFeedMenu(mixTab.secondFeed, (requireActivity() as HomeActivity).searchQuery, nextPage)
        }
    }

    private fun setFetchingContent() {
        binding.emptyView.setFetchingContent()
        binding.feedRecyclerView.visibility = View.GONE
        binding.emptyContainer.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        // The first callback opens MixItemFragment for a tapped segment, and the second opens
        // ViewAllAudioListFragment for the whole parent section.
        parentItemAdapter = OnDemandAudioParentItemAdapter(itemList, { itemModel, parentItem, position ->
            val content = itemModel.id.let { itemId ->
                itemModel.title.let { title ->
                    itemModel.image.let { itemImages ->
                        itemModel.thumbImage.let { thumbImage ->
                            itemModel.description.let { description ->
                                val images = Image(thumbImage, itemImages)
                                // create a dummy content model from segment
                                val contents = listOf(Content(itemId, title, image = images))
                                // The nested let calls only bind the segment's fields to names; a
                                // one-item content model is built from them for the item screen.
                                val meta = Meta(content = contents, description = description)
                                MixContentModel(itemId, "Audio", meta = meta)
                            }
                        }
                    }
                }
            }

            requireActivity().let {
                it as HomeActivity; it.loadFragment(MixItemFragment.newInstance(mixTab,
                        it.searchQuery, content, parentItem.title.orEmpty(), itemModel,
                        position, parentItem, ))
            }
        }, { _, parentItem, _ ->
            (requireActivity() as HomeActivity).loadFragment(ViewAllAudioListFragment.newInstance(mixTab,
                    (requireActivity() as HomeActivity).searchQuery, parentItem.id,
                    parentItem.title.orEmpty(), parentItem))
        })
        binding.feedRecyclerView.adapter = parentItemAdapter

        binding.feedRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            with(binding.scrollView) {
                // Example: last child bottom 2400, height 1800 and scrollY 600 give diff 0, so the
                // view is scrolled to its end.
                val diff = getChildAt(childCount - 1).bottom - (height + scrollY)
                // if diff is zero, then the bottom has been reached
                if (diff == 0 && !loading) {
                    // Example: a total of 25 with 20 items listed requests page nextPage; once the
                    // counts match, reaching the bottom requests nothing.
                    if (totalAudioItems > parentItemAdapter.itemCount) {
                        loading = true
                        binding.loadingIndicator.show()
                        onDemandViewModel.getMixFeedMenu(mixTab.secondFeed,
                                (requireActivity() as HomeActivity).searchQuery, nextPage)
                    }
                }
            }
        }
    }

    private fun setNoErrorMessage() {
        binding.emptyContainer.visibility = View.GONE
        binding.feedRecyclerView.visibility = View.VISIBLE
    }

    private fun onNewAudioData(result: MixFeedMenuModel?) {
        // Every response, empty or not, clears the loading state so paging and refresh can run
        // again.
        loading = false
        binding.loadingIndicator.hide()
        binding.refreshView.isEnabled = true
        binding.refreshView.isRefreshing = false
        // A null result is treated like an empty one and shows the no-results view when no
        // items are listed yet.
        if (result == null) {
            if (itemList.isEmpty()) setNoResultsFound()
            return
        }
        if (result.segments.isNotEmpty()) {
            setNoErrorMessage()
            // The total count changes only when a page carries segments.
            this.totalAudioItems = result.totalCount
            itemList.addAll(result.segments)
            parentItemAdapter.notifyDataSetChanged()
            // An empty page leaves nextPage unchanged, so the next bottom reach asks for the same
            // page again.
            nextPage++
        } else if (itemList.isEmpty()) {
            setNoResultsFound()
        }
    }

    private fun setNoResultsFound() {
        binding.emptyContainer.visibility = View.VISIBLE
        binding.feedRecyclerView.visibility = View.GONE
        binding.emptyView.setNoResultsFound()
        // With a non-blank search, the query is appended to the no-results message.
        if ((requireActivity() as HomeActivity).searchQuery.isNotBlank()) {
            binding.emptyView.setMessage(getString(R.string.no_search_results_found_body) +
                    (requireActivity() as HomeActivity).searchQuery)
        } else {
            binding.emptyView.setMessage(getString(R.string.no_content_found_body))
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh and search changes both reload from page 0, and getAudioList ignores the
        // call while a request is pending.
        getAudioList()
    }
}
