/*
 * Shows one category's audio items in a three-column grid, loading more pages as the user scrolls
 * and optionally filtering them by a search query. newInstance stores the arguments. onViewCreated
 * hides the host's action bar, wires the view model observer, builds the adapter and requests the
 * first page. Each response reaches onGetSBCAudioData, which appends children to the shared
 * childrenList, records the total count and advances nextPage; the scroll listener reads loading
 * and totalAudioItems to decide whether to fetch again. Tapping an item wraps it in a
 * MixContentModel and pushes MixItemFragment on top.
 */
package za.co.immedia.alchemy.ondemand.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentOnDemandAudioViewAllListBinding
import za.co.immedia.alchemy.ondemand.adapter.AudioChildViewAllAdapter
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.ondemand.viewmodel.OnDemandViewModel
import za.co.immedia.alchemy.remote.model.mix.Content
import za.co.immedia.alchemy.remote.model.mix.Image
import za.co.immedia.alchemy.remote.model.mix.Meta
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible

class ViewAllAudioListFragment : BaseFragment() {
    private lateinit var binding: FragmentOnDemandAudioViewAllListBinding
    /**
     * Set true before each request and cleared when any result arrives, so the scroll listener
     * never sends a second request while one is pending.
     */
    var loading = false
    /**
     * Zero-based page index passed to getMixFeedCatMenu; it only advances after a non-empty
     * result, so a null or empty response leaves the same page to be asked for again.
     */
    var nextPage = 0
    /**
     * Total reported by the latest response; load-more stops once the adapter holds this many
     * items, e.g. total 30 with 30 loaded requests nothing more.
     */
    var totalAudioItems: Int = 0
    lateinit var onDemandViewModel: OnDemandViewModel

    private var categoryId: String = ""
    private var title: String = ""
    private var searchedQuery: String = ""
    private lateinit var parent: MixFeedMenuModel.Segment
    /**
     * Records that this fragment hid the action bar, so onStart and onStop only toggle it when
     * this screen was the one that hid it.
     */
    private var wasToolbarVisible = false
    private lateinit var mixTab: MixedTabSettings

