/*
 * Provides string helpers: a blank test, a DES encrypt/decrypt pair that map text to Base64 and
 * back under a password-derived key, and builders that style a whole string with one typeface and
 * chosen substrings with another. Both spannableString overloads turn FontType values into
 * Typefaces and pass them to buildSpannableString.
 */
package za.co.immedia.alchemy.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.util.Base64

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

import kotlin.jvm.JvmStatic

import za.co.immedia.alchemy.ui.components.TypefaceSpan
import za.co.immedia.alchemy.utils.ui.FontType
import za.co.immedia.alchemy.utils.ui.TypefaceUtil

object StringUtils {

    @JvmStatic
    fun isEmpty(value: String?): Boolean {
        value?.let {
            return it.trim { ((it <= ' ')) }.isEmpty()
        } ?: return true
    }

    /**
     * DESKeySpec reads the first 8 password bytes and throws if there are fewer. Any failure is
     * logged and the input is returned unchanged, so the result alone doesn't show whether
     * encryption happened.
     */
    @JvmStatic
    fun encrypt(value: String, password: String): String {
        return try {
            //Generate the secret key for the password
            val dks = DESKeySpec(password.toByteArray(Charset.defaultCharset()))
            val key = SecretKeyFactory.getInstance("DES").generateSecret(dks)

            //Encrypt string
            val cleartext = value.toByteArray(Charset.defaultCharset())
            val cipher = Cipher.getInstance("DES")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            // Base64.DEFAULT can wrap lines, and decrypt decodes with the same flag.
            Base64.encodeToString(cipher.doFinal(cleartext), Base64.DEFAULT)
        } catch (e: Exception) {
            FileLog.e("Unable to encrypt string", e)
            value
        }
    }

    /**
     * Mirrors encrypt with the same key derivation and default charset. A short password,
     * malformed Base64 or wrong key (which usually fails the padding check) returns the input text
     * unchanged.
     */
    @JvmStatic
    fun decrypt(value: String, password: String): String {
        return try {
            val dks = DESKeySpec(password.toByteArray(Charset.defaultCharset()))
            val key = SecretKeyFactory.getInstance("DES").generateSecret(dks)

            val encrypedPwdBytes = Base64.decode(value, Base64.DEFAULT)
            val cipher = Cipher.getInstance("DES")
            cipher.init(Cipher.DECRYPT_MODE, key)
            String(cipher.doFinal(encrypedPwdBytes))
        } catch (e: Exception) {
            FileLog.e("Unable to decrypt string", e)
            value
        }
    }

    fun spannableString(content: String, vararg highlights: String) = buildSpannableString(
        content,
        TypefaceUtil.getTypeface(FontType.REGULAR),
        TypefaceUtil.getTypeface(FontType.BOLD),
        *highlights
    )

    fun spannableString(content: String, contentTypeface: FontType, highlightTypeface: FontType, vararg highlights: String) =
        buildSpannableString(
            content,
            TypefaceUtil.getTypeface(contentTypeface),
            TypefaceUtil.getTypeface(highlightTypeface),
            *highlights
        )

    private fun buildSpannableString(content: String, contentTypeface: Typeface, highlightTypeface: Typeface, vararg highlights: String): SpannableString {
        val sb = StringBuilder()
        sb.append(content)
        val totalLen = sb.length
        val spannableString = SpannableString(sb.toString())
        val contentSpan = TypefaceSpan(contentTypeface)
        // Android rejects zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans, so empty content gets no
        // base span.
        if (totalLen > 0) {
            spannableString.setSpan(contentSpan, 0, totalLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        highlights.forEach {
            // Each highlight gets a new span, because one span object can be attached to a text
            // only once.
            val highlightSpan = TypefaceSpan(highlightTypeface)
            // Only the first case-sensitive match is styled. In "Pay R50 now", "R50" starts at 4
            // and is spanned from 4 to 7; a highlight that isn't found yields -1 and is skipped.
            val highlightStartIndex = content.indexOf(it, startIndex = 0, ignoreCase = false)
            if (highlightStartIndex >= 0) {
                spannableString.setSpan(highlightSpan, highlightStartIndex, highlightStartIndex + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }
}
