/*
 * Shows one URL inside a HomeActivity tab. Links ending in ".pdf" are downloaded and drawn by the
 * PDF viewer, and any other link is loaded in a WebView with JavaScript on. The URL and screen
 * title come from the Bundle built by newInstance, and onViewCreated decides which of the two
 * views stays visible. Both paths drive one smooth progress bar through startLoading and
 * stopLoading, which post delayed runnables to a main-thread Handler. onResume reports the screen
 * to analytics, and onRefresh reloads the same URL.
 */
package za.co.immedia.alchemy.ui.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rajat.pdfviewer.PdfEngine
import com.rajat.pdfviewer.PdfQuality
import com.rajat.pdfviewer.PdfRendererView
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable
import za.co.immedia.alchemy.databinding.FragmentWebviewBinding
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.utils.FileLog

class WebViewFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    // Kept in the arguments so a fragment the system recreates still has them.
    private val mUrl: String? get() = arguments?.getString("url")
    /**
     * Already carries the "screen_" prefix added by newInstance, so a tab named "News" yields
     * "screen_News".
     */
    private val mTabScreenTitle: String? get() = arguments?.getString("screen_title")
    private lateinit var binding: FragmentWebviewBinding

    /**
     * Bound to the main looper, so the posted runnables change the progress bar on the UI thread.
     */
    private val mHandlerLoading = Handler(Looper.getMainLooper())
    /**
     * The runnables are held as fields, so each call to startLoading or stopLoading posts the same
     * instance.
     */
    private val mRunStartLoading = Runnable { binding.smoothProgressBar.progressiveStart() }
    private val mRunStopLoading = Runnable { binding.smoothProgressBar.progressiveStop() }

    companion object {
        @JvmStatic
        fun newInstance(url: String, tabScreenName: String): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("screen_title", "screen_$tabScreenName")
                }
            }
        }
    }

    // region LIFE CYCLE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The screen is sent only when both a tracker and a title exist.
        if (analyticsTracker != null && mTabScreenTitle != null) analyticsTracker?.sendScreen(mTabScreenTitle!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as HomeActivity).getTopNav().setExpanded(true, true)
        // Keeps 120 dp free at the bottom while the playback bar is showing and 60 dp otherwise.
        if ((activity as HomeActivity).isShowingPlaybackBar()) {
            changeBottomPadding(120)
        } else {
            changeBottomPadding(60)
        }

        // initializing Smooth Progress Bar
        binding.smoothProgressBar.visibility = View.GONE
        // The bar's visibility follows the drawable's own start and stop callbacks, not the moment
        // the runnables are posted.
        binding.smoothProgressBar.setSmoothProgressDrawableCallbacks(object : SmoothProgressDrawable.Callbacks {
            override fun onStop() {
                binding.smoothProgressBar.visibility = View.GONE
            }

            override fun onStart() {
                binding.smoothProgressBar.visibility = View.VISIBLE
            }
        })
        // Displaying the PDFs
        if (mUrl?.endsWith(".pdf") == true) {
            binding.webview.visibility = View.GONE
            binding.pdfViewer.initWithUrl(mUrl!!, PdfQuality.NORMAL, PdfEngine.INTERNAL)
            binding.pdfViewer.setStatusListener(object : PdfRendererView.StatusCallBack {
                override fun onDownloadStart() {
                    startLoading()
                }

                override fun onDownloadSuccess() {
                    stopLoading()
                }
            })
        } else {
            // The WebView branch starts the bar right away, while the PDF branch waits for its
            // download to begin.
            startLoading()
            binding.pdfViewer.visibility = View.GONE
            binding.webview.settings.javaScriptEnabled = true
            // Back steps through the page history while there is any. Returning false lets the key
            // go on to the activity.
            binding.webview.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val webView = v as WebView
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> if (webView.canGoBack()) {
                            webView.goBack()
                            return@setOnKeyListener true
                        }
                    }
                }
                false
            }
            binding.webview.settings.useWideViewPort = true
            binding.webview.settings.loadWithOverviewMode = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) binding.webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            binding.webview.webViewClient = object : WebViewClient() {
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    // The default handling cancels the load on certificate errors
                    super.onReceivedSslError(view, handler, error)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // http and https links, plus inline GIF and HTML data URLs, stay in the
                    // WebView. Other schemes, such as mailto: or tel:, are handed to an app
                    // through ACTION_VIEW.
                    if (!URLUtil.isNetworkUrl(url) && !url.startsWith("data:image/gif") && !url.startsWith("data:text/html")) {
                        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            startActivity(webIntent)
                        } catch (e: ActivityNotFoundException) {
                            // When no app can open the link, the error is only logged, and true is
                            // still returned so the WebView does not try to load it.
                            FileLog.e(e.message)
                        }
                        return true
                    }
                    return false
                }
            }
            binding.webview.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // The bar stops only once the page reports full progress.
                    if (newProgress == 100) stopLoading()
                }
            }
            // Nothing is loaded for a null or empty URL.
            if (mUrl?.isNotEmpty() == true) binding.webview.loadUrl(mUrl!!)
        }
    }
    // endregion

    // region SWIPE LAYOUT CALLBACKS
    override fun onRefresh() {
        // Reloads the URL from the arguments, not the page the user has navigated to.
        if (mUrl?.isNotEmpty() == true) binding.webview.loadUrl(mUrl!!)
    }
    // endregion

    // region HELPERS
    private fun changeBottomPadding(heightDp: Int) {
        val scale = resources.displayMetrics.density
        // Converts dp to pixels with rounding: 60 dp at density 2.0 gives 120.5, which truncates
        // to 120 px. The value is applied as a bottom margin.
        val paddingPixel = (heightDp * scale + 0.5f).toInt()
        val params = binding.webview.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, paddingPixel)
        binding.webview.layoutParams = params
    }

    private fun startLoading() {
        // The bar starts 50 ms after the call.
        mHandlerLoading.postDelayed(mRunStartLoading, 50)
    }

    fun stopLoading() {
        // The bar stops one second after the call.
        mHandlerLoading.postDelayed(mRunStopLoading, 1000)
    }
    // endregion

}
