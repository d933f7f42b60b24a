/*
 * Shows a block quote: the quote text goes through a format string, and the author line appears
 * only when a citation is present.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.NewsDetailWidgetQuoteBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible

/**
 * [QuoteViewHolder] view holder class for BlockQuote WidgetType
 */

class QuoteViewHolder(val binding: NewsDetailWidgetQuoteBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(parentItem: NewsDetailResponse.Widget) {
        with(parentItem) {
            binding.tvQuote.text = binding.tvQuote.context.getString(R.string.quote_text, data.quote)

            if (data.cite.isNullOrEmpty())
                gone(binding.tvQuoteAuthor)
            else {
                // The author view is made visible again explicitly because a recycled holder may
                // have hidden it for a quote with no citation.
                visible(binding.tvQuoteAuthor)
                binding.tvQuoteAuthor.text = binding.tvQuoteAuthor.context.getString(R.string.quote_text_author, data.cite)
            }
        }
    }
}
