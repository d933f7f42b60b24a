/*
 * Builds a wrapping row of TextView chips from Chip models and toggles each model's selected flag
 * when its chip is tapped. Selection changes are reported to a ChipSelectedListener, and a limit
 * caps how many chips can be selected. The background and text-colour fields are read each time a
 * chip is styled, both when it is built and on every tap. The colour setters and chipListener
 * should therefore be called before chipsList, which is the call that creates the views.
 */
package za.co.immedia.commonresourcekit.component.chips

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.setMargins
import androidx.core.view.setPadding
import com.google.android.flexbox.FlexboxLayout
import za.co.immedia.commonresourcekit.R
import za.co.immedia.helperkit.model.Chip

class ChipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    private var selectionLimit: Int = 3
    private var defaultBackground = 0
    /**
     * Both backgrounds default to 0, which setBackgroundResource treats as no background until a
     * drawable id is set.
     */
    private var selectedBackground : Int?= 0

    /**
     * These hold colour resource ids passed to ContextCompat.getColor, so they must be set to real
     * ids before chips are styled.
     */
    private var selectedTextColour  = 0
    private var defaultTextColour = 0
    /**
     * The listener is lateinit, so it must be assigned before the first tap or the click handler
     * throws.
     */
    private lateinit var chipListener: ChipSelectedListener

    init {
        inflate(context, R.layout.layout_chip, this)
    }

    private fun initChipLayout(chips: List<Chip>) {

        // Each click handler captures its own Chip and its position, mutates that model in place,
        // and reports the index into this list.
        chips.forEachIndexed { index, chip ->
            val chipView = getChip(chip.label, chip.selected)
            chipView.setOnClickListener {
                // The count is taken before toggling and includes chips that started selected;
                // with limit 3 and two selected, one more tap selects a third, and the next tap on
                // an unselected chip calls onTooManyChips.
                val tooManyChips = limitReached(chips)

                // Once the limit is reached, only deselecting is allowed
                if (tooManyChips && chip.selected.not()) {
                    chipListener.onTooManyChips()
                } else {
                    chip.selected = chip.selected.not()
                    updateChipState(chip.selected, chipView)

                    if (chip.selected) chipListener.onChipSelected(index)
                    else chipListener.onChipDeselected(index)
                }
            }

            addView(chipView)
        }
    }

    /**
     * Margins and padding are in pixels, and the text size is in sp; a null selected flag leaves
     * the chip unstyled.
     */
    private fun getChip(label: String?, selected: Boolean?): TextView {
        val chipView = TextView(context)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(10)
        }

        chipView.setPadding(25)
        chipView.layoutParams = layoutParams
        chipView.textSize = 20f

        if (label != null)
            chipView.text = label

        if (selected != null)
            updateChipState(isSelected = selected, chipView = chipView)

        return chipView
    }

    private fun updateChipState(isSelected: Boolean, chipView: TextView) {
        val backgroundColour = getBackground(isSelected)

        if(backgroundColour != null) {
            chipView.setBackgroundResource(backgroundColour)
        }
        val textColour = getTextColour(isSelected)
        chipView.setTextColor(ContextCompat.getColor(chipView.context, textColour))
    }

    private fun getBackground(isSelected: Boolean): Int? {
        return if (isSelected) selectedBackground else defaultBackground
    }

    private fun getTextColour(isSelected: Boolean): Int {
        return if (isSelected) selectedTextColour else defaultTextColour
    }

    private fun limitReached(chips: List<Chip>): Boolean {
        return chips.count { it.selected } >= selectionLimit
    }

    fun setDefaultBackground(id: Int?) {
        if (id != null) {
            defaultBackground = id
        }
    }

    fun setSelectedBackground(id: Int?) {
        if (id != null) {
            selectedBackground = id
        }
    }

    fun selectedTextColour(colour: Int?) {
        if (colour != null) {
            selectedTextColour = colour
        }
    }

    fun defaultTextColour(colour: Int?) {
        if (colour != null) {
            defaultTextColour = colour
        }
    }

    /**
     * A limit of 0 or less blocks every new selection, since any count is >= it.
     */
    fun selectionLimit(limit: Int) {
        selectionLimit = limit
    }

    fun chipListener(chipSelectedListener: ChipSelectedListener) {
        chipListener = chipSelectedListener
    }

    /**
     * Each call appends new chip views without removing the ones already added.
     */
    fun chipsList(chips: List<Chip>) {
        initChipLayout(chips)
    }

}
