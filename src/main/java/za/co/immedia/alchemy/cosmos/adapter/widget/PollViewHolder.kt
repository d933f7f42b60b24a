/*
 * Renders a poll widget by loading the widget's HTML snippet into a WebView, but only when that
 * HTML is present. Links the poll tries to open in a new window go to the caller's webClick
 * callback instead of a new window.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsDetailWidgetIonoBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse

/**
 * [PollViewHolder] view holder class for Poll WidgetType
 */

class PollViewHolder(val binding: NewsDetailWidgetIonoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(parentItem: NewsDetailResponse.Widget, webClick: (String) -> Unit) {
        with(parentItem) {
            if (data.meta?.html.isNullOrEmpty().not()) {
                // load Iono poll
                binding.wvIonoNewsDetail.settings.javaScriptEnabled = true
                // These two settings, together with multiple-window support, route script- and
                // link-driven new windows to onCreateWindow below rather than loading them here.
                binding.wvIonoNewsDetail.settings.javaScriptCanOpenWindowsAutomatically = true
                binding.wvIonoNewsDetail.settings.setSupportMultipleWindows(true)
                binding.wvIonoNewsDetail.webChromeClient = object : WebChromeClient() {
                    override fun onCreateWindow(view: WebView, isDialog: Boolean,
                                                isUserGesture: Boolean, resultMsg: Message): Boolean {

                        // The hit test result describes what was last touched; for a link its
                        // extra holds the URL, which is passed to webClick. Returning false
                        // reports that no window was created, so the poll page stays loaded.
                        val htr = view.hitTestResult
                        val extra: String? = htr.extra
                        webClick.invoke(extra.toString())
                        return false
                    }
                }

                binding.wvIonoNewsDetail.loadDataWithBaseURL(null, data.meta?.html!!, "text/html", "UTF-8", null)
            }
        }
    }
}
