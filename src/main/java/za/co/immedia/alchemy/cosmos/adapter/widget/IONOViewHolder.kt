/*
 * Renders an embedded HTML widget from a news detail response in a WebView. It prefers data.html
 * and falls back to data.meta.html when the first is null or empty. Both paths enable JavaScript
 * and multiple windows and install a chrome client that catches window-open requests, passing the
 * hit-test URL to webClick instead of opening a window. If neither source has content, the WebView
 * is left as it was.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsDetailWidgetIonoBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse

class IONOViewHolder(val binding: NewsDetailWidgetIonoBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(parentItem: NewsDetailResponse.Widget, webClick: (url: String) -> Unit) {
        val ionoIFrame = parentItem.data.html
        val meta = parentItem.data.meta
        if (!ionoIFrame.isNullOrEmpty()){
            binding.wvIonoNewsDetail.settings.javaScriptEnabled = true
            binding.wvIonoNewsDetail.settings.javaScriptCanOpenWindowsAutomatically = true
            // onCreateWindow is only invoked when multiple-window support is on, so this setting
            // pairs with the chrome client installed next.
            binding.wvIonoNewsDetail.settings.setSupportMultipleWindows(true)
            binding.wvIonoNewsDetail.webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(view: WebView, dialog: Boolean, userGesture: Boolean, resultMsg: Message): Boolean {
                    val hitTestResult = view.hitTestResult
                    // The target is read from the WebView's last hit-test result and converted to
                    // a string before being handed to the caller.
                    webClick.invoke(hitTestResult.extra.toString())
                    // Returning false tells the WebView that no new window was created, so
                    // resultMsg is never sent.
                    return false
                }
            }
            // The HTML is loaded with no base URL and is declared as UTF-8 text/html.
            binding.wvIonoNewsDetail.loadDataWithBaseURL(null, ionoIFrame, "text/html", "UTF-8", null)
        }else if (meta != null && !meta.html.isNullOrEmpty()){
            binding.wvIonoNewsDetail.settings.javaScriptEnabled = true
            binding.wvIonoNewsDetail.settings.javaScriptCanOpenWindowsAutomatically = true
            binding.wvIonoNewsDetail.settings.setSupportMultipleWindows(true)
            binding.wvIonoNewsDetail.webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(view: WebView, dialog: Boolean, userGesture: Boolean, resultMsg: Message): Boolean {
                    val hitTestResult = view.hitTestResult
                    webClick.invoke(hitTestResult.extra.toString())
                    return false
                }
            }
            binding.wvIonoNewsDetail.loadDataWithBaseURL(null, meta.html!!, "text/html", "UTF-8", null)
        }
    }
}
