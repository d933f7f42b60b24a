/*
 * Binds MixContentModel items into rows of the list_item_on_demand_mix_audio layout, filling
 * title, description and thumbnail from the first meta content entry. Each bind picks a
 * white-tinted pause or play icon from the item's playing flag and playingVideoPosition. It then
 * rewrites the flag so only the row at that position keeps it. A play click on a row that is not
 * playing records its position and calls childClickListener. The options button hands the item and
 * holder to optionClickListener, and the offline cache toggles the download indicator.
 */
package za.co.immedia.alchemy.ondemand.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.LinearProgressIndicator

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.loadImage
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil

class OnDemandVideoProgramListAdapter2(
    private val dataSet: List<MixContentModel>,
    private val childClickListener: ((Int, MixContentModel) -> Unit),
    private val downloadListener: ((ViewHolder, MixContentModel) -> Unit),
    private val optionClickListener: ((MixContentModel, ViewHolder) -> Unit),
) : RecyclerView.Adapter<OnDemandVideoProgramListAdapter2.ViewHolder>() {
    /**
     * Position of the chosen row; -1 matches none, so every row starts with the play icon.
     */
    private var playingVideoPosition = -1

    /**
     * Each child view is found by id once, at creation, so binding only touches cached references.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {

        val topTimestampTextView: TextView
        val tvShowName: TextView
        val progressTextView: TextView
        val progressIndicator: LinearProgressIndicator
        val tvDescription: TextView
        val ivVideoThumbnail: ImageView
        val playPauseButton: ImageView

        val optionsButton: ImageView
        val downloadView: ConstraintLayout
        val cancelButton: ImageView
        val downloadIndicator: ImageView
        init {
            topTimestampTextView = view.findViewById(R.id.top_timestamp_text_view)
            tvShowName = view.findViewById(R.id.header_title_text_view)
            progressTextView = view.findViewById(R.id.progress_text_view)
            progressIndicator = view.findViewById(R.id.progress_indicator)
            tvDescription = view.findViewById(R.id.tvAudioDownloadDescription)
            ivVideoThumbnail = view.findViewById(R.id.iv_audio_thumb)
            playPauseButton = view.findViewById(R.id.play_pause_button)
            optionsButton = view.findViewById(R.id.options_button)
            downloadView = view.findViewById(R.id.download_view)
            cancelButton = view.findViewById(R.id.cancel_button)
            downloadIndicator = view.findViewById(R.id.downloadIndicator)
        }
    }
    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view.
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.list_item_on_demand_mix_audio, viewGroup, false)

        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = dataSet[position]

        viewHolder.tvShowName.text = dataSet[position].meta?.content?.let { it[0] }?.title
        viewHolder.tvDescription.text = dataSet[position].meta?.content?.let { it[0] }?.description

        viewHolder.ivVideoThumbnail.loadImage(dataSet[position].meta?.content?.let {it[0].image?.thumbnail})

        // Pause is chosen only when both checks pass: with playingVideoPosition 2, row 2 flagged
        // playing gets ic_expand_pause, while row 5 also flagged playing gets ic_expand_play.
        val buttonIcon = ContextCompat.getDrawable(viewHolder.playPauseButton.context, if (item.playing && playingVideoPosition == position) R.drawable.ic_expand_pause else R.drawable.ic_expand_play)
        ColorFilterUtil.setColorFilter(buttonIcon, Color.WHITE)
        viewHolder.playPauseButton.setImageDrawable(buttonIcon)
        // Clears a stale flag: in the example above, binding row 5 sets its playing to false, so
        // its play button responds to clicks again.
        item.playing = (item.playing && playingVideoPosition == position)

        viewHolder.playPauseButton.setOnClickListener {
            // A click on the row that is already playing does nothing, so childClickListener is
            // not called twice for it.
            if (item.playing) {
                return@setOnClickListener
            }
            // The position is the one captured at bind time; other rows reflect the new
            // playingVideoPosition only after they are rebound.
            playingVideoPosition = position
            childClickListener((position), item)
        }

        viewHolder.optionsButton.setOnClickListener {
            optionClickListener(item, viewHolder)
        }

        // Only the indicator is toggled here, based on whether the offline cache holds this item's
        // id.
        if (OfflineContentDbCache.instance.contains(item.id))
        {
            viewHolder.downloadIndicator.visibility = View.VISIBLE
        } else {
            viewHolder.downloadIndicator.visibility = View.GONE
        }
    }

    /**
     * Sets the flag and the position together so the next bind of this row shows the pause icon;
     * the adapter is not notified here.
     */
    fun setPlayingStateOfItem(position: Int) {
        dataSet[position].playing = true
        playingVideoPosition = position
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
