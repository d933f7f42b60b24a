/*
 * Shows a mix feed in a RecyclerView and picks one of many row layouts for each item from its
 * content type and the screen's MixUI. getItemViewType turns a model into a MixType ordinal, and
 * onCreateViewHolder turns that ordinal back into the enum to inflate the matching holder.
 * onBindViewHolder fills the holder and wires the like, options and play handlers to the shared
 * listener. The adapter changes the models list in place, both in updateFeedList and when
 * ItemTouchHelperAdapter reports a drag in onItemMove. setTouchHelper must be called before any
 * rewind rows are created, because those holders receive the helper at creation.
 */
package za.co.immedia.alchemy.mix.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import za.co.immedia.alchemy.databinding.ItemAdmobNativeAdBinding
import za.co.immedia.alchemy.databinding.ListItemMixArenaRewindBinding
import za.co.immedia.alchemy.databinding.ListItemMixArenaRewindFeaturedBinding
import za.co.immedia.alchemy.databinding.ListItemMixAudioBinding
import za.co.immedia.alchemy.databinding.ListItemMixAudioFeaturedBinding
import za.co.immedia.alchemy.databinding.ListItemMixAudioRewindBinding
import za.co.immedia.alchemy.databinding.ListItemMixAudioRewindFeaturedBinding
import za.co.immedia.alchemy.databinding.ListItemMixNewsBinding
import za.co.immedia.alchemy.databinding.ListItemMixThumbnailBinding
import za.co.immedia.alchemy.databinding.ListItemMixWebFileBinding
import za.co.immedia.alchemy.databinding.ListItemOnDemandMixAudioBinding
import za.co.immedia.alchemy.mix.listeners.MixContentItemActionListener
import za.co.immedia.alchemy.mix.model.MixType
import za.co.immedia.alchemy.mix.model.MixUI
import za.co.immedia.alchemy.mix.ui.holders.MixAdvertViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixArenaRewindFeaturedViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixArenaRewindViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixAudioFeaturedViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixAudioRewindFeaturedViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixAudioRewindViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixAudioViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixNewsViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixThumbnailViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixWebFileViewHolder
import za.co.immedia.alchemy.mix.ui.holders.OnDemandMixAudioViewHolder
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.subscriptions.iap.SubscriptionHelper
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.playlist_utils.ItemTouchHelperAdapter

