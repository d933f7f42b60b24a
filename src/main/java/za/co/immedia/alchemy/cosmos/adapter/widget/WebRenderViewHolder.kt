/*
 * Binds a WebRender widget by enabling JavaScript on its WebView and then handing the news key and
 * the widget's id to renderWidget.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsDetailWidgetWebRenderBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse
import za.co.immedia.alchemy.utils.cosmos_utils.renderWidget

/**
 * [WebRenderViewHolder] view holder class for WebRender WidgetType
 */

class WebRenderViewHolder(val binding: NewsDetailWidgetWebRenderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsKey: String, parentItem: NewsDetailResponse.Widget) {
        with(parentItem) {
            binding.wvRender.settings.javaScriptEnabled = true
            binding.wvRender.renderWidget(newsKey, id)
        }
    }
}
