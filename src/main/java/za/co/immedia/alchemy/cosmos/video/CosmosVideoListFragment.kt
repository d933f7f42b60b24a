/*
 * Shows a paged, searchable list of videos with swipe-to-refresh, and opens a player or an article
 * screen when an item is tapped. The first page is requested when the view is created and on each
 * refresh. Later pages are requested by the endless scroll listener. Every response arrives
 * through the view model's videosResponse and is handled by onGetVideoListData. The loading flag
 * keeps one request in flight: a refresh made meanwhile only sets refreshPending, and the handler
 * then drops that response and starts the refresh. Search text comes from the activity-scoped
 * SharedViewModel and HomeActivity's searchQuery, so the host activity must be HomeActivity.
 */
package za.co.immedia.alchemy.cosmos.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.news.CosmosNewsDetailActivity
import za.co.immedia.alchemy.cosmos.ui.OovvuuPlayerActivity
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel
import za.co.immedia.alchemy.databinding.FragmentCosmosNewsListBinding
import za.co.immedia.alchemy.mix.viewmodels.SharedViewModel
import za.co.immedia.alchemy.ondemand.adapter.VideosAdapter
import za.co.immedia.alchemy.ondemand.ui.EndlessRecyclerViewScrollListener
import za.co.immedia.alchemy.remote.model.news.VideosGetAllRequest
import za.co.immedia.alchemy.remote.model.video.VideoListResponse
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible
import za.co.immedia.commonresourcekit.playback.VideoPlayerActivity
import za.co.immedia.commonresourcekit.playback.YouTubeVideoPlaybackActivity
import za.co.immedia.helperkit.utils.YouTubeHelper

/**
 * A fragment representing a list of Items.
 */
class CosmosVideoListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var binding: FragmentCosmosNewsListBinding
    private lateinit var videosAdapter: VideosAdapter
    /**
     * Page number sent with the next request. getVideoList sets it to 1, and each response that
     * carries videos adds one, so after page 1 arrives the scroll listener asks for page 2.
     */
    var nextPage = 0
    /**
     * True from sending a request until onGetVideoListData runs. Both getVideoList and onLoadMore
     * check it, so a second request is never sent while one is out.
     */
    var loading = false
    /**
     * Set when a refresh is asked for during a request, so that the refresh starts once that
     * request's response arrives.
     */
    private var refreshPending = false

    lateinit var cosmosViewModel: CosmosViewModel
    private lateinit var sharedViewModel: SharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCosmosNewsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        setupRecyclerView()
        getVideoList()
    }

    override fun onResume() {
        super.onResume()
        // Runs setupSearch again on every resume, after init has already run it once.
        setupSearch()
    }

    private fun init() {
        binding.swipeRefresh.setOnRefreshListener(this)
        // The view model is scoped to this fragment, while the observer is tied to
        // viewLifecycleOwner so it stops receiving when the view is destroyed.
        cosmosViewModel = ViewModelProvider(this)[CosmosViewModel::class.java]
        cosmosViewModel.videosResponse.observe(viewLifecycleOwner)
        {
            onGetVideoListData(it)
        }

        setupSearch()
    }

    private fun setupSearch() {
        // Closing the search chip hides it and reloads from the start. getVideoList sets nextPage
        // to 1 whatever value it is given here.
        binding.chipSearchText.setOnCloseIconClickListener {
            gone(binding.chipSearchText)
            nextPage = 0
            onRefresh()
        }

        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        sharedViewModel.searchText.observe(viewLifecycleOwner) { newText ->
            if (sharedViewModel.shouldFetch(requireActivity() as HomeActivity, newText)) {
                onRefresh()
            }
        }
    }


    private fun setupRecyclerView() {
        // For "youtube" items, the stored url gets an "https:" prefix before both the YouTube
        // check and the extra. "oovvuu" items pass the article key and widget id to the Oovvuu
        // player. Any other type only shows a toast.
        val onItemClick = { video: VideoListResponse.Video ->
            if (video.type == "youtube") {
                val activity =
                    if (YouTubeHelper.isYoutubeUrl("https:" + video.url)) {
                        YouTubeVideoPlaybackActivity::class.java
                    } else {
                        VideoPlayerActivity::class.java
                    }
                val intent = Intent(requireContext(), activity)
                // putExtra returns the same Intent, so the new-task flag is set on the intent that
                // is started.
                intent.putExtra("video_url", "https:" + video.url).flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK
                requireContext().startActivity(intent)
            } else if (video.type == "oovvuu") {

                val intent = Intent(requireContext(), OovvuuPlayerActivity::class.java)
                intent.putExtra("news_id", video.article_key)
                intent.putExtra(
                    "widget_id",
                    video.widget_data.id
                ).flags = Intent.FLAG_ACTIVITY_NEW_TASK
                requireContext().startActivity(intent)
            } else {
                showToast("Video format type \"${video.type}\" not supported.")
            }
        }

        // The second handler opens the article screen only when article_key is non-empty. It
        // passes the item's key converted to a Long.
        videosAdapter = VideosAdapter(ArrayList(), onItemClick) {
            if (!it.article_key.isNullOrEmpty()) {
                val intent = Intent(context, CosmosNewsDetailActivity::class.java)
                intent.putExtra("ARTICLE _KEY", it.key.toLong())
                startActivity(intent)
            }
        }
        binding.feedRecyclerView.adapter = videosAdapter

        val layoutManager = LinearLayoutManager(requireContext())
        binding.feedRecyclerView.layoutManager = layoutManager
        binding.feedRecyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Further pages are requested only when no request is pending and more than 20
                // items are loaded. With 20 or fewer items, scrolling requests nothing. The page
                // sent is nextPage, which the last response has already advanced.
                if (!loading && totalItemsCount > 20) {
                    visible(binding.loadingIndicator)
                    loading = true
                    val items = listOf("widgets", "related_articles", "plain_text")
                    val publicationName = TenantConfig.getNewsPublicationName()
                    val searchQuery = (requireActivity() as HomeActivity).searchQuery
                    cosmosViewModel.getAllVideos(
                        VideosGetAllRequest(
                            false,
                            items,
                            publicationName,
                            "videos",
                            nextPage,
                            searchQuery
                        )
                    )
                }
            }
        })
    }

    private fun getVideoList() {
        // While a request is in flight a refresh is deferred, and it runs as soon as that
        // request returns.
        if (!loading) {
            // A refresh starts from an empty list at page 1 and shows the fetching state until the
            // response arrives.
            binding.swipeRefresh.isRefreshing = true
            videosAdapter.clear()
            nextPage = 1
            loading = true
            setFetchingContent()

            val items = listOf("widgets", "related_articles", "plain_text")
            val publicationName = TenantConfig.getNewsPublicationName()
            val searchQuery = (requireActivity() as HomeActivity).searchQuery
            cosmosViewModel.getAllVideos(
                VideosGetAllRequest(
                    false,
                    items,
                    publicationName,
                    "videos",
                    nextPage,
                    searchQuery
                )
            )
        } else {
            refreshPending = true
        }
    }

    private fun setFetchingContent() {
        // Hides the list behind the empty container, which shows the fetching message.
        binding.emptyView.setFetchingContent()
        gone(binding.feedRecyclerView)
        visible(binding.emptyContainer)
    }

    private fun setNoErrorMessage() {
        // Shows the list and hides the empty container.
        gone(binding.emptyContainer)
        visible(binding.feedRecyclerView)
    }

    /**
     * Handles every video response, first page and later pages alike. Clearing loading here is
     * what lets the next refresh or page request go out. A null response, or one with no videos,
     * is treated as no results when the list holds no items.
     */
    private fun onGetVideoListData(response: VideoListResponse?) {
        // Loading is cleared before the pending check, so the getVideoList call below is not
        // deferred again.
        loading = false
        if (refreshPending) {
            refreshPending = false
            getVideoList()
            return
        }
        gone(binding.loadingIndicator)
        binding.swipeRefresh.isRefreshing = false

        // An empty result shows "no results" only when nothing is loaded yet. After earlier pages,
        // the list stays as it is and nextPage does not change.
        if (response?.videos.isNullOrEmpty()) {
            if (videosAdapter.itemCount == 0) setNoResultsFound()
        } else {
            setNoErrorMessage()
            // This branch is reached only when videos is non-null and non-empty.
            videosAdapter.addItems(response?.videos!!)
            nextPage++
        }
    }

    private fun setNoResultsFound() {
        visible(binding.emptyContainer)
        gone(binding.feedRecyclerView)
        binding.emptyView.setNoResultsFound()

        // With a search active, the query is added in quotes to the message. For example, the
        // query cats gives the body text followed by 'cats'.
        if ((requireActivity() as HomeActivity).searchQuery.isNotBlank()) {
            val baseText = getString(R.string.no_search_results_found_body)
            binding.emptyView.setMessage("$baseText '${(requireActivity() as HomeActivity).searchQuery}'")
        } else {
            binding.emptyView.setMessage(getString(R.string.no_content_found_body))
        }
    }

    /**
     * Called by swipe-to-refresh, by closing the search chip and by accepted search changes. All
     * of these go through the same deferral in getVideoList.
     */
    override fun onRefresh() {
        getVideoList()
    }
}