class MixFeedAdapter(
    private var models: ArrayList<MixContentModel>,
    private val UI: MixUI,
    private val feedId: String,
    private val showLikeButton: Boolean,
    private val enableDownloadIndicator: Boolean,
    private val itemActionListener: MixContentItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Stays null until setTouchHelper is called; holders created before then keep the null they
     * were given.
     */
    private var mTouchHelper: ItemTouchHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is always an ordinal produced by getItemViewType, so indexing values() gets
        // back the same MixType. FILE, WEB and any other type without its own branch fall to the
        // web-file holder.
        return when (MixType.values()[viewType]) {
            MixType.AUDIO -> MixAudioViewHolder(
                ListItemMixAudioBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            MixType.SBC_AUDIO -> OnDemandMixAudioViewHolder(
                ListItemOnDemandMixAudioBinding.inflate(inflater, parent, false),
                feedId
            )

            MixType.ADVERT -> MixAdvertViewHolder(
                ItemAdmobNativeAdBinding.inflate(inflater, parent, false)
            )

            MixType.AUDIO_FEATURED -> MixAudioFeaturedViewHolder(
                ListItemMixAudioFeaturedBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            // The helper is read at creation time, so a later setTouchHelper does not reach
            // holders that already exist.
            MixType.AUDIO_REWIND -> MixAudioRewindViewHolder(
                mTouchHelper,
                ListItemMixAudioRewindBinding.inflate(inflater, parent, false)
            )

            MixType.ARENA_REWIND -> MixArenaRewindViewHolder(
                mTouchHelper,
                ListItemMixArenaRewindBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            MixType.ARENA_REWIND_FEATURED -> MixArenaRewindFeaturedViewHolder(
                ListItemMixArenaRewindFeaturedBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            MixType.AUDIO_REWIND_FEATURED -> MixAudioRewindFeaturedViewHolder(
                ListItemMixAudioRewindFeaturedBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            MixType.IMAGE, MixType.VIDEO -> MixThumbnailViewHolder(
                ListItemMixThumbnailBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            MixType.CLASSIC_NEWS -> MixNewsViewHolder(
                ListItemMixNewsBinding.inflate(inflater, parent, false)
            )

            else -> MixWebFileViewHolder(
                ListItemMixWebFileBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = models[position]
        // Set like and options buttons
        if (holder is MixViewHolder) {
            // The model is bound first, then the like button and download indicator flags are
            // applied on top.
            holder.with(model)
            holder.showLikeButton(showLikeButton)
            holder.enableDownloadIndicator(enableDownloadIndicator)
            holder.setOnClickOptionsListener { v ->
                itemActionListener.onClickOptionsButton(model, holder as MixViewHolder)
            }
            holder.setOnClickLikeListener { v ->
                val like = !model.liked
                if (itemActionListener.onReact(model, like)) {
                    model.liked = like
                    (holder as MixViewHolder).setLiked(like)
                }
            }
        }
        // Set item click listener
        val listener: View.OnClickListener = View.OnClickListener {
            // The listener captures the model at bind time, so a rebound row gets a new listener
            // for its new item.
            val play = !model.playing
            if (model.premium) {
                // premium items only toggle playback for subscribers
                if (TenantConfig.isGooglePlayServicesAvailable() == ConnectionResult.SUCCESS) {
                    val isSubscribed =
                        SubscriptionHelper.getInstance(holder.itemView.context as Activity)
                            .isSubscribed
                    if (isSubscribed) model.playing = play
                }
            } else {
                model.playing = play
            }
            // adapterPosition is read at click time and can be RecyclerView.NO_POSITION (-1) if
            // the row is being removed.
            itemActionListener.onClick(holder.adapterPosition, model)
        }
        // The seven audio holder types share the toggling listener. Thumbnail, web and news rows
        // only forward the click without changing playing, and advert rows get no click handler
        // here.
        if (holder is MixAudioViewHolder)
            holder.setOnClickPlayPauseButton(listener)
        else if (holder is OnDemandMixAudioViewHolder)
            holder.setOnClickPlayPauseButton(listener)
        else if (holder is MixAudioFeaturedViewHolder)
            holder.setOnClickPlayPauseButton(listener)
        else if (holder is MixAudioRewindViewHolder)
            holder.setOnClickPlayPauseButton(listener)
        else if (holder is MixArenaRewindViewHolder)
            holder.setOnClickPlayPauseButton(listener)
        else if (holder is MixArenaRewindFeaturedViewHolder)
            holder.setOnClickPlayPauseButton(listener)
        else if (holder is MixAudioRewindFeaturedViewHolder)
            holder.setOnClickPlayPauseButton(listener)
        else if (holder is MixThumbnailViewHolder)
            holder.setHeaderClickListener { itemActionListener.onClick(holder.adapterPosition, model) }
        else if (holder is MixWebFileViewHolder)
            holder.setHeaderClickListener { itemActionListener.onClick(holder.adapterPosition, model) }
        else if (holder is MixNewsViewHolder)
            holder.setHeaderClickListener { itemActionListener.onClick(holder.adapterPosition, model) }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun getItemViewType(position: Int): Int {
        val model = models[position]
        // A null contentType is shown as a plain file row.
        if (model.contentType == null) return MixType.FILE.ordinal
        // Matching is exact and case-sensitive: "Audio" goes to the audio mapping, while "audio"
        // falls to FILE. The advert key is upper case, unlike the others.
        return when (model.contentType) {
            "Web" -> getNewsItemViewType()
            "File" -> MixType.FILE.ordinal
            "Audio" -> getAudioItemViewType(model)
            "Video" -> MixType.VIDEO.ordinal
            "ADVERT" -> MixType.ADVERT.ordinal
            "GIF", "Image" -> MixType.IMAGE.ordinal
            else -> MixType.FILE.ordinal
        }
    }

    private fun getNewsItemViewType(): Int {
        return when (UI) {
            // Outside the NEWS screen, a Web item becomes WEB, which onCreateViewHolder renders
            // with the web-file holder.
            MixUI.NEWS -> MixType.CLASSIC_NEWS.ordinal
            else -> MixType.WEB.ordinal
        }
    }

    private fun getAudioItemViewType(model: MixContentModel): Int {
        val isFeatured = model.featured
        return when (UI) {
            // On-demand screens use one layout and ignore the featured flag. For example, on
            // REWIND a featured item maps to AUDIO_REWIND_FEATURED, and a plain one maps to
            // AUDIO_REWIND.
            MixUI.ONDEMAND -> MixType.SBC_AUDIO.ordinal
            MixUI.REWIND ->
                if (isFeatured) MixType.AUDIO_REWIND_FEATURED.ordinal else MixType.AUDIO_REWIND.ordinal

            MixUI.ARENA_REWIND ->
                if (isFeatured) MixType.ARENA_REWIND_FEATURED.ordinal else MixType.ARENA_REWIND.ordinal

            MixUI.DEFAULT ->
                if (isFeatured) MixType.AUDIO_FEATURED.ordinal else MixType.AUDIO.ordinal

            else -> MixType.AUDIO.ordinal
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The item is removed and then inserted at the target index. With [A,B,C] and a move from
        // 0 to 2, the list becomes [B,C] and then [B,C,A]. The listener then gets both indices and
        // the moved item's playing flag.
        val model = models[fromPosition]
        models.remove(model)
        models.add(toPosition, model)
        notifyItemMoved(fromPosition, toPosition)
        itemActionListener.onItemMove(fromPosition, toPosition, model.playing)
    }

    fun setTouchHelper(touchHelper: ItemTouchHelper) {
        mTouchHelper = touchHelper
    }

    fun updateFeedList(mixContentModels: List<MixContentModel>) {
        // This changes the list passed to the constructor in place rather than replacing it, and
        // notifyDataSetChanged rebinds every row.
        models.clear()
        models.addAll(mixContentModels)
        notifyDataSetChanged()
    }

}
