/*
 * Renders a widget's embed HTML from meta.html in a WebView with JavaScript on. Every navigation
 * attempt inside the WebView becomes a webClick call carrying the widget's own url. Widgets
 * without meta, or with empty html, return early and leave the view as it was.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsDetailWidgetIonoBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse

class InstaViewHolder(val binding: NewsDetailWidgetIonoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(parentItem: NewsDetailResponse.Widget, webClick: (url: String) -> Unit) {
        if (parentItem.data.meta == null || parentItem.data.meta!!.html.isNullOrEmpty()) {
            return
        }
        binding.wvIonoNewsDetail.settings.javaScriptEnabled = true
        binding.wvIonoNewsDetail.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The requested URL is ignored. The callback runs only when the widget's url is
                // non-empty. Returning true blocks the navigation in every case.
                if (parentItem.data.url.isNullOrEmpty().not()) {
                    parentItem.data.url?.let {
                        webClick(
                            it
                        )
                    }
                }
                return true
            }
        }
        // The fixed base URL lets relative paths and scripts in the embed resolve against that
        // origin.
        binding.wvIonoNewsDetail.loadDataWithBaseURL(
            "https://instagram.com", parentItem.data.meta!!.html!!,
            "text/html", "utf-8", null
        )
    }
}
