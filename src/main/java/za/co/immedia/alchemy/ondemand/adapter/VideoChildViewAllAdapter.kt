/*
 * Shows a fixed list of child segments in a RecyclerView with one row layout, binding each row's
 * title, description and thumbnail, and sends a tapped row's segment to the callback given at
 * construction.
 */
package za.co.immedia.alchemy.ondemand.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.OnDemandVideoChildItemViewAllBinding
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.utils.loadImage

class VideoChildViewAllAdapter(
    val data: List<MixFeedMenuModel.Segment.ChildSegment>,
    private val mListener: (MixFeedMenuModel.Segment.ChildSegment) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        // Inflated with attachToRoot false because the RecyclerView attaches the row itself; a new
        // binding is made only when no recycled holder is free.
        val listRecentListItemBinding: OnDemandVideoChildItemViewAllBinding = OnDemandVideoChildItemViewAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewTypeChildItemViewHolder(listRecentListItemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The click listener is replaced on every bind, so a recycled row reports the segment now
        // at its position rather than the one it first showed.
        val child = data[position]
        (holder as ViewTypeChildItemViewHolder).bind(child)
        holder.itemView.setOnClickListener {
            mListener(child)
        }
    }

    inner class ViewTypeChildItemViewHolder(val binding: OnDemandVideoChildItemViewAllBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(sbcVideoChildren: MixFeedMenuModel.Segment.ChildSegment) {
            // The same title fills both the artwork overlay text and the name field.
            binding.tvShowNameArtwork.text = sbcVideoChildren.title
            binding.tvShowName.text = sbcVideoChildren.title
            binding.tvDescription.text = sbcVideoChildren.description
            binding.ivVideoChildThumbnail.loadImage(sbcVideoChildren.thumbImage)

        }
    }
}
