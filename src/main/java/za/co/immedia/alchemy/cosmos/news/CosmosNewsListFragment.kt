/*
 * Shows a paged, filterable news list inside HomeActivity, using CosmosViewModel for requests and
 * an ArticleListAdapter for rows. onViewCreated wires the observers, builds the list and calls
 * getAllSection, which clears the list and requests page 1, plus the section list while none is
 * held. Each news response reaches onGetNewsList, which appends items and advances nextPage;
 * scrolling near the end requests the following page. The loading flag is shared by first-page and
 * load-more fetches, and a refresh asked for during a fetch is recorded in refreshPending and
 * replayed when that fetch's response arrives. The section and subsection fields narrow every
 * request; picking a category sets one and clears the other.
 */
package za.co.immedia.alchemy.cosmos.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.Serializable
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.adapter.ArticleListAdapter
import za.co.immedia.alchemy.cosmos.helper.CosmosWidgetHelper
import za.co.immedia.alchemy.cosmos.ui.bottomsheet.NewsCategoriesBottomSheet
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel
import za.co.immedia.alchemy.databinding.FragmentCosmosNewsListBinding
import za.co.immedia.alchemy.mix.listeners.NewsCategoryActionListener
import za.co.immedia.alchemy.mix.viewmodels.SharedViewModel
import za.co.immedia.alchemy.ondemand.ui.EndlessRecyclerViewScrollListener
import za.co.immedia.alchemy.remote.model.news.NewsGetAllRequest
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse.NewsGetAllResponseItem
import za.co.immedia.alchemy.remote.model.news.NewsSectionRequest
import za.co.immedia.alchemy.remote.model.news.NewsSectionResponse
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.browserIntent
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible

class CosmosNewsListFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener, NewsCategoryActionListener {

