/*
 * Binds a list of MixContentModel entries to inflated trending item layouts and forwards a tap on
 * an item to MixContentTrendItemActionListener with that item's model. Each item shows a
 * thumbnail, a title and an optional play icon. onBindViewHolder hands the model to
 * ViewHolder.with, which fills these three views in turn. The thumbnail and title come from the
 * content that MixContentUtil.getContent extracts from the model.
 */
package za.co.immedia.alchemy.mix.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemMixTrendingBinding
import za.co.immedia.alchemy.mix.listeners.MixContentTrendItemActionListener
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel

/**
 * For displaying trend items.
 */
class MixTrendAdapter constructor(
        private val models: List<MixContentModel>,
        private val listener: MixContentTrendItemActionListener
) :
        RecyclerView.Adapter<MixTrendAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemMixTrendingBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = models[position]
        holder.with(model)
        // The listener is set again on every bind, replacing the one from the view's earlier
        // position, so a recycled view reports the model it currently shows.
        holder.binding.root.setOnClickListener {
            listener.onClickTrendingItem(model)
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    class ViewHolder(internal val binding: ListItemMixTrendingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val context = binding.root.context

        internal fun with(model: MixContentModel) {
            setThumbnail(model)
            setTitle(model)
            setContentType(model.contentType)
        }

        private fun setTitle(model: MixContentModel) {
            val mixContentDataModel = MixContentUtil.getContent(model)
            mixContentDataModel?.let {
                // A null title falls back to the untitled string. A present title is trimmed of
                // leading and trailing characters at or below a space, so " Mix\n" becomes "Mix".
                // When getContent returns null, this block is skipped and the title view is not
                // written.
                val title = if (it.title != null) {
                    it.title!!.trim { c -> c <= ' ' }
                } else {
                    context.getString(R.string.untitled)
                }
                binding.titleTextView.text = title
            }
        }

        private fun setThumbnail(model: MixContentModel) {
            val placeholder = ContextCompat.getDrawable(context, R.drawable.bg_placeholder)
            // Without image data the placeholder is set directly. With image data, Glide shows
            // that same placeholder while loading and on error, and center-crops the thumbnail
            // into the view.
            val image = MixContentUtil.getContent(model)?.image
            if (image != null) {
                GlideApp.with(context)
                    .load(image.thumbnail)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .centerCrop()
                    .into(binding.thumbnailImageView)
            } else {
                binding.thumbnailImageView.setImageDrawable(placeholder)
            }
        }

        /**
         * Only "Video" and "Audio" make the play icon visible; other values and null hide it.
         */
        private fun setContentType(contentType: String?) {
            // Reset to gone first because views are recycled, and an earlier Video or Audio item
            // may have left the icon visible.
            binding.playIcon.visibility = View.GONE
            if (contentType == null) return
            when (contentType) {
                "Video", "Audio" -> {
                    binding.playIcon.visibility = View.VISIBLE
                }
            }
        }
    }
}
