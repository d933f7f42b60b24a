/*
 * Parses an HTML string into styled text, using the legacy-mode overload on API 24 and later.
 */
package za.co.immedia.alchemy.utils.ui

import android.os.Build
import android.text.Html
import android.text.Spanned

object SpanUtil {
    @JvmStatic
    fun htmlSpanned(string: String?): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
        } else Html.fromHtml(string)
    }
}
