/*
 * Loads each FontType's font resource once into a shared cache and wraps text in a TypefaceSpan
 * that covers the whole string. getTypeface fills the cache lazily while holding a lock on the
 * table, and the FontType overload of getTypefaceSpan goes through it.
 */
package za.co.immedia.alchemy.utils.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString

import androidx.core.content.res.ResourcesCompat

import java.util.Hashtable

import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.ui.components.TypefaceSpan

object TypefaceUtil {
    private val TYPEFACE_CACHE = Hashtable<FontType, Typeface?>()

    @JvmStatic
    fun getTypeface(fontType: FontType): Typeface {
        synchronized(TYPEFACE_CACHE) {
            if (!TYPEFACE_CACHE.containsKey(fontType)) {
                val t = ResourcesCompat.getFont(App.getAppContext(), fontType.resourceId)
                TYPEFACE_CACHE[fontType] = t
            }
            return TYPEFACE_CACHE[fontType]!!
        }
    }

    @JvmStatic
    fun getTypefaceSpan(string: String, fontType: FontType): SpannableString {
        return getTypefaceSpan(string, getTypeface(fontType))
    }

    @JvmStatic
    fun getTypefaceSpan(string: String, typeface: Typeface?): SpannableString {
        val spannableString = SpannableString(string)
        // The span runs from 0 to the string's length, and SPAN_EXCLUSIVE_INCLUSIVE extends it
        // over text later inserted at its end.
        spannableString.setSpan(
            TypefaceSpan(typeface!!),
            0,
            string.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        return spannableString
    }
}