    lateinit var cosmosViewModel: CosmosViewModel
    lateinit var binding: FragmentCosmosNewsListBinding
    /**
     * Null until a non-empty section response arrives; while null the filter button does nothing
     * and every refresh asks for sections again.
     */
    private var newsSectionResponse : ArrayList<NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem>? = null
    private lateinit var articleListAdapter: ArticleListAdapter
    /**
     * True from the moment a news request is issued until onGetNewsList runs; both onLoadMore and
     * getAllSection check it.
     */
    var loading = false
    var section = ""
    var subsection = ""
    /**
     * One-based page sent with the next request; reset to 1 by getAllSection and raised by one
     * only when a non-empty page arrives.
     */
    var nextPage = 1
    private var refreshPending = false
    private lateinit var sharedViewModel : SharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCosmosNewsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupRecyclerView()
        getAllSection()

    }

    private fun init() {

        binding.swipeRefresh.setOnRefreshListener(this)
        cosmosViewModel = ViewModelProvider(this).get(CosmosViewModel::class.java)
        // Every news response, first page or later, goes through onGetNewsList, which is also what
        // clears loading.
        cosmosViewModel.newsResponse.observe(viewLifecycleOwner, { onGetNewsList(it) })
        cosmosViewModel.newsSectionResponse.observe(viewLifecycleOwner, {
            // Null or empty section responses are ignored, so newsSectionResponse stays null and
            // the next refresh requests sections again.
            if (it != null && it.isNotEmpty()) onGetSections(it)
        })

        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        binding.chipSearchText.setOnCloseIconClickListener {
            gone(binding.chipSearchText)
            section = ""
            subsection = ""
            onRefresh()
        }

        setupFilter()

    }

    /**
     * Runs from init and again from onResume, so the filter button's click listener points at this
     * fragment after each resume.
     */
    private fun setupFilter() {
        (requireActivity() as HomeActivity).filter.setOnClickListener {
            // A click before the sections have loaded is ignored.
            val categories = newsSectionResponse ?: return@setOnClickListener
            NewsCategoriesBottomSheet.newBuilder(baseActivity as AppCompatActivity)
                .setCategories(categories)
                .setCategorySelectedListener(this)
                .setCancelable(false)
                .show()
        }

        sharedViewModel.searchText
            .observe(viewLifecycleOwner, {
                // A search-text change triggers a refresh only when shouldFetch returns true for
                // that text.
                if(sharedViewModel.shouldFetch(requireActivity() as HomeActivity, it)) {
                    onRefresh()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        setupFilter()
    }

    override fun onPause() {
        super.onPause()

    }

    private fun onGetSections(it: NewsSectionResponse?) {
        if (it == null) return
        // Only the first sub-list of the response is used, with every item marked hideInApp
        // removed.
        this.newsSectionResponse = it[0].filter { !it.hideInApp } as ArrayList<NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem>
        setHasOptionsMenu(true)
    }

    private fun setupRecyclerView() {
        articleListAdapter = ArticleListAdapter(ArrayList()) { newsItem, position ->
            val intent = Intent(requireContext(), CosmosNewsDetailActivity::class.java)
            intent.putExtra("ARTICLE _KEY", newsItem.key)
            // The detail screen receives the article's key and the whole item as a Serializable
            // extra.
            intent.putExtra("ARTICLE_ITEM", newsItem as Serializable)
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            requireActivity().startActivity(intent)
        }
        binding.feedRecyclerView.adapter = articleListAdapter
        val divider = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        binding.feedRecyclerView.addItemDecoration(divider)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.feedRecyclerView.layoutManager = layoutManager
        binding.feedRecyclerView.apply {
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(
                layoutManager
            ) {
                // The page argument is not used; the request takes the fragment's nextPage, so
                // paging follows the count of non-empty responses rather than the listener's own
                // counter.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // While a fetch is running, further scroll events send nothing.
                    if (!loading) {
                        visible(binding.loadingIndicator)
                        loading = true

                        cosmosViewModel.getAllNews(
                            NewsGetAllRequest(
                                trim_featured_list = false,
                                exclude_fields = listOf(
                                    "widgets",
                                    "related_articles",
                                    "plain_text"
                                ),
                                publication = TenantConfig.getNewsPublicationName(),
                                page = this@CosmosNewsListFragment.nextPage,
                                query = (requireActivity() as HomeActivity).searchQuery,
                                section = section,
                                subsection = subsection,
                                access_token = CosmosWidgetHelper.getAccessToken(requireContext())
                            )
                        )
                    }
                }
            })
        }
    }

    /**
     * Clears the list and fetches page 1 with the current search query, section and subsection.
     */
    private fun getAllSection() {
        // A refresh requested while any fetch is running is deferred, and it runs as soon as
        // that fetch returns.
        if (loading) {
            refreshPending = true
            return
        }
        binding.swipeRefresh.isRefreshing = true
        // The list is cleared and the page reset before the request goes out, so the response is
        // appended to an empty adapter.
        articleListAdapter.clear()
        nextPage = 1
        loading = true
        setFetchingContent()

        if (newsSectionResponse == null) {
            cosmosViewModel.getAllSection(
                NewsSectionRequest(
                    TenantConfig.getNewsPublicationName()
                )
            )
        }

        cosmosViewModel.getAllNews(
            NewsGetAllRequest(
                trim_featured_list = false,
                exclude_fields = listOf("widgets", "related_articles", "plain_text"),
                publication = TenantConfig.getNewsPublicationName(),
                page = nextPage,
                query = (requireActivity() as HomeActivity).searchQuery,
                section = section,
                subsection = subsection,
                access_token = CosmosWidgetHelper.getAccessToken(requireContext())
            )
        )
    }

    /**
     * Hides the list and shows the empty container in its fetching state; setNoErrorMessage
     * reverses this when results arrive.
     */
    private fun setFetchingContent() {
        binding.emptyView.setFetchingContent()
        gone(binding.feedRecyclerView)
        visible(binding.emptyContainer)
    }

    private fun setNoErrorMessage() {
        gone(binding.emptyContainer)
        visible(binding.feedRecyclerView)
    }

    private fun onGetNewsList(it: NewsGetAllResponse?) {
        this.loading = false
        // A refresh requested mid-fetch wins: this response is discarded and page 1 is requested
        // again with the current filters, leaving the swipe spinner on.
        if (refreshPending) {
            refreshPending = false
            getAllSection()
            return
        }
        gone(binding.loadingIndicator)
        binding.swipeRefresh.isRefreshing = false
        // An empty or null page changes the screen only on page 1, through setNoResultsFound; on
        // later pages the list simply stops growing and nextPage is not raised.
        if (it == null || it.isEmpty()) {
            setNoResultsFound()
            return
        } else if (it.isNullOrEmpty()) {
            if (nextPage == 1) {
                setNoResultsFound()
            }
        } else {
            setNoErrorMessage()
            // Adverts are mixed in only when an advert key is configured.
            if(TenantConfig.getAdmobRewindKey() != null) {
                // Interleave advert placeholders between the articles
                var counter = 0
                val list = ArrayList<NewsGetAllResponseItem>()
                it.forEach {
                    list.add(it)
                    if(counter != 0) {
                        // Counting articles from 0, an advert follows indices 3, 6, 9, 12 and so
                        // on; for example 10 articles give adverts after indices 3, 6 and 9, 13
                        // rows in all.
                        if(counter == 3 || (counter > 5 && counter % 3 == 0)) {
                            list.add(NewsGetAllResponseItem(isAdvert = true))
                        }
                    }
                    counter++
                }
                // Always show at least one advert
                if(list.none { it.isAdvert }) {
                    list.add(NewsGetAllResponseItem(isAdvert = true))
                }
                articleListAdapter.addItems(list)
            } else {
                articleListAdapter.addItems(it)

            }
            // Advanced once per non-empty page, so the next load-more asks for the page after this
            // one.
            nextPage = nextPage + 1
        }
    }

    private fun setNoResultsFound() {
        // Later pages that come back empty leave the rows already shown in place.
        if (nextPage != 1) return
        visible(binding.emptyContainer)
        gone(binding.feedRecyclerView)
        binding.emptyView.setNoResultsFound()
        val searchText = (requireActivity() as HomeActivity).searchQuery
        // With a search active the message ends with the search text in quotes; otherwise a
        // generic no-content message is used.
        if(searchText.isNotBlank()) {
            binding.emptyView.setMessage("${getString(R.string.no_search_results_found_body)} '$searchText'")
        } else {
            binding.emptyView.setMessage(getString(R.string.no_content_found_body))
        }
    }

    /**
     * Used by swipe-to-refresh, chip closing, search changes and category picks alike, so each
     * goes through the deferral in getAllSection.
     */
    override fun onRefresh() {
        getAllSection()
    }

    override fun onCategorySelected(parentItem: NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem) {
        // A category with a link opens it in the browser and leaves the current filter and list
        // unchanged.
        if(parentItem.link.isNullOrEmpty()) {
            subsection = ""
            // Selecting a section clears any subsection, so only one filter applies at a time, and
            // the chip shows the chosen name.
            section = parentItem.id
            visible(binding.chipSearchText)
            binding.chipSearchText.text = parentItem.name
            onRefresh()
        } else {
            browserIntent(requireContext(), parentItem.link)
        }
    }

    override fun onSubCategorySelected(section: NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem.Section) {
        if(section.link.isNullOrEmpty()) {
            // The parameter shadows the section property, so the property is cleared through
            // this.section before the subsection id is set.
            this.section = ""
            subsection = section.id
            visible(binding.chipSearchText)
            binding.chipSearchText.text = section.name
            onRefresh()
        } else {
            browserIntent(requireContext(), section.link)
        }

    }

}
