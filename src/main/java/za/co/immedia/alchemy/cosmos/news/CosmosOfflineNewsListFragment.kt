/*
 * Shows the user's bookmarked news articles in a vertical list, or an empty-state view when there
 * are none. After the view is created, the fragment sets the toolbar title, builds the list
 * adapter and loads the bookmarks. It reloads them whenever the activity-scoped UpdateViewModel's
 * flag emits. Each stored bookmark entity is copied into a NewsGetAllResponseItem, which is the
 * type the shared ArticleListAdapter displays. Tapping a row opens CosmosNewsDetailActivity.
 */
package za.co.immedia.alchemy.cosmos.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.Serializable
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.adapter.ArticleListAdapter
import za.co.immedia.alchemy.cosmos.viewmodel.UpdateViewModel
import za.co.immedia.alchemy.databinding.FragmentCosmosOfflineNewsListBinding
import za.co.immedia.alchemy.dlc.database.entities.NewsArticleEntity
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible
import za.co.immedia.alchemy.utils.cosmos_utils.getBookmarkedArticleList

class CosmosOfflineNewsListFragment : BaseFragment() {

    private lateinit var binding : FragmentCosmosOfflineNewsListBinding
    private lateinit var articleListAdapter: ArticleListAdapter

    /**
     * Holds the bookmark entities from the latest load, and getOfflineNews replaces it on every
     * reload.
     */
    private var articleList : List<NewsArticleEntity> = arrayListOf()

    companion object {
        fun getInstance() = CosmosOfflineNewsListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCosmosOfflineNewsListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        // This must run before getOfflineNews, which uses the lateinit adapter and would throw if
        // it were still unset.
        setupRecyclerView()
        getOfflineNews()
    }

    private fun init() {
        (activity as HomeActivity).supportActionBar?.setTitle(getString(R.string.menu_bookmark))

        // Reload the bookmarks whenever the shared update flag changes
        ViewModelProvider(requireActivity())
            .get(UpdateViewModel::class.java).updateBoolean.observe(viewLifecycleOwner) {
                getOfflineNews()
            }
    }

    private fun getOfflineNews() {
        (articleList as ArrayList<NewsArticleEntity>).clear()
        // An empty result switches to the no-bookmarks view, and any other result fills the list.
        articleList = getBookmarkedArticleList()

        if (articleList.isEmpty()) {
            // Clearing stops a list from an earlier load from staying on screen behind the empty
            // view.
            articleListAdapter.clear()
            setNoResultsFound()
        }
        else {
            setNoErrorMessage()

            // This local list of adapter items shadows the field, so the entity list is reached as
            // this.articleList.
            val articleList = arrayListOf<NewsGetAllResponse.NewsGetAllResponseItem>()
            this.articleList.forEach {
                // Only these nine fields are copied from each entity's newsItem.
                articleList.add(
                    NewsGetAllResponse.NewsGetAllResponseItem(
                        title = it.newsItem.title,
                        content_type = it.newsItem.content_type,
                        subsection = it.newsItem.subsection,
                        sections = it.newsItem.sections,
                        section = it.newsItem.section,
                        images = it.newsItem.images,
                        sponsor = it.newsItem.sponsor,
                        key = it.newsItem.key,
                        count_video = it.newsItem.count_video
                    )
                )
            }

            // The adapter is cleared before adding, so repeated reloads from the observer replace
            // the rows instead of appending duplicates.
            articleListAdapter.clear()
            articleListAdapter.addItems(articleList)
        }
    }

    private fun setupRecyclerView() {
        // The click handler passes the item's key and the whole item to the detail screen.
        articleListAdapter = ArticleListAdapter(ArrayList()) { newsItem, position ->
            val intent = Intent(context, CosmosNewsDetailActivity::class.java)
            intent.putExtra("ARTICLE _KEY", newsItem.key)
            // The cast throws at runtime unless the item type implements Serializable.
            intent.putExtra("ARTICLE_ITEM", newsItem as Serializable)

            startActivity(intent)
        }

        binding.recyclerView.adapter = articleListAdapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun setNoErrorMessage() {
        gone(binding.emptyView)
        visible(binding.recyclerView)
    }

    /**
     * The empty view is given the no-bookmarks title and message, and the list is hidden.
     */
    private fun setNoResultsFound() {
        visible(binding.emptyView)
        gone(binding.recyclerView)
        binding.emptyView.setNoResultsFound()
        binding.emptyView.setTitle(R.string.no_bookmarks_found)
        binding.emptyView.setMessage(R.string.no_content_found_body)
    }
}
