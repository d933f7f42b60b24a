/*
 * Shows a web page or an HTML string in a full-screen bottom sheet with a title, close, refresh
 * and back/forward controls. Callers fill a Builder, whose show() passes its Params to newInstance
 * and shows the fragment under TAG; later lifecycle steps read that shared Params through
 * params!!. onCreateDialog installs a dialog whose back key walks the WebView history first, and
 * setupHeight can pin the sheet open. onViewCreated wires the buttons, then setupWebView wipes
 * stored web data and loads the URL or the content, and dismiss notifies the dismiss listener.
 */
package za.co.immedia.alchemy.ui.bottomsheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.JvmStatic
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.BottomsheetWebViewBinding
import za.co.immedia.alchemy.exceptions.NoContentException
import za.co.immedia.alchemy.ui.listeners.OnDialogBackPressListener
import za.co.immedia.alchemy.ui.listeners.OnDismissDialogListener

/**
 * Instances come from Builder.show() through newInstance, which attaches the Params; one that the
 * system recreates has none and dismisses itself.
 */
class WebViewBottomSheet() : FullScreenBottomSheetFragmentDialog() {

    private lateinit var binding: BottomsheetWebViewBinding

    /**
     * Null until newInstance assigns it; onCreate puts defaults here before dismissing a recreated
     * instance, so the params!! reads in dismiss find an object.
     */
    private var params: Params? = null

    /**
     * Collects settings into one Params, and each setter returns the Builder for chaining; calling
     * a setter twice keeps the last value.
     */
    class Builder(private val activity: AppCompatActivity) {

        private val params = Params()

        fun setOnBackPressListener(onDialogBackPressListener: OnDialogBackPressListener<WebViewBottomSheet>): Builder {
            params.onBackPressListener = onDialogBackPressListener
            return this
        }

        fun setOnDismissListener(onDismissDialogListener: OnDismissDialogListener): Builder {
            params.onDismissListener = onDismissDialogListener
            return this
        }

        fun setOnLoadUrlListener(onLoadUrlListener: OnLoadUrlListener): Builder {
            params.onLoadUrlListener = onLoadUrlListener
            return this
        }

        fun setTitle(title: String?): Builder {
            params.title = title
            return this
        }

        fun setPersistTitle(persistTitle: Boolean): Builder {
            params.persistTitle = persistTitle
            return this
        }

        fun setUrl(url: String?): Builder {
            params.url = url
            return this
        }

        fun setContent(content: String?): Builder {
            params.content = content
            return this
        }

        fun setDraggable(draggable: Boolean): Builder {
            params.draggable = draggable
            return this
        }

        fun show() {
            newInstance(params).show(activity.supportFragmentManager, TAG)
        }
    }

    /**
     * Called from onPageFinished after each page load completes, with the URL that finished.
     */
    interface OnLoadUrlListener {

        fun onLoad(webViewBottomSheet: WebViewBottomSheet, url: String?)
    }

    /**
     * With neither url nor content set, setupWebView throws NoContentException, so one of them
     * must be given before show().
     */
    private class Params {
        var onBackPressListener: OnDialogBackPressListener<WebViewBottomSheet>? = null
        var onDismissListener: OnDismissDialogListener? = null
        var onLoadUrlListener: OnLoadUrlListener? = null
        var title: String? = null
        var persistTitle: Boolean = false
        var url: String? = null
        var content: String? = null
        var draggable: Boolean = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance recreated by the system has no params and is dismissed.
        if (params == null) {
            params = Params()
            dismiss()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = object : BottomSheetDialog(requireContext(), R.style.Theme_Fabrik_BottomSheetDialog_Flat) {

            // History comes first, so even a non-cancelable sheet lets the user step back through
            // pages; only at the start of history does isCancelable matter. A set back-press
            // listener replaces the default dismissal entirely, so it must dismiss the sheet
            // itself if that is wanted.
            override fun onBackPressed() {

                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                    return
                }

                if (!isCancelable) {
                    return
                }

                params!!.onBackPressListener?.let {
                    it.onBackPressed(this@WebViewBottomSheet)
                } ?: run {
                    super.onBackPressed()
                }
            }
        }

        // The height setup and sheet callback are applied each time the dialog is shown.
        dialog.setOnShowListener {
            setupHeight(it as BottomSheetDialog)
        }