    /**
     * The same list object is handed to the adapter, so it is changed in place and the adapter is
     * then notified, never replaced.
     */
    private var childrenList = ArrayList<MixFeedMenuModel.Segment.ChildSegment>()
    private lateinit var audioChildViewAllAdapter: AudioChildViewAllAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnDemandAudioViewAllListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be HomeActivity, or this cast throws.
        val toolbar = (activity as HomeActivity).supportActionBar
        if (toolbar != null) {
            if (toolbar.isShowing) {
                wasToolbarVisible = true
                val toolbar1 = (activity as HomeActivity).supportActionBar
                toolbar1?.hide()
            }
        }
        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The order matters: init creates the view model and setupRecyclerView creates the
        // adapter, and both exist before getAudioList sends the first request.
        init()
        setupRecyclerView()
        getAudioList()
    }


    private fun init() {
        onDemandViewModel = ViewModelProvider(this)[OnDemandViewModel::class.java]
        // Bound to the view lifecycle, this observer is the only path by which fetched pages reach
        // the fragment.
        onDemandViewModel.mixFeedMenuModel.observe(
            viewLifecycleOwner
        ) { data ->
            onGetSBCAudioData(data)
        }
        if (searchedQuery.isNotEmpty() && searchedQuery.isNotEmpty()) {
            binding.chipSearchText.visible()
            binding.chipSearchText.text = searchedQuery
        } else {
            binding.chipSearchText.gone()
        }
        // Clearing the chip resets paging: it drops the loaded items, returns to page 0 and
        // refetches the category without a filter.
        binding.chipSearchText.setOnCloseIconClickListener {
            binding.chipSearchText.gone()
            childrenList.clear()
            audioChildViewAllAdapter.notifyDataSetChanged()
            nextPage = 0
            searchedQuery = ""
            getAudioList()
        }
    }

    private fun getAudioList() {
        loading = true
        // Shows the loading state, which stays until a non-empty result hides the container in
        // setNoErrorMessage.
        setFetchingContent()
        onDemandViewModel.getMixFeedCatMenu(categoryId, nextPage, searchedQuery)
    }

    private fun setFetchingContent() {
        binding.emptyView.setFetchingContent()
        binding.emptyContainer.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        audioChildViewAllAdapter =
            AudioChildViewAllAdapter(childrenList) { item ->
                val meta = MixContentModel().apply {
                    id = item.id
                    publishedAt = ""
                    contentType = "Audio"
                    premium = false
                    sponsored = false
                    featured = false
                    this.meta = Meta().apply {
                        content = arrayListOf(
                            Content().apply {
                                id = item.id
                                title = item.title
                                image = Image().apply {
                                    original = item.image
                                    thumbnail = item.thumbImage
                                }
                                author = ""
                                length = 0
                            }
                        )
                        description = item.description
                    }
                }
                loadFragment(
                    MixItemFragment.newInstance(
                        mixTab,
                        searchedQuery,
                        meta,
                        parent.title ?: "",
                        item,
                        0,
                        parent
                    )
                )
            }
        binding.rvSBCParent.adapter = audioChildViewAllAdapter

        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvSBCParent.layoutManager = layoutManager

        binding.rvSBCParent.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            // Requests the current nextPage only when no fetch is pending and fewer items are
            // loaded than the server's total; unlike getAudioList, it leaves the loading view
            // hidden.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                if (!loading) {
                    if (totalAudioItems > totalItemsCount) {
                        loading = true
                        onDemandViewModel.getMixFeedCatMenu(categoryId, nextPage, searchedQuery)
                    }
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(
            mixTab: MixedTabSettings,
            searchedQuery: String,
            categoryId: String,
            title: String,
            parent: MixFeedMenuModel.Segment
        ): ViewAllAudioListFragment {
            // Values are assigned straight to fields; mixTab is set only here and is read when an
            // item is tapped.
            return ViewAllAudioListFragment().apply {
                this.title = title
                this.categoryId = categoryId
                this.searchedQuery = searchedQuery
                this.parent = parent
                this.title = title
                this.mixTab = mixTab
            }
        }
    }

    /**
     * A null result and a result with no segments both show no results. Only the first segment's
     * children are added, e.g. page 0 with totalCount 40 and 20 children leaves 20 items loaded
     * and nextPage at 1.
     */
    private fun onGetSBCAudioData(result: MixFeedMenuModel?) {
        loading = false
        if (result == null) {
            setNoResultsFound()
        } else {
            if (result.segments.isNotEmpty()) {
                totalAudioItems = result.totalCount
                parent = result.segments[0]
                childrenList.addAll(result.segments[0].childSegments)
                audioChildViewAllAdapter.notifyDataSetChanged()
                setNoErrorMessage()
                nextPage++
            } else {
                setNoResultsFound()
            }
        }
    }

    /**
     * Changes only the empty view's message; the container's visibility is left as it was.
     */
    private fun setNoResultsFound() {
        binding.emptyView.setNoResultsFound()
    }

    /**
     * Hides the loading or empty container and shows the grid.
     */
    private fun setNoErrorMessage() {
        binding.emptyContainer.visibility = View.GONE
        binding.rvSBCParent.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the top left Home/Up button tap
            android.R.id.home -> {
                onBackPressed()
                // Returning true marks the tap as handled, so the superclass does not process it
                // as well.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadFragment(fragment: Fragment) {
        // Add rather than replace keeps this fragment and its loaded list under the new one;
        // popping the back stack returns to it with the reverse slide animations.
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right
            ).add(R.id.frame_container, fragment).addToBackStack(null).commit()
    }

    override fun onStart() {
        super.onStart()
        // Hides the action bar again each time the fragment restarts, because onStop showed it.
        if (wasToolbarVisible) {
            val toolbar = (activity as HomeActivity).supportActionBar
            toolbar?.hide()
        }
    }

    override fun onStop() {
        super.onStop()
        // Shows the action bar again while this fragment is stopped, so other screens of the
        // activity get it back.
        if (wasToolbarVisible) {
            val toolbar = (activity as HomeActivity).supportActionBar
            toolbar?.show()
        }
    }
}
