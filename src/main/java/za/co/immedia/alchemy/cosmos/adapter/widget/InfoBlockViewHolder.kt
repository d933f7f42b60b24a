/*
 * Binds an info-block widget. The description HTML is rendered in a WebView with JavaScript and
 * multiple windows enabled. The title goes into a text view whose horizontal alignment follows the
 * widget's float value. Links that would open a new window are not opened in the WebView; their
 * URL is handed to the webClick callback instead. When the description is empty nothing is loaded,
 * and the WebView keeps whatever it already showed.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import android.os.Message
import android.view.Gravity
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsDetailWidgetInfoBlockBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible

class InfoBlockViewHolder(val binding: NewsDetailWidgetInfoBlockBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(parentItem: NewsDetailResponse.Widget, webClick: (url: String) -> Unit) {
        if (!parentItem.data.description.isNullOrEmpty()) {
            binding.wvIonoNewsDetail.settings.javaScriptEnabled = true
            binding.wvIonoNewsDetail.settings.javaScriptCanOpenWindowsAutomatically = true
            // With multiple windows supported, links that ask for a new window are routed to
            // onCreateWindow below instead of navigating inside this view.
            binding.wvIonoNewsDetail.settings.setSupportMultipleWindows(true)

            binding.wvIonoNewsDetail.webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message
                ): Boolean {
                    // For a link hit, the hit test result's extra holds the URL under the touch.
                    // Returning false tells the WebView that no window was created, so the current
                    // page stays.
                    val result = view.hitTestResult
                    webClick(result.extra.toString())

                    return false
                }
            }

            // A null base URL and history URL load the HTML as a standalone document. The not-null
            // assertion holds because of the emptiness check above.
            binding.wvIonoNewsDetail.loadDataWithBaseURL(null, parentItem.data.description!!, "text/html", "UTF-8", null)
        }
        if (!parentItem.data.title.isNullOrEmpty()) {
            binding.tvInfoBlockTitle.text = parentItem.data.title

            // When float is null or empty, gravity is not set here, so the title keeps its current
            // gravity. Any value other than "right" or "center" means start.
            if (parentItem.data.float.isNullOrEmpty().not()) {
                when (parentItem.data.float) {
                    "right" -> {
                        binding.tvInfoBlockTitle.gravity = Gravity.END
                    }
                    "center" -> {
                        binding.tvInfoBlockTitle.gravity = Gravity.CENTER_HORIZONTAL
                    }
                    else -> {
                        binding.tvInfoBlockTitle.gravity = Gravity.START
                    }
                }
            }

            binding.tvInfoBlockTitle.visible()
        } else {
            binding.tvInfoBlockTitle.gone()
        }
    }
}
