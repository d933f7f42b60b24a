/*
 * Handles news articles: bookmarks are stored, removed, checked and listed through the shared
 * NewsArticleDbCache under the article's numeric key. A WebView extension loads a server-rendered
 * widget page, an email is hashed into a hex string, and TextView extensions apply article text
 * settings.
 */
package za.co.immedia.alchemy.utils.cosmos_utils

import android.util.TypedValue
import android.webkit.WebView
import android.widget.TextView

import java.security.MessageDigest
import java.util.ArrayList

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.helper.CosmosWidgetHelper
import za.co.immedia.alchemy.dlc.database.NewsArticleDbCache
import za.co.immedia.alchemy.dlc.database.entities.NewsArticleEntity
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse
import za.co.immedia.helperkit.utils.SharedPreferenceManager

fun saveArticleToDB(newsKey: Long,  newsItem : NewsGetAllResponse.NewsGetAllResponseItem ) {
    val item = NewsArticleEntity()
    item.id = newsKey
    item.newsItem = newsItem

    NewsArticleDbCache.getInstance().add(item)

}

fun removeArticleFromBookmark(newsKey: Long) {

    // The trailing lambda is empty, so nothing runs in response to the deletion here.
    NewsArticleDbCache.getInstance().deleteById(newsKey , true ) {}

}

fun isArticleExist(newsKey: Long): Boolean {
    return NewsArticleDbCache.getInstance().isArticleExistById(newsKey = newsKey)
}

fun getBookmarkedArticleList(): List<NewsArticleEntity> {
    val result = NewsArticleDbCache.getInstance().getAll()
    // An empty cache result is replaced by a new ArrayList.
    if (result.size != 0) {
        return result
    }

     return ArrayList()
}

fun WebView.renderWidget(newsKey: String, widgetId: String) {
    val accessToken = CosmosWidgetHelper.getAccessToken(context)
    // The token is sent as an access_token query only when it is non-empty. For newsKey "42" and
    // widgetId "7", the path is /render-widget/42/7/ with a token, or /render-widget/42/7 without
    // one.
    if (CosmosWidgetHelper.getAccessToken(context).length > 0) {
        loadUrl("${context.getString(R.string.NEWS_APP_BASE_URL)}/render-widget/${newsKey}/${widgetId}/?access_token=${accessToken}")
    } else {
        loadUrl("${context.getString(R.string.NEWS_APP_BASE_URL)}/render-widget/${newsKey}/${widgetId}")
    }
}

fun createTempPassword(email: String): String {
    // Yields 40 lowercase hex characters from the 20-byte SHA-1 digest of the email's
    // default-charset bytes; %02x turns a byte of -1 into "ff" and 10 into "0a".
    val md = MessageDigest.getInstance("SHA-1")
    val digest = md.digest(email.toByteArray())
    return digest.joinToString("") { "%02x".format(it) }
}

// Applies the given size only when a custom article text size has been stored
fun TextView.setArticleTextSize(fontSize: Float) {
    val articleFontSize = SharedPreferenceManager(context).getFloat("article_text_size")
    if (articleFontSize != 0f)
        // COMPLEX_UNIT_SP makes the size follow the system font scale.
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
}

// Applies the given spacing only when a custom article line spacing has been stored
fun TextView.setArticleLineSpacing(lineSpacing: Float) {
    val articleLineSpacing = SharedPreferenceManager(context).getFloat("article_line_spacing")
    if (articleLineSpacing != 0f)
        // lineSpacing is extra pixels added to each line, and a multiplier of 1 keeps the font's
        // own line height.
        this.setLineSpacing(lineSpacing, 1f)
}

// The plain form the article screen calls them in
@JvmName("setArticleTextSizeOf") fun setArticleTextSize(view: TextView, fontSize: Float) = view.setArticleTextSize(fontSize)
@JvmName("setArticleLineSpacingOf") fun setArticleLineSpacing(view: TextView, lineSpacing: Float) = view.setArticleLineSpacing(lineSpacing)
