/*
 * Shows a full-width chip picker at the bottom of the screen, letting the user choose up to a
 * limit of options from the form options shared through AppHelper. onCreate sets a default limit,
 * fills in the instruction label and builds chips. Each chip's selected flag is written straight
 * into that same FormOptions object. onStop hands the chip list back to AppHelper, so the choices
 * are stored once the screen is no longer visible.
 */
package za.co.immedia.smartbillboards.activities

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import za.co.immedia.commonresourcekit.component.chips.ChipLayout
import za.co.immedia.commonresourcekit.component.chips.ChipSelectedListener
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.Chip
import za.co.immedia.helperkit.model.FormOptions
import za.co.immedia.smartbillboards.R

class MultiPickerSurvey : AppCompatActivity() {
    private lateinit var mFormOptions: FormOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_picker_survey)


        val window = window
        window?.apply {
            // Full width, content height and bottom gravity make the window sit at the bottom of
            // the screen like a sheet.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        // If no max limit found we set it at 1 by default so single chip selection is applied
        mFormOptions = AppHelper.getInstance().formOptions
        val chipLayout = findViewById<ChipLayout>(R.id.chip_layout)


        mFormOptions.metaData?.apply {
            if (this.maxSelections == null) this.maxSelections = 1
        }

        mFormOptions.metaData?.maxSelections?.let { limit ->
            val helperText = findViewById<TextView>(R.id.mp_instruction_label)
            // Picks the singular or plural wording from the limit. A limit of 3 shows the multiple
            // label with "3", and a limit of 1 shows the single label.
            helperText.text = if (limit > 1) {
                getString(R.string.max_selection_label_multiple, limit.toString())
            } else {
                getString(R.string.max_selection_label_single, limit.toString())
            }
        }

        initChips(chipLayout, mFormOptions)

        findViewById<ImageView>(R.id.mp_close_button).setOnClickListener {
            this.finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // getChipList made chips non-null during onCreate, which also set mFormOptions, so both
        // are set before this runs.
        AppHelper.getInstance().setMultiselectionSurvey(mFormOptions.chips!!)
    }

    private fun initChips(chipLayout: ChipLayout, formOption: FormOptions) {

        val chipList = getChipList(formOption)
        val max_selections = formOption.metaData?.maxSelections

        chipLayout.apply {

            setDefaultBackground(R.drawable.chip_background_default)
            setSelectedBackground(R.drawable.chip_background_selected)

            defaultTextColour(android.R.color.white)
            selectedTextColour(android.R.color.white)

            max_selections?.let { selectionLimit(it) }
            chipsList(chipList)
            chipListener(object : ChipSelectedListener {
                // The index goes straight into formOption.chips, which is the same list given to
                // chipsList, so each position matches one chip.
                override fun onChipSelected(index: Int) {
                    formOption.chips?.let {
                        val chip = it[index]
                        chip.selected = true
                    }
                }

                override fun onChipDeselected(index: Int) {
                    formOption.chips?.let {
                        val chip = it[index]
                        chip.selected = false
                    }
                }

                // Shows the same limit wording as a short toast.
                override fun onTooManyChips() {
                    max_selections?.let {
                        val message: String = if (it > 1) {
                            getString(R.string.max_selection_label_multiple, it.toString())
                        } else {
                            getString(R.string.max_selection_label_single, it.toString())
                        }
                        Toast.makeText(chipLayout.context, message, Toast.LENGTH_SHORT).show()
                    }
                }

            })
        }
    }

    // Builds the chip list from the form options, creating chips from the metadata options if none exist
    private fun getChipList(formOptions: FormOptions): List<Chip> {

        if (formOptions.chips == null) {
            formOptions.chips = arrayListOf()
        }
        // Chips are built from the metadata options only when the list is empty, so chips kept
        // from an earlier visit keep their selected states.
        if (formOptions.chips?.isEmpty()!!) {
            formOptions.metaData?.options?.forEach { item ->
                formOptions.chips?.add(Chip(item, false))
            }
        }
        return formOptions.chips!!
    }
}
