/*
 * Renders an HTML text widget into a text view, applies the reader's saved text size and line
 * spacing, and sends tapped links to the web callback.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import android.util.TypedValue
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsDetailWidgetTextBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse
import za.co.immedia.alchemy.utils.handleUrlClicks
import za.co.immedia.helperkit.utils.SharedPreferenceManager

class WidgetTextViewHolder(val binding: NewsDetailWidgetTextBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {

    fun bind(parentItem: NewsDetailResponse.Widget, webClick: (String) -> Unit) {
        if (!parentItem.data.html.isNullOrEmpty()) {
            val pref = SharedPreferenceManager(itemView.context)
            // A stored value of 0 counts as unset, so the layout's default size or spacing stays
            // in place.
            if (pref.getFloat("article_text_size") != 0F) {
                binding.tvNewsDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, pref.getFloat("article_text_size"))
            }
            if (pref.getFloat("article_line_spacing") != 0F) {
                // The saved value is passed as extra spacing added to each line, with the
                // multiplier held at 1.
                binding.tvNewsDetail.setLineSpacing(pref.getFloat("article_line_spacing"), 1F)
            }
            // Putting a <br> before each <p> adds a blank line between paragraphs, which compact
            // mode would otherwise separate with a single newline.
            binding.tvNewsDetail.text = HtmlCompat.fromHtml(
                parentItem.data.html!!.replace("<p>", "<br><p>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            binding.tvNewsDetail.handleUrlClicks {
                webClick(it)
            }
        }
    }
}
