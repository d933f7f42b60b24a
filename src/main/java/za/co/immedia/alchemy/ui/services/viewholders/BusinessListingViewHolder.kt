/*
 * Binds one business row of the service directory list and turns its taps into position-based
 * callbacks. The click listeners are registered once at construction and read the stored position
 * only when tapped, passing it to ButtonClickListener, which must map it back to a business.
 * setPosition must therefore be called on every bind, or a reused holder reports the previous
 * row's position. The other setters write title, address, like count, like colour and icon
 * straight into the row's views.
 */
package za.co.immedia.alchemy.ui.services.viewholders

import android.view.View

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ItemServiceDirBusinessBinding
import za.co.immedia.alchemy.utils.ResourceHelper
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder

class BusinessListingViewHolder(
    val binding: ItemServiceDirBusinessBinding,
    buttonClickListener: ButtonClickListener,
    private val resourceHelper: ResourceHelper
) : BaseRecyclerViewHolder(binding.root) {

    /**
     * This position is reported by every click and stays 0 until setPosition is called.
     */
    private var pos = 0

    init {
        binding.ivServiceDirBusinessActionEmail.setOnClickListener { buttonClickListener.onClickEmail(pos) }
        binding.ivServiceDirBusinessActionCall.setOnClickListener { buttonClickListener.onClickCall(pos) }
        binding.ivServiceDirBusinessActionShare.setOnClickListener { buttonClickListener.onClickShare(pos) }
        binding.llytServiceDirBusinessRoot.setOnClickListener { buttonClickListener.onClickBusiness(pos) }
        binding.ivServiceDirBusinessLikes.setOnClickListener { buttonClickListener.onClickLike(pos) }
        binding.ivServiceDirBusinessActionWebsite.setOnClickListener { buttonClickListener.onClickWebsite(pos) }
        binding.ivServiceDirBusinessActionLocation.setOnClickListener { buttonClickListener.onClickLocation(pos) }
    }

    fun setTitle(title: String?) {
        binding.tvServiceDirBusinessTitle.text = title
    }

    fun setLikesIcon(resourceId: Int) {
        binding.ivServiceDirBusinessLikes.setImageResource(resourceId)
    }

    /**
     * The colour follows isLiked: like_red when true, like_gray otherwise; for example,
     * setLikes(12, true) shows "12" in like_red.
     */
    fun setLikes(likes: Int, isLiked: Boolean) {
        binding.tvServiceDirBusinessLikes.text = likes.toString()
        binding.tvServiceDirBusinessLikes.setTextColor(resourceHelper.getColor(if (isLiked) R.color.like_red else R.color.like_gray))
    }

    fun setStreetAddress(streetAddress: String?) {
        binding.tvServiceDirBusinessStreetAddress.text = streetAddress
    }

    fun setPosition(position: Int) {
        pos = position
    }

    /**
     * Hides the location action with GONE; no method of this class sets it visible again.
     */
    fun disableLocationButton() {
        binding.ivServiceDirBusinessActionLocation.visibility = View.GONE
    }

    interface ButtonClickListener {
        fun onClickEmail(position: Int)
        fun onClickCall(position: Int)
        fun onClickWebsite(position: Int)
        fun onClickShare(position: Int)
        fun onClickLocation(position: Int)
        fun onClickBusiness(position: Int)
        fun onClickLike(position: Int)
    }
}
