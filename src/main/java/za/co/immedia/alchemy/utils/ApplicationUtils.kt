/*
 * Top-level helpers shared by many screens. They cover view visibility and button enablement,
 * Glide image loading, a stored feed id used to tell which screen owns audio playback, toasts,
 * dialogs, snackbars, in-text link taps, date formatting and opening URLs in a browser. Nearly all
 * of them are stateless. The only persisted state is read and written through a new
 * SharedPreferenceManager on each call.
 */
package za.co.immedia.alchemy.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import java.util.Locale
import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.ui.components.CustomDialog
import za.co.immedia.helperkit.utils.SharedPreferenceManager

fun View.visible() {
    visibility = View.VISIBLE
}

fun ImageButton.enable() {
    isEnabled = true
    imageAlpha = 255
}

fun ImageButton.disable() {
    isEnabled = false
    // Alpha runs from 0 to 255, so 63 leaves the icon about a quarter opaque as a visual cue that
    // it is disabled, while 255 in enable() restores it fully.
    imageAlpha = 63
}

fun View.gone() {
    visibility = View.GONE
}

fun ImageView.loadImage(imageURL: String?) {

    // The same placeholder is shown while loading and on error, so a null or failing URL still
    // leaves the view filled.
    GlideApp.with(context)
        .load(imageURL)
        .error(R.drawable.bg_placeholder)
        .placeholder(R.drawable.bg_placeholder)
        .into(this)
}

// The same helpers in the plain form several screens call them in, e.g. gone(view) for view.gone()
@JvmName("goneView") fun gone(view: View) = view.gone()
@JvmName("visibleView") fun visible(view: View) = view.visible()
@JvmName("loadImageInto") fun loadImage(view: ImageView, imageURL: String?) = view.loadImage(imageURL)
@JvmName("browserIntentFor") fun browserIntent(context: Context, url: String?) = context.browserIntent(url)
@JvmName("showAlertDialogIn") fun showAlertDialog(context: Context, title: String?, message: CharSequence, positiveButton: () -> Unit) =
    context.showAlertDialog(title, message, positiveButton)

// Size of the first content item in whole megabytes, or "" when unknown
fun fileSizeInMBString(mixContentModel: MixContentModel): String {

    // The value is taken only after the chain of checks, so a missing meta, missing or empty
    // content, or a null, zero or negative size returns "". The division uses decimal megabytes
    // and truncates, so 2,500,000 bytes gives "2" and 999,999 bytes gives "0".
    var fileSizeInBytes = 0L
    return try {
        if (mixContentModel.meta == null) return ""
        if (mixContentModel.meta?.content == null) return ""
        if (mixContentModel.meta?.content!!.isEmpty()) return ""
        if (mixContentModel.meta?.content!![0].size == null) return ""
        if (mixContentModel.meta?.content!![0].size ?: 0 <= 0) return ""
        fileSizeInBytes = mixContentModel.meta?.content!![0].size ?: 0
        val mb = 0.000001 * fileSizeInBytes
        mb.toInt().toString()
    } catch (e: NullPointerException) {
        ""
    }
}

fun Context.getSPString(keyName: String): String? {
    return SharedPreferenceManager(this).getString(keyName);
}

fun Context.setAudioPlayingScreen(keyName: String, value: String) {
    SharedPreferenceManager(this).setString(keyName, value)
}

/**
 * This is true when no "feedId" has been stored, or when the stored one differs from the one
 * passed in. It is false only on an exact match.
 */
fun Context.isAudioNotPlayingFromThisScreen(feedId: String): Boolean {
    return getSPString("feedId") == null || feedId != getSPString("feedId")
}

/**
 * The call does nothing when the context is null or the message is null or empty.
 */
fun showToast(context: Context?, message: String?) {
    if (context != null && !message.isNullOrEmpty()) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Expects a dialog that has already been shown, because AlertDialog creates its buttons only then
 * and getButton returns null before that.
 */
fun AlertDialog.changeDialogButtonColor() {
    this.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
        ContextCompat.getColor(
            this.context,
            R.color.button_background_color
        )
    )
    this.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
        ContextCompat.getColor(
            this.context,
            R.color.button_background_color
        )
    )
}

fun ImageButton.setColorTint(color: Int) {
    setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
}

/**
 * The output is a two-digit day, abbreviated month, four-digit year and 24-hour time.
 */
fun getArticleDateTime(time: Long): String {
    val calendarLocale: Calendar =
        Calendar.getInstance(Locale.ENGLISH)
    calendarLocale.timeInMillis = time
    return DateFormat.format("dd MMM yyyy HH:mm", calendarLocale).toString()
}

fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = null) {
    // Each URLSpan is replaced by a ClickableSpan over the same range. Taps then reach only
    // onClicked and not the default browser launch, and with no callback a tap does nothing.
    val strBuilder = SpannableStringBuilder.valueOf(text)
    val urls = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
    urls.forEach { urlSpan ->
        strBuilder.apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    onClicked?.invoke(urlSpan.url)
                }
            }, getSpanStart(urlSpan), getSpanEnd(urlSpan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            removeSpan(urlSpan)
        }
    }
    text = strBuilder
    // Without LinkMovementMethod the TextView does not send taps to the spans.
    movementMethod = LinkMovementMethod.getInstance()
}

fun Context.browserIntent(url: String?) {
    if (url == null) return
    val androidBrowserIntent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try {
        // When no app can handle the URL, the ActivityNotFoundException is logged instead of
        // crashing, and a null URL returns before this point.
        startActivity(androidBrowserIntent)
    } catch (e: ActivityNotFoundException) {
        FileLog.e(e.message)
    }
}

fun Context.showAlertDialog(
    title: String?,
    message: CharSequence,
    positiveButton: (() -> Unit)
) {
    CustomDialog.newBuilder(this)
        .setTitle(title)
        .setMessage(message.toString())
        .setPositiveButton(R.string.ok) {
            // The dialog is dismissed before the callback runs, so the callback can open another
            // dialog.
            it.dismiss()
            positiveButton()
        }.show()
}

fun Activity.showSnackBar(message: String?) {
    // The keyboard is hidden even when the message turns out to be empty.
    Utils.hideKeyboard(this)
    if (TextUtils.isEmpty(message)) return
    val layout =
        findViewById<View>(android.R.id.content)
    val snackBar = Snackbar.make(layout, message!!, Snackbar.LENGTH_LONG)
    val view: View = snackBar.view
    val params = view.layoutParams as FrameLayout.LayoutParams
    params.gravity = Gravity.BOTTOM
    try {
        // The snackbar takes the height of bottom_navigation. If that view is absent, the lookup
        // yields null, reading its height throws, and the catch falls back to WRAP_CONTENT.
        params.height = findViewById<View>(R.id.bottom_navigation).height
    } catch (e: NullPointerException) {
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT
    }
    view.layoutParams = params
    snackBar.show()
}
