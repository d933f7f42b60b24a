/*
 * Shows an embedded tweet by loading the widget's HTML into a WebView with JavaScript on. Any
 * navigation inside it is sent to webClick as the widget's own url.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsDetailWidgetIonoBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse

/**
 * [TweetViewHolder] view holder class for Tweet WidgetType
 */

class TweetViewHolder(val binding: NewsDetailWidgetIonoBinding) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetJavaScriptEnabled")
    fun bind(parentItem: NewsDetailResponse.Widget, webClick: (String) -> Unit) {
        with(parentItem) {
            // Nothing is loaded when meta is null or its html is null or empty, and this check
            // also makes the !! uses below hold.
            if (data.meta != null && data.meta!!.html.isNullOrEmpty().not()) {

                binding.wvIonoNewsDetail.settings.javaScriptEnabled = true

                binding.wvIonoNewsDetail.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        // Every link the page follows reports data.url, not the requested URL;
                        // when data.url is null or empty, the tap does nothing.
                        if (data.url.isNullOrEmpty().not()) {
                            webClick.invoke(data.url!!)
                        }
                        // Returning true keeps the WebView from loading the link itself;
                        // the article url is handed to webClick instead.
                        return true
                    }
                }

                // Using twitter.com as the base URL lets relative links and scripts in the embed
                // resolve against that site.
                binding.wvIonoNewsDetail.loadDataWithBaseURL("https://twitter.com", data.meta!!.html!!, "text/html", "utf-8", null)
            }
        }
    }
}
