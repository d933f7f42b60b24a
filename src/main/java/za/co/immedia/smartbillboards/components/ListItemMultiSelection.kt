/*
 * Binds one multi-choice question: the label is the hint, and the picked text replaces it once
 * there is any, because a TextView shows its hint only while its text is empty.
 */
package za.co.immedia.smartbillboards.components

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.helperkit.model.FormOptions
import za.co.immedia.smartbillboards.R

/** A survey row for choices picked from a list; a tap opens the picker, the picks show as text. */
class ListItemMultiSelection(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val input: TextView = itemView.findViewById(R.id.text_multi_input)

    fun initMultiSelection(formItem: FormOptions) {
        input.hint = formItem.label
        // Set on every bind, even to null, so a recycled row never keeps another question's picks.
        input.text = formItem.multiSelectionText
    }

    /** A required field still to be filled shows its label in red. */
    fun setRequiredState(required: Boolean) {
        input.setHintTextColor(if (required) Color.RED else Color.GRAY)
    }
}
