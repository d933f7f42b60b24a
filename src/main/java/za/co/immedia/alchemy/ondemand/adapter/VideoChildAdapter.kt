/*
 * Shows up to ten ChildSegment entries, each bound through OnDemandVideoChildItemBinding with its
 * title, description and thumbnail image, and passes the clicked row's segment to mListener.
 */
package za.co.immedia.alchemy.ondemand.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import za.co.immedia.alchemy.databinding.OnDemandVideoChildItemBinding
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.utils.loadImage

class VideoChildAdapter constructor(
    val data: List<MixFeedMenuModel.Segment.ChildSegment>,
    private val mListener: (MixFeedMenuModel.Segment.ChildSegment) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Caps the row count at ten: 25 segments give 10 rows, 4 give 4, so entries past index 9 are
     * never bound.
     */
    override fun getItemCount(): Int {
        if (data.size > 10) {
            return 10
        } else {
            return data.size
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = OnDemandVideoChildItemBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        return ViewTypeChildItemViewHolder(binding)
    }

    /**
     * onCreateViewHolder only ever returns ViewTypeChildItemViewHolder, so the cast below holds
     * for every view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = data[position]
        (holder as ViewTypeChildItemViewHolder).bind(model)
        holder.itemView.setOnClickListener(
            View.OnClickListener {
                mListener.invoke(model)

            })
    }

    inner class ViewTypeChildItemViewHolder(
        val binding: OnDemandVideoChildItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        fun bind(
            sbcVideoChildren: MixFeedMenuModel.Segment.ChildSegment
        ) {

            // The title fills both the artwork text and the name text.
            binding.tvShowNameArtwork.text = sbcVideoChildren.title
            binding.tvShowName.text = sbcVideoChildren.title
            binding.tvDescription.text = sbcVideoChildren.description

            binding.ivVideoChildThumbnail.loadImage(sbcVideoChildren.thumbImage)
        }


    }


}
