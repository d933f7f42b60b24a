/*
 * Binds a thumbnail card: title, description with read-more, tags, like button, sponsored and
 * premium tags, a play button shown only for "Video" content, and download overlay and indicator.
 * `with` stores the model in a field first, because setupThumbnail and setupDownloadView read it
 * from there. The thumbnail comes from the offline cache when an entry exists, otherwise from the
 * remote URL. The play button and header share one click listener.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.content.Context
import android.net.Uri
import android.view.View
import java.io.File
import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.databinding.ListItemMixThumbnailBinding
import za.co.immedia.alchemy.dlc.DownloadState
import za.co.immedia.alchemy.dlc.DownloadTasks
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel

class MixThumbnailViewHolder(private val binding: ListItemMixThumbnailBinding) : MixViewHolder(binding) {

    private val context: Context = binding.root.context
    /**
     * Set by `with`; reading it before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var model: MixContentModel

    override fun with(model: MixContentModel) {
        // Must come before setupThumbnail and setupDownloadView, which read this field.
        this.model = model
        binding.playButton.visibility = if ("Video" == model.contentType) View.VISIBLE else View.GONE
        binding.titleTextView.text = MixContentUtil.getTitle(context, model)
        binding.descriptionTextView.text = MixContentUtil.getDescription(context, model)
        binding.sponsoredTag.visibility = if (model.sponsored) View.VISIBLE else View.GONE
        binding.premiumTag.visibility = if (model.premium) View.VISIBLE else View.GONE

        setupThumbnail()
        setTimestamp(model, binding.timestampTextView)
        setupDescriptionReadMore(binding.descriptionTextView, binding.readMoreView, model)
        setLiked(binding.likeButton, model.liked)
        setTags(binding.tagContainer, MixContentUtil.getTags(model))

        setupDownloadView()
        setupDownloadIndicator(binding.downloadIndicator, model)
    }

    // Prefers the offline copy of the content over the remote thumbnail
    private fun setupThumbnail() {
        // Looks up the offline entry by model id. A non-null result means the local file at
        // `decryptedPath` is loaded through Glide instead of fetching the remote thumbnail.
        val item = OfflineContentDbCache.getInstance().getSingle(model.id)
        if (item != null) {
            GlideApp.with(context).load(Uri.fromFile(File(item.decryptedPath)))
                .into(binding.thumbnailImageView)
        } else {
            setThumbnail(binding.thumbnailImageView, MixContentUtil.getThumbnailUrl(model))
        }
    }

    private fun setupDownloadView() {
        // DOWNLOADING and QUEUED show the overlay, while CANCELLED, STATELESS and DOWNLOADED hide
        // it. Any other state leaves the current visibility untouched.
        when (DownloadTasks.getInstance().getState(model.id)) {
            DownloadState.DOWNLOADING, DownloadState.QUEUED -> binding.downloadView.visibility =
                View.VISIBLE

            DownloadState.CANCELLED, DownloadState.STATELESS, DownloadState.DOWNLOADED -> binding.downloadView.visibility =
                View.GONE

            else -> {}
        }
    }

    override fun showLikeButton(show: Boolean)
    {
        // INVISIBLE keeps the button's space in the layout.
        binding.likeButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun setLiked(liked: Boolean) {
        setLiked(binding.likeButton, liked)
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    override fun setOnClickLikeListener(listener: View.OnClickListener) {
        binding.likeButton.setOnClickListener(listener)
    }

    /**
     * Both the play button and the header get the same listener, so tapping either triggers it.
     */
    fun setHeaderClickListener(listener: View.OnClickListener) {
        binding.playButton.setOnClickListener(listener)
        binding.header.setOnClickListener(listener)
    }
}