        return dialog
    }

    override fun setupHeight(bottomSheetDialog: BottomSheetDialog) {
        super.setupHeight(bottomSheetDialog)

        val layout = bottomSheetDialog.findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        )!!

        val behavior = BottomSheetBehavior.from(layout)
        // Each call adds another callback to the same behavior; callbacks already added stay
        // registered.
        behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int
                ) {
                    // When draggable is false, every state change (dragging, collapsing, hiding)
                    // is answered by forcing EXPANDED, so the sheet snaps back open; when true the
                    // callback does nothing.
                    if (!params!!.draggable) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // bottom sheet sliding
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This configured title may later be replaced by the page title in onPageFinished unless
        // persistTitle is set.
        binding.titleTextView.text = params!!.title

        binding.closeButton.setOnClickListener {
            // Goes through the dialog's back handling, so a tap first steps back in page history
            // and only closes the sheet at the start of history.
            dialog?.onBackPressed()
        }

        binding.refreshButton.setOnClickListener {
            // Reloads by running JavaScript in the page, which relies on javaScriptEnabled being
            // set in setupWebView.
            binding.webView.loadUrl("javascript:window.location.reload( true )")
        }

        binding.goBackImageView.setOnClickListener {
            binding.webView.goBack()
        }

        binding.goForwardImageView.setOnClickListener {
            binding.webView.goForward()
        }

        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.setSupportZoom(true)

        // Safe browsing setting exists from API 26 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.settings.safeBrowsingEnabled = true
        }

        // Start every session without cached data, cookies or stored web data
        binding.webView.clearCache(true)
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        binding.webView.clearSslPreferences()

        // removeAllCookies and flush exist from API 21; on older devices cookies are left in
        // place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }

        WebStorage.getInstance().deleteAllData()

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // WebView reports progress from 0 to 100, matching the bar's range.
                binding.loadingProgressBar.progress = newProgress
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {


            // Refresh is hidden while a page loads, and back/forward are re-enabled to match the
            // history at that moment.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                updateNavigationBar()
                binding.refreshButton.visibility = View.INVISIBLE
                binding.loadingProgressBar.show()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                updateNavigationBar()

                // The page title replaces the shown title only when persistTitle is false and the
                // title is non-empty; a page with an empty title keeps the configured one.
                if (!params!!.persistTitle && !TextUtils.isEmpty(view?.title)) {
                    binding.titleTextView.text = view?.title
                }

                binding.loadingProgressBar.hide()
                binding.refreshButton.visibility = View.VISIBLE

                // Runs after the UI has been updated, once per finished page, including pages
                // reached by links or back/forward.
                params!!.onLoadUrlListener?.onLoad(this@WebViewBottomSheet, url)
            }
        }

        // A non-empty url wins over content; content is loaded as UTF-8 HTML with no base URL, so
        // relative links in it have nothing to resolve against.
        if (!TextUtils.isEmpty(params!!.url)) {
            binding.webView.loadUrl(params!!.url!!)
        }
        else if (!TextUtils.isEmpty(params!!.content)) {
            binding.webView.loadDataWithBaseURL(null, params!!.content!!,
                "text/html", "utf-8", null)
        }
        else {
            // Thrown from onViewCreated, so it surfaces while the sheet is being shown.
            throw NoContentException("No web url or content to load")
        }
    }

    private fun updateNavigationBar() {
        binding.goBackImageView.isEnabled = binding.webView.canGoBack()
        binding.goForwardImageView.isEnabled = binding.webView.canGoForward()
    }

    override fun dismiss() {
        super.dismiss()
        // The listener runs after the fragment is dismissed; for a recreated instance the defaults
        // set in onCreate have no listener, so nothing is notified.
        params!!.onDismissListener?.onDismiss()
    }

    companion object {

        private const val TAG = "WebViewBottomSheet"

        @JvmStatic
        fun newBuilder(activity: AppCompatActivity): Builder {
            return Builder(activity)
        }

        /**
         * Private, so Params reach an instance only through Builder.show().
         */
        private fun newInstance(params: Params): WebViewBottomSheet {
            val webViewBottomSheet = WebViewBottomSheet()
            webViewBottomSheet.params = params
            return webViewBottomSheet
        }
    }
}
