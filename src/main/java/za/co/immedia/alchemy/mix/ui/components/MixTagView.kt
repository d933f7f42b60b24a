/*
 * Draws a card-shaped tag chip that wraps one padded, centred TextView and keeps its own checked
 * state. setChecked swaps the card background and text colour between the chip colours and white
 * with black, and setText sets the label. showEndIcon adds or removes a cancel icon after the
 * text. The colours and the tinted icon are loaded once, at construction.
 */
package za.co.immedia.alchemy.mix.ui.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil
import za.co.immedia.alchemy.utils.ui.DisplayUtil
import za.co.immedia.alchemy.utils.ui.FontType
import za.co.immedia.alchemy.utils.ui.TypefaceUtil

class MixTagView(context: Context?) : MaterialCardView(context) {

    /**
     * Starts false, but the constructor sets no card background. Until setChecked is called, the
     * text uses normalTextColor, the colour setChecked gives the checked state.
     */
    private var checked: Boolean = false
    private val checkedBackgroundColor: Int
    private val normalTextColor: Int
    private val textView: TextView
    private val endIcon: Drawable?

    init {
        // The constructor accepts a nullable context, but the !! here throws on null, so a
        // non-null context is required.
        checkedBackgroundColor = ContextCompat.getColor(context!!, R.color.chip_background_color)
        normalTextColor = ContextCompat.getColor(context, R.color.chip_text_color)
        endIcon = ContextCompat.getDrawable(context, R.drawable.ic_cancel_16dp)
        // The cancel icon is tinted once with the chip text colour, and showEndIcon reuses this
        // same drawable on every call.
        ColorFilterUtil.setColorFilter(endIcon, normalTextColor)

        // Eight dp is converted to pixels once and used for all four paddings and for the gap
        // between the text and the icon.
        val padding = DisplayUtil.dpToPx(8f)
        textView = TextView(context).apply {
            textSize = 14f
            setTextColor(normalTextColor)
            typeface = TypefaceUtil.getTypeface(FontType.REGULAR)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
            setPadding(padding, padding, padding, padding)
        }
        addView(textView)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // Checked gives the chip background with chip text colour. Unchecked gives a white card
        // with black text.
        setCardBackgroundColor(if (checked) checkedBackgroundColor else Color.WHITE)
        textView.setTextColor(if (checked) normalTextColor else Color.BLACK)
    }

    fun showEndIcon(show: Boolean) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (show) endIcon else null,
            null
        )
    }

    fun setText(text: String?) {
        textView.text = text
    }
}
