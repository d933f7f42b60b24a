/*
 * Shows related articles as rows of title, category and thumbnail, and hands the tapped article
 * and its position to clickListener. Every row uses RegularTypeViewHolder, which looks up its
 * views once and rewrites every field on each bind, so recycled rows keep nothing from an earlier
 * article.
 */
package za.co.immedia.alchemy.ondemand.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse
import za.co.immedia.alchemy.utils.loadImage
import za.co.immedia.helperkit.helper.AnalyticsHelper

class NewsDetailRelatedArticleAdapter(
    private val itemList: List<NewsDetailResponse.Widget.Data.Article>,
    private val clickListener: (NewsDetailResponse.Widget.Data.Article, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = itemList[position]
        // onCreateViewHolder only builds RegularTypeViewHolder, so this cast always holds.
        val itemHolderA = holder as RegularTypeViewHolder
        itemHolderA.bind(item)

        // The position is captured at bind time and passed with the article.
        holder.itemView.setOnClickListener {
            clickListener.invoke(item, position)

        }
    }

    class RegularTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val parentItemTitle = itemView.findViewById<TextView>(R.id.tv_news_title)
        private val tvCategory = itemView.findViewById<TextView>(R.id.tv_category)
        private val ivNewsThumb = itemView.findViewById<ImageView>(R.id.iv_news_thumb)

        /**
         * The category is blanked first so that when neither name applies, a recycled row shows
         * empty text. A non-null subsection wins even with a null name, which leaves the category
         * blank; with no subsection and a section named "Sport", the row shows "Sport".
         */
        fun bind(parentItem: NewsDetailResponse.Widget.Data.Article) {
            parentItemTitle.text = parentItem.title

            // Prefer the subsection name, fall back to a non-empty section name.
            tvCategory.text = ""
            if (parentItem.subsection != null) {
                tvCategory.text = parentItem.subsection?.name
            } else if (parentItem.section != null) {
                if (!parentItem.section?.name.isNullOrEmpty()) {
                    tvCategory.text = parentItem.section?.name
                }
            }

            // filepath appears to be protocol-relative, so "https:" is prefixed. With an empty
            // path the earlier load is cleared, so a recycled view drops its old image.
            if (!parentItem.image.filepath.isNullOrEmpty()) {
                ivNewsThumb.loadImage("https:" + parentItem.image.filepath)
            } else {
                GlideApp.with(ivNewsThumb.context).clear(ivNewsThumb)
                ivNewsThumb.setImageDrawable(null)
            }

        }
    }

    /**
     * Inflation uses the context held by AnalyticsHelper, not the parent's, so the row's views are
     * built against that context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(AnalyticsHelper.context)
        val binding = inflater.inflate(R.layout.list_item_cosmos_related_article, parent, false)
        return RegularTypeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }


}
