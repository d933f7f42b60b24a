/*
 * Shows a paged, three-column grid of video child segments for one category, optionally filtered
 * by a search query passed in the launch intent. onCreate reads the extras, then init registers
 * the view model observer before the first page is requested. Each request passes the current
 * nextPage. Each non-empty result appends the first segment's children, records the total count
 * and advances nextPage. Scrolling requests further pages only while no request is pending and
 * fewer items are shown than the reported total, and tapping an item opens MixItemVideoActivity
 * with that item, the latest parent segment, the query and the feed id.
 */
package za.co.immedia.alchemy.ondemand.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.FragmentOnDemandListBinding
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.ondemand.adapter.VideoChildViewAllAdapter
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.ondemand.viewmodel.OnDemandViewModel
import za.co.immedia.alchemy.remote.model.mix.Content
import za.co.immedia.alchemy.remote.model.mix.Image
import za.co.immedia.alchemy.remote.model.mix.Meta
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible

class ViewAllVideoListActivity : BaseActivity() {

    companion object {

        fun getInstance(): ViewAllVideoListActivity {
            return ViewAllVideoListActivity()
        }
    }

    lateinit var onDemandViewModel: OnDemandViewModel
    /**
     * Guards against overlapping page requests: it is set when a request starts and cleared when
     * any result arrives, including null.
     */
    var loading = false
    var categoryId = ""
    /**
     * Zero-based page index sent with the next request; it advances only after a non-empty result,
     * so a null or empty page does not skip an index.
     */
    var nextPage = 0
    /**
     * Total reported by the latest result; it stays 0 until the first page arrives, which keeps
     * onLoadMore from fetching before then.
     */
    var totalVideoItems = 0
    private var title = ""
    var searchedQuery = ""
    private var feedId = ""
    private lateinit var videoChildViewAllAdapter: VideoChildViewAllAdapter
    private val childrenList = arrayListOf<MixFeedMenuModel.Segment.ChildSegment>()
    private lateinit var binding: FragmentOnDemandListBinding
    /**
     * Reassigned on every non-empty result, so it holds the first segment of the most recent page.
     */
    private lateinit var parent: MixFeedMenuModel.Segment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All four extras are required, and a missing one throws from !! before the layout is
        // inflated; an empty "search" value means no filter.
        categoryId = intent.getStringExtra("categoryId")!!
        feedId = intent.getStringExtra("feed")!!
        title = intent.getStringExtra("title")!!
        searchedQuery = intent.getStringExtra("search")!!

        binding = FragmentOnDemandListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        init()
        setupRecyclerView()
        getVideoList()
    }

    private fun init() {
        onDemandViewModel = ViewModelProvider(this).get(OnDemandViewModel::class.java)
        // Registered before getVideoList runs so the first result is delivered to
        // onGetSBCVideoData.
        onDemandViewModel.mixFeedMenuModel.observe(this) { onGetSBCVideoData(it) }
        if (searchedQuery.isNotEmpty()) {
            binding.chipSearchText.visible()
            binding.chipSearchText.text = searchedQuery
        } else binding.chipSearchText.gone()

        // The list and page counter are reset before the unfiltered refetch, so its page 0 is not
        // appended to the filtered items.
        binding.chipSearchText.setOnCloseIconClickListener {
            binding.chipSearchText.gone()
            childrenList.clear()
            videoChildViewAllAdapter.notifyDataSetChanged()
            nextPage = 0
            searchedQuery = ""
            getVideoList()
        }
    }

    private fun getVideoList() {
        loading = true
        setFetchingContent()
        onDemandViewModel.getMixFeedCatMenu(categoryId, nextPage, searchedQuery)
    }

    private fun setFetchingContent() {
        binding.emptyView.setFetchingContent()
        binding.emptyContainer.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        videoChildViewAllAdapter = VideoChildViewAllAdapter(
            data = childrenList,
            mListener = {
                val content = MixContentModel().apply {
                    this.id = it.id
                    this.publishedAt = ""
                    this.premium = false
                    this.featured = false
                    this.sponsored = false
                    this.contentType = "Video"
                    val meta = Meta().apply {
                        val list = arrayListOf(
                            Content().apply {
                                this.id = it.id
                                this.title = it.title
                                this.author = ""
                                this.length = 0
                                this.image = Image().apply {
                                    this.original = it.image
                                    this.thumbnail = it.thumbImage
                                }
                            }
                        )
                        this.content = list
                        this.description = it.description
                    }
                    this.meta = meta
                }
                startActivity(
                    Intent(
                        this,
                        MixItemVideoActivity::class.java
                    ).putExtra("child", it)
                        .putExtra("parent", parent)
                        .putExtra("search", searchedQuery)
                        .putExtra("feed", feedId)
                )
            }
        )

        // Each list item is rendered by VideoChildViewAllAdapter.
        binding.rvSbcList.adapter = videoChildViewAllAdapter
        val layoutManager = GridLayoutManager(this, 3)
        binding.rvSbcList.layoutManager = layoutManager
        // Requests more pages as the user scrolls the grid.
        binding.rvSbcList.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // For example, with totalVideoItems 50 and 30 items shown, a request for nextPage
                // starts; once 50 are shown, no further requests are made.
                if (!loading && totalVideoItems > totalItemsCount) {
                    loading = true
                    onDemandViewModel.getMixFeedCatMenu(categoryId, nextPage, searchedQuery)
                }
            }
        })
    }

    /**
     * A null result shows the no-results state but leaves any items already loaded in the list.
     */
    private fun onGetSBCVideoData(result: MixFeedMenuModel?) {
        loading = false

        if (result == null) {
            setNoResultsFound()

        } else {
            if (!result.segments.isNullOrEmpty()) {
                totalVideoItems = result.totalCount
                parent = result.segments[0]
                // Only the first segment's children are appended; any further segments in the
                // result are ignored.
                childrenList.addAll(result.segments[0].childSegments)
                videoChildViewAllAdapter.notifyDataSetChanged()
                setNoErrorMessage()
                // For example, after pages 0 and 1 have arrived, nextPage is 2, the index sent by
                // the next scroll request.
                nextPage += 1
            } else setNoResultsFound()
        }
    }

    private fun setNoResultsFound() {
        binding.emptyView.setNoResultsFound()
    }

    private fun setNoErrorMessage() {
        binding.emptyContainer.visibility = View.GONE
        binding.rvSbcList.visibility = View.VISIBLE
    }

    override fun setupComponent(appComponent: AlchemyComponent) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The action bar's up button behaves the same as back.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
