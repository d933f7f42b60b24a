/*
 * Base RecyclerView holder for mix feed rows. Each subclass fills its own binding in with(model)
 * and calls the shared helpers here for the thumbnail, publish timestamp, expandable description,
 * like icon, tag chips and download marker. showLikeButton and setLiked do nothing unless a
 * subclass overrides them, while every subclass must supply the like and options click hooks. The
 * download-related view fields are looked up from itemView once, when the holder is built.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.material.progressindicator.LinearProgressIndicator

import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ComponentMixTagBinding
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.DateUtils
import za.co.immedia.helperkit.helper.DateHelper
import za.co.immedia.helperkit.utils.TextViewUtils

abstract class MixViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Called for each item the holder is recycled onto, so a view keeps the previous item's state
     * unless this call resets it.
     */
    abstract fun with(model: MixContentModel)

    open fun showLikeButton(show: Boolean) {
        // NO-OP
    }

    open fun setLiked(liked: Boolean) {
        // NO-OP
    }

    abstract fun setOnClickLikeListener(listener: View.OnClickListener)

    abstract fun setOnClickOptionsListener(listener: View.OnClickListener)

    fun setupDownloadIndicator(downloadIndicator: View, model: MixContentModel) {
        // Visible only when the offline cache's contains reports model.id; otherwise GONE, so the
        // marker takes no space.
        downloadIndicator.visibility =
            if (OfflineContentDbCache.getInstance().contains(model.id)) View.VISIBLE else View.GONE
    }

    fun setThumbnail(imageView: ImageView, url: String?) {
        // Glide shows bg_placeholder until the url loads; a null url is passed to Glide unchanged.
        GlideApp.with(imageView)
            .load(url)
            .placeholder(R.drawable.bg_placeholder)
            .into(imageView)
    }

    open fun setTimestamp(model: MixContentModel, textView: TextView) {
        val content = MixContentUtil.getContent(model)
        // Only the exact value 0001-01-01T00:00:00+00:00 is replaced by createdAt; any other
        // value, including null, is kept.
        var publishedAt = model.publishedAt
        if (publishedAt.equals("0001-01-01T00:00:00+00:00")) {
            publishedAt = model.createdAt
        }
        // Nothing is written when there is no content or no date, so the text view keeps whatever
        // it held before.
        if (content != null && publishedAt != null) {
            val time = DateHelper.getMixContentItemCreationTime(publishedAt)
            // The first pattern expects fractional seconds after the seconds field and writes a
            // short month name; a null result means it did not match.
            val date = DateUtils.format(
                publishedAt, format = "yyyy-MM-dd'T'HH:mm:ss.SS", to = "dd MMM yyyy"
            )
            textView.text = String.format("%s at %s", date, time.toString())
            if (date == null) {
                // Retry without fractional seconds, using the full month name
                val otherDate = DateUtils.format(
                    publishedAt, format = "yyyy-MM-dd'T'HH:mm:ss", to = "dd MMMM yyyy"
                )
                textView.text = String.format("%s at %s", otherDate, time.toString())
                // When both patterns fail the text is cleared, so no null date is left showing.
                if (otherDate == null) {
                    textView.text = ""
                }
            }
        }
    }

    fun setupDescriptionReadMore(
        descTextView: TextView,
        readMoreView: ImageView,
        model: MixContentModel
    ) {
        val resources = descTextView.context.resources
        // Collapsed rows are capped at the mix_content_feed_max_lines resource; expanded rows have
        // no cap.
        val maxLines = if (model.expanded) Int.MAX_VALUE else
            resources.getInteger(R.integer.mix_content_feed_max_lines)
        descTextView.maxLines = maxLines
        // Ellipsis can only be measured after layout, so the arrow decision waits for the next
        // global layout pass; the listener then removes itself.
        descTextView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Rotation 180 marks the expanded state: expanded text is no longer ellipsized,
                // and this check keeps the arrow so the text can be collapsed again.
                val visible = TextViewUtils.isEllipsized(descTextView) || readMoreView.rotation == 180f
                readMoreView.visibility = if (visible) View.VISIBLE else View.GONE
                if (visible) {
                    readMoreView.visibility = View.VISIBLE
                    // Each tap flips model.expanded, so the state survives rebinding, then applies
                    // the matching cap and turns the arrow to 180 degrees when expanded and 0 when
                    // collapsed.
                    readMoreView.setOnClickListener {
                        model.expanded = !model.expanded
                        val maxLines = if (model.expanded) Int.MAX_VALUE else
                            resources.getInteger(R.integer.mix_content_feed_max_lines)
                        descTextView.maxLines = maxLines
                        readMoreView.rotation = if (model.expanded) 180f else 0f
                    }
                }
                descTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun setLiked(likeButton: ImageButton, liked: Boolean) {
        val likeButtonIcon =
            if (liked) R.drawable.ic_like_filled_24dp else R.drawable.ic_like_outline_24dp
        likeButton.setImageDrawable(
            ContextCompat.getDrawable(
                likeButton.context,
                likeButtonIcon
            )
        )
    }

    fun setTags(tagContainer: LinearLayout, tags: List<String>) {
        val layoutInflater = LayoutInflater.from(tagContainer.context)
        // Clearing first stops a recycled row from piling up tags; an empty list leaves the
        // container empty.
        tagContainer.removeAllViews()

        for (tag in tags) {
            val tagBinding = ComponentMixTagBinding.inflate(layoutInflater, null, false)
            tagBinding.root.text = tag
            tagContainer.addView(tagBinding.root)
        }
    }

    /**
     * findViewById yields null when a subclass layout lacks the id.
     */
    var downloadIndicator: ImageView? = itemView.findViewById(R.id.downloadIndicator)
    var retryTextView = itemView.findViewById<TextView>(R.id.retry_text_view)
    var downloadView = itemView.findViewById<View>(R.id.download_view)
    var progressTextView = itemView.findViewById<TextView>(R.id.progress_text_view)
    var progressIndicator = itemView.findViewById<LinearProgressIndicator>(R.id.progress_indicator)
    var cancelButton = itemView.findViewById<ImageView>(R.id.cancel_button)

    fun enableDownloadIndicator(enableDownloadIndicator: Boolean) {
        // Only hides: passing true leaves whatever visibility setupDownloadIndicator last set.
        if (!enableDownloadIndicator) downloadIndicator?.visibility = View.GONE
    }
}
