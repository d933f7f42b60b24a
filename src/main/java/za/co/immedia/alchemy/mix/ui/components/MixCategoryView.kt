/*
 * Shows a full-width, content-height category row with a title and a chevron that appears when the
 * category has children. Callers fill it through with, and may switch the title to bold with
 * boldText.
 */
package za.co.immedia.alchemy.mix.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import za.co.immedia.alchemy.databinding.MixCategoryViewBinding
import za.co.immedia.alchemy.remote.model.mix.Child
import za.co.immedia.alchemy.utils.ui.FontType
import za.co.immedia.alchemy.utils.ui.TypefaceUtil

class MixCategoryView : FrameLayout {

    private lateinit var binding: MixCategoryViewBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Both constructors run this, so the binding exists before with or boldText can be called.
     * Inflating with attach set to true puts the layout directly inside this frame.
     */
    private fun init(context: Context) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding = MixCategoryViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun with(title: String?, children: List<Child>?) {
        binding.titleTextView.text = title

        // A null or empty list leaves the chevron at whatever visibility it already has. Only a
        // non-empty list changes it.
        if (!children.isNullOrEmpty()) {
            binding.chevron.visibility = VISIBLE
        }
    }

    fun boldText() {
        binding.titleTextView.typeface = TypefaceUtil.getTypeface(FontType.BOLD)
    }
}
