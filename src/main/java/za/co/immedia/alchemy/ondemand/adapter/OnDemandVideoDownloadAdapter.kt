package za.co.immedia.alchemy.ondemand.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.LinearProgressIndicator

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.loadImage

/**
 * Lists downloaded mix items; the options button reports a delete request with the item's
 * position.
 */
class OnDemandVideoDownloadAdapter(private val dataSet: List<MixContentModel>, private val deleteClickListener: (position: Int, MixContentModel) -> Unit, private val onItemClickListener: (content: MixContentModel) -> Unit) :
	RecyclerView.Adapter<OnDemandVideoDownloadAdapter.ViewHolder>() {

	/**
	 *  Provide a reference to the type of views that you are using
	 *  (custom ViewHolder).
	 */
	class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val topTimestampTextView: TextView
		val tvShowName: TextView
		val progressTextView: TextView
		val progressIndicator: LinearProgressIndicator
		val tvDescription: TextView
		val ivVideoThumbnail: ImageView
		val playPauseButton : ImageView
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
		// Create a new view, which defines the UI of the list item
		val view = LayoutInflater.from(viewGroup.context)
			.inflate(R.layout.list_item_on_demand_mix_audio, viewGroup, false)

		return ViewHolder(view)
	}

	// Replace the contents of a view (invoked by the layout manager)
	override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

		// Get element from your dataset at this position and replace the
		// contents of the view with that element
		val dataModel = dataSet[position]
		// Only the first content entry is shown; a null meta, a null content or an empty content
		// list leaves title, description and thumbnail given null.
		val data = dataModel.meta?.content?.firstOrNull()
		viewHolder.tvShowName.text = data?.title
		viewHolder.tvDescription.text = data?.description
		viewHolder.ivVideoThumbnail.loadImage(data?.image?.thumbnail)

		// show on download indicator
		if (OfflineContentDbCache.getInstance().contains(dataModel.id)) {
			viewHolder.downloadIndicator.visibility = View.VISIBLE
		} else {
			// GONE rather than INVISIBLE so a recycled row that showed the indicator does not keep
			// its space.
			viewHolder.downloadIndicator.visibility = View.GONE
		}

		viewHolder.itemView.setOnClickListener {
			onItemClickListener(dataModel)
		}

		viewHolder.optionsButton.setOnClickListener {
			// The position captured at bind time is passed, so after removals without a rebind it
			// can point at a different row.
			deleteClickListener(position, dataModel)
		}
	}

	// Return the size of your dataset (invoked by the layout manager)
	override fun getItemCount() = dataSet.size

}
