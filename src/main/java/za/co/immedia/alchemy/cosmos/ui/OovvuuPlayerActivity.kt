/*
 * Shows a single web-rendered widget under a "video" title. The news id and widget id are read
 * from intent extras and passed to `renderWidget` on the WebView.
 */
package za.co.immedia.alchemy.cosmos.ui

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.NewsDetailWidgetWebRenderBinding
import za.co.immedia.alchemy.utils.cosmos_utils.renderWidget

class OovvuuPlayerActivity : AppCompatActivity() {
    lateinit var binding: NewsDetailWidgetWebRenderBinding
    private var widgetId: String = ""
    private var newsKey: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewsDetailWidgetWebRenderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setTitle(R.string.video)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra leaves its id as an empty string, and `renderWidget` is still called
        // with it.
        if (intent != null) {
            if (intent.getStringExtra("widget_id") != null)
                widgetId = intent.getStringExtra("widget_id").toString()
            if (intent.getStringExtra("news_id") != null)
                newsKey = intent.getStringExtra("news_id").toString()

        }
        // With a plain `WebViewClient` set, page navigation stays inside this WebView. Both
        // settings are applied before `renderWidget`, so the first load uses them.
        binding.wvRender.webViewClient = WebViewClient()
        binding.wvRender.settings.javaScriptEnabled = true
        binding.wvRender.renderWidget(newsKey, widgetId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Treats the toolbar's up arrow the same as the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
