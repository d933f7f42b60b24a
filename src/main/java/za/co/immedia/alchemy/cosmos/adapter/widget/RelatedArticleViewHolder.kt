/*
 * Shows a widget's related articles as a nested vertical list inside the news detail list. Each
 * bind builds a new layout manager and a NewsDetailRelatedArticleAdapter over the widget's
 * articles. The adapter forwards each tapped article and its position to relatedItemClick. The
 * divider is added only on the first bind of this RecyclerView.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.NewsDetailWidgetRelatedArticleBinding
import za.co.immedia.alchemy.ondemand.adapter.NewsDetailRelatedArticleAdapter
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse

/**
 * [RelatedArticleViewHolder] view holder class for Related Article WidgetType
 */

class RelatedArticleViewHolder(val binding: NewsDetailWidgetRelatedArticleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(parentItem: NewsDetailResponse.Widget, relatedItemClick: (NewsDetailResponse.Widget.Data.Article, Int) -> Unit) {
        val linearLayoutManager = LinearLayoutManager(binding.rvRelatedArticle.context, RecyclerView.VERTICAL, false)
        // Prefetching as many items as there are articles lets the whole nested list be laid out
        // ahead of time when the outer list prefetches this row.
        linearLayoutManager.initialPrefetchItemCount = parentItem.data.articles.size

        val newsDetailRelatedArticleAdapter = NewsDetailRelatedArticleAdapter(parentItem.data.articles) { newsArticle: NewsDetailResponse.Widget.Data.Article, position: Int -> relatedItemClick.invoke(newsArticle, position) }

        binding.rvRelatedArticle.layoutManager = linearLayoutManager
        binding.rvRelatedArticle.adapter = newsDetailRelatedArticleAdapter

        // The divider decoration is added only once; a recycled holder keeps the decoration
        // already on its RecyclerView.
        if (binding.rvRelatedArticle.itemDecorationCount == 0) {
            binding.rvRelatedArticle.addItemDecoration(HorizontalDividerItemDecoration.Builder(binding.rvRelatedArticle.context).color(R.color.text_gray).marginResId(R.dimen.margin_xxx_small, R.dimen.margin_xxx_small).build())
        }

        // A fresh pool on each bind keeps this nested list's recycled views apart from any other
        // list's.
        val viewPool = RecyclerView.RecycledViewPool()
        binding.rvRelatedArticle.setRecycledViewPool(viewPool)
    }
}
