/*
 * Shows up to ten child segments of one parent segment. Every row uses a larger featured layout
 * when the parent's title contains a marker text, and a regular layout otherwise.
 * onCreateViewHolder and onBindViewHolder both rely on getItemViewType, so the holder built for a
 * type is the one cast back when binding. Each bind sets the title, description, thumbnail and
 * pixel sizes from dimension resources, and attaches a click listener that reports the segment and
 * its position.
 */
package za.co.immedia.alchemy.ondemand.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.OnDemandAudioChildItemBinding
import za.co.immedia.alchemy.databinding.OnDemandAudioFeaturedChildItemBinding
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.utils.loadImage

/**
 * data is read by index in onBindViewHolder; parentItem only decides the layout, never the row
 * content.
 */
class AudioChildAdapter(
    val data: List<MixFeedMenuModel.Segment.ChildSegment>,
    private val parentItem: MixFeedMenuModel.Segment,
    private val mListener: (MixFeedMenuModel.Segment.ChildSegment, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_FEATURED = 1
        const val VIEW_TYPE_REGULAR = 2
    }

    /**
     * For 25 segments this returns 10, so positions 10 to 24 are never bound; for 4 it returns 4,
     * and an empty list shows nothing.
     */
    override fun getItemCount(): Int {

        // Show at most 10 items.
        if (data.size > 10) {
            return 10
        }
        return data.size

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)


        if (viewType == VIEW_TYPE_FEATURED)
        {
            val binding = OnDemandAudioFeaturedChildItemBinding.inflate(
                inflater, parent, false
            )
            return ViewTypeFeaturedChildItemViewHolder(binding)
        }
        else
        {
            val binding = OnDemandAudioChildItemBinding.inflate(
                inflater, parent, false
            )
            return ViewTypeChildItemViewHolder(binding)
        }
    }

    /**
     * The result ignores position, so all rows of one adapter share a type. The check is
     * case-sensitive: a title "New EXCLUSIVES! this week" gives featured, "exclusives!" gives
     * regular, and a null or empty title gives regular.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!parentItem.title.isNullOrEmpty() && parentItem.title!!.contains("EXCLUSIVES!"))
        {
            VIEW_TYPE_FEATURED
        }
        else
        {
            VIEW_TYPE_REGULAR
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputing the type here gives the same type used in onCreateViewHolder, so the casts
        // below hold; changing one without the other would throw ClassCastException.
        val type = getItemViewType(position)
        val item = data[position]

        if (type == VIEW_TYPE_FEATURED) {

            val itemHolderA = holder as ViewTypeFeaturedChildItemViewHolder
            itemHolderA.bind(item)

        } else {
            val itemHolderA = holder as ViewTypeChildItemViewHolder
            itemHolderA.bind(item)

        }
        // The listener is replaced on every bind, so a recycled view reports the segment and
        // position it was last bound to.
        holder.itemView.setOnClickListener {
            mListener.invoke(item, position)

        }
    }


    /**
     * Regular row: its sizes come from the leko_tab_album_width and leko_tab_album_height
     * dimensions, and both the artwork caption and the title show the segment title.
     */
    inner class ViewTypeChildItemViewHolder(val binding: OnDemandAudioChildItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(childSegment: MixFeedMenuModel.Segment.ChildSegment) {


            binding.tvShowNameArtwork.text = childSegment.title

            // Sizes are set on each bind rather than left to the layout, so every recycled view is
            // forced back to the same box.
            binding.rlAudioChildItem.layoutParams.width =
                binding.rlAudioChildItem.context.resources.getDimensionPixelSize(R.dimen.leko_tab_album_width)
            binding.rlAudioChildItem.layoutParams.height =
                binding.rlAudioChildItem.context.resources.getDimensionPixelSize(R.dimen.leko_tab_album_height)


            // Set the width of the title and description boxes.
            binding.tvShowName.layoutParams.width =
                binding.rlAudioChildItem.context.resources.getDimensionPixelSize(R.dimen.leko_tab_album_width)
            binding.tvDescription.layoutParams.width =
                binding.rlAudioChildItem.context.resources.getDimensionPixelSize(R.dimen.leko_tab_album_width)

            // Set the title.
            binding.tvShowName.text = childSegment.title

            // Set the description.
            binding.tvDescription.text = childSegment.description

            val imageView = binding.ivAudioThumb
            imageView.loadImage(childSegment.thumbImage)
        }


    }

    /**
     * Featured row: it fills the same fields as the regular holder, but every size comes from the
     * _big dimension variants.
     */
    inner class ViewTypeFeaturedChildItemViewHolder(val binding: OnDemandAudioFeaturedChildItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(childSegment: MixFeedMenuModel.Segment.ChildSegment) {

            // Set the title.
            binding.tvShowNameArtwork.text = childSegment.title

            // Set the width of the leko box.
            binding.rlAudioChildItem.layoutParams.width =
                binding.rlAudioChildItem.context.resources.getDimensionPixelSize(R.dimen.leko_tab_album_width_big)

            // Set the width of the title and description boxes.
            binding.tvShowName.layoutParams.width =
                binding.rlAudioChildItem.context.resources.getDimensionPixelSize(R.dimen.leko_tab_album_width_big)
            binding.tvDescription.layoutParams.width =
                binding.rlAudioChildItem.context.resources.getDimensionPixelSize(R.dimen.leko_tab_album_width_big)

            binding.rlAudioChildItem.layoutParams.height =
                binding.rlAudioChildItem.context.resources.getDimensionPixelSize(R.dimen.leko_tab_album_height_big)

            // Set the title.
            binding.tvShowName.text = childSegment.title

            // Set the description.
            binding.tvDescription.text = childSegment.description

            val imageView = binding.ivAudioThumb
            imageView.loadImage(childSegment.thumbImage)
        }
    }

}
