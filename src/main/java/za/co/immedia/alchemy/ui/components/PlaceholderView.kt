/*
 * A placeholder panel with an icon, a title and a message, filled from XML attributes when it is
 * created and changeable afterwards. Each resource-id setter resolves its resource and hands off
 * to the value setter. Four preset methods set all three parts at once for a server error, no
 * connection, loading and no results.
 */
package za.co.immedia.alchemy.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.LoadingViewBinding
import za.co.immedia.alchemy.utils.StringUtils

/**
 * The only constructor takes two arguments, so the view is always built with an attribute set, as
 * layout inflation does.
 */
class PlaceholderView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this FrameLayout as soon
     * as the view is built.
     */
    private val binding = LoadingViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PlaceholderView,
        ).apply {
            // Attributes are read by position in R.styleable.PlaceholderView: 0 for the icon, 2
            // for the title and 1 for the message. A missing attribute gives null, which hides the
            // title and leaves the icon and message empty.
            setIcon(getDrawable(0))
            setTitle(getString(2))
            setMessage(getString(1))
        }.recycle()
    }

    fun setIcon(resId: Int) {
        setIcon(ContextCompat.getDrawable(context, resId))
    }

    fun setIcon(icon: Drawable?) {
        binding.iconImageView.setImageDrawable(icon)
    }

    fun setTitle(resId: Int) {
        setTitle(context.getString(resId))
    }

    fun setTitle(title: String?) {
        // An empty or null title hides the view. The other branch sets only the text, so a title
        // hidden here stays GONE after later calls, the presets included.
        if (StringUtils.isEmpty(title)) {
            binding.titleTextView.visibility = GONE
        } else {
            binding.titleTextView.text = title
        }
    }

    fun setMessage(resId: Int) {
        setMessage(context.getString(resId))
    }

    fun setMessage(message: String?) {
        binding.subtitleTextView.text = message
    }

    /**
     * Each preset sets text and icon directly on the binding, bypassing setTitle and setIcon.
     */
    fun setServerError() {
        binding.titleTextView.text = context.getString(R.string.oops)
        binding.subtitleTextView.text = context.getString(R.string.network_error)
        binding.iconImageView.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.server_error,
            )
        )
    }

    fun setNetworkDisconnected() {
        binding.titleTextView.text = context.getString(R.string.oops)
        binding.subtitleTextView.text = context.getString(R.string.network_disconnected)
        binding.iconImageView.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.network_disconnected,
            )
        )
    }

    fun setFetchingContent() {
        binding.titleTextView.text = context.getString(R.string.loading)
        binding.subtitleTextView.text = context.getString(R.string.loading_body)
        binding.iconImageView.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.ic_fetch_content,
            )
        )
    }

    fun setNoResultsFound() {
        binding.titleTextView.text = context.getString(R.string.no_content_found)
        binding.subtitleTextView.text = context.getString(R.string.no_content_found_body)
        binding.iconImageView.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.ic_no_content,
            )
        )
    }
}
