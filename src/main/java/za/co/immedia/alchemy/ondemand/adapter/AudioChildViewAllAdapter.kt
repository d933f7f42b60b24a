/*
 * Lists every child segment with a single row layout. Unlike AudioChildAdapter, it has no ten-item
 * cap and no featured layout. Each bind fills the title, description and thumbnail and attaches a
 * click listener that passes only the segment back.
 */
package za.co.immedia.alchemy.ondemand.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import za.co.immedia.alchemy.databinding.OnDemandAudioChildItemViewAllBinding
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.utils.loadImage

class AudioChildViewAllAdapter(
    val data: List<MixFeedMenuModel.Segment.ChildSegment>,
    private val mListener: (MixFeedMenuModel.Segment.ChildSegment) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size

    }


    /**
     * Only one holder type is ever created, so the cast in onBindViewHolder always holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = OnDemandAudioChildItemViewAllBinding.inflate(
            inflater, parent, false
        )
        return ViewTypeChildItemViewHolder(binding)

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val itemHolderA = holder as ViewTypeChildItemViewHolder
        itemHolderA.bind(item)
        // The listener is set on each bind so a recycled view reports the segment it now shows.
        holder.itemView.setOnClickListener {
            mListener.invoke(item)

        }
    }

    inner class ViewTypeChildItemViewHolder(val binding: OnDemandAudioChildItemViewAllBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(sbcAudioChildren: MixFeedMenuModel.Segment.ChildSegment) {
            // The same title fills both the artwork caption and the title view.
            binding.tvShowNameArtwork.text = sbcAudioChildren.title

            // Set the title.
            binding.tvShowName.text = sbcAudioChildren.title

            // Set the description.
            binding.tvDescription.text = sbcAudioChildren.description

            val imageView = binding.ivAudioThumb

            imageView.loadImage(sbcAudioChildren.thumbImage)
        }


    }



}
