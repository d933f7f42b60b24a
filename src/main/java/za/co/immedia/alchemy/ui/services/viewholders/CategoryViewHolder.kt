/*
 * Binds one category tile. Background and icon images load through ImageLoader, and the title is
 * set directly. A tap on the root reports the stored position through ButtonClickListener, so
 * setPosition must be called on each bind for the tap to name the current row.
 */
package za.co.immedia.alchemy.ui.services.viewholders

import android.content.Context

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ItemServiceDirCategoryBinding
import za.co.immedia.alchemy.utils.ImageLoader
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder

class CategoryViewHolder(
    private val binding: ItemServiceDirCategoryBinding,
    private val imageLoader: ImageLoader,
    buttonClickListener: ButtonClickListener
) : BaseRecyclerViewHolder(binding.root) {

    /**
     * The context is taken once from the root view and reused for every image load.
     */
    private val context: Context = binding.root.context
    private var pos = 0

    init {
        binding.rlytServiceDirCategoryRoot.setOnClickListener { buttonClickListener.onClickCategory(pos) }
    }

    fun setCategoryBG(url: String?) {
        imageLoader.loadImage(context, url, R.drawable.bg_placeholder, binding.ivServiceDirCategoryBg)
    }

    fun setCategoryIcon(url: String?) {
        // Passes -1 where the background load passes bg_placeholder.
        imageLoader.loadImage(context, url, -1, binding.ivServiceDirCategoryIcon)
    }

    fun setCategoryTitle(title: String?) {
        binding.tvServiceDirCategoryTitle.text = title
    }

    fun setPosition(position: Int) {
        pos = position
    }

    interface ButtonClickListener {
        fun onClickCategory(position: Int)
    }
}
