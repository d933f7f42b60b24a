/*
 * Binds MixContentModel items into rows of the on_demand_video_program_item layout, taking title,
 * description and thumbnail from the first entry of each item's meta content. A row shows its
 * playing marker only when two things hold: its item's playing flag is set, and its position
 * equals playingVideoPosition. A row click or setPlayingStateOfItem updates that position. Row
 * clicks and download-icon clicks go out through the constructor callbacks, and the offline cache
 * decides whether a row shows the download indicator or the download button.
 */
package za.co.immedia.alchemy.ondemand.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.LinearProgressIndicator

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.loadImage

class OnDemandVideoProgramListAdapter(
    private val dataSet: List<MixContentModel>,
    private val childClickListener: ((Int, MixContentModel) -> Unit),
    private val downloadListener: ((ViewHolder, MixContentModel) -> Unit),
) : RecyclerView.Adapter<OnDemandVideoProgramListAdapter.ViewHolder>() {
    /**
     * Position of the row chosen to play; -1 matches no row, so no playing marker shows until a
     * click or setPlayingStateOfItem sets it.
     */
    private var playingVideoPosition = -1

    /**
     * Looks up every child view once by id when the holder is created, so each bind only writes to
     * these cached references.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {

        val tvShowName: TextView
        val progressTextView: TextView
        val progressIndicator: LinearProgressIndicator
        val tvDescription: TextView
        val tvShowNameArtwork: TextView
        val rlPlaying: RelativeLayout
        val ivVideoThumbnail: ImageView
        val ivDownload: ImageView
        val downloadView: ConstraintLayout
        val cancelButton: ImageView
        val downloadIndicator: ImageView
        init {
            tvShowName = view.findViewById(R.id.tvShowName)
            progressTextView = view.findViewById(R.id.progress_text_view)
            progressIndicator = view.findViewById(R.id.progress_indicator)
            tvDescription = view.findViewById(R.id.tvDescription)
            tvShowNameArtwork = view.findViewById(R.id.tvShowNameArtwork)
            rlPlaying = view.findViewById(R.id.rl_playing)
            ivVideoThumbnail = view.findViewById(R.id.ivVideoThumbnail)
            ivDownload = view.findViewById(R.id.ivDownload)
            downloadView = view.findViewById(R.id.download_view)
            cancelButton = view.findViewById(R.id.cancel_button)
            downloadIndicator = view.findViewById(R.id.downloadIndicator)
        }
    }
    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view.
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.on_demand_video_program_item, viewGroup, false)

        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = dataSet[position]

        // One first content entry supplies the title, description and artwork text; a null meta or
        // content leaves the text null.
        viewHolder.tvShowName.text = dataSet[position].meta?.content?.let { it[0] }?.title
        viewHolder.tvDescription.text = dataSet[position].meta?.content?.let { it[0] }?.description
        viewHolder.tvShowNameArtwork.text = dataSet[position].meta?.content?.let { it[0] }?.title

        // Both checks are needed: after a click on row 3, playingVideoPosition is 3, but row 3
        // shows the marker only if dataSet[3].playing is also true, while another item still
        // flagged playing stays hidden because its position differs.
        if (dataSet[position].playing && playingVideoPosition == position) {
            viewHolder.rlPlaying.visibility = View.VISIBLE
        } else {
            viewHolder.rlPlaying.visibility = View.GONE
        }
        viewHolder.ivVideoThumbnail.loadImage(dataSet[position].meta?.content?.let {it[0].image?.thumbnail})

        // The listener keeps the position and item from this bind, and the new
        // playingVideoPosition reaches other rows only when they are bound again.
        viewHolder.itemView.setOnClickListener {
            playingVideoPosition = position
            childClickListener((position), item)
        }

        viewHolder.ivDownload.setOnClickListener {
            downloadListener.invoke(viewHolder, item)
        }

        // The indicator and the download button never show together: an id found in the offline
        // cache hides the button, otherwise the button shows.
        if (OfflineContentDbCache.instance.contains(item.id))
        {
            viewHolder.downloadIndicator.visibility = View.VISIBLE
            viewHolder.ivDownload.visibility = View.GONE
        } else {
            viewHolder.downloadIndicator.visibility = View.GONE
            viewHolder.ivDownload.visibility = View.VISIBLE
        }
    }

    /**
     * Sets both values checked in onBindViewHolder but does not notify the adapter, so visible
     * rows change only when they are rebound.
     */
    fun setPlayingStateOfItem(position: Int) {
        dataSet[position].playing = true
        playingVideoPosition = position
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
