/*
 * Binds a question's label as the hint of a multi-line EditText. setRequiredState recolours only
 * that hint, so the red is no longer visible once text is typed and the hint hides.
 */
package za.co.immedia.smartbillboards.components

import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.helperkit.model.FormOptions
import za.co.immedia.smartbillboards.R

/** A survey row for a longer text. */
class ListItemTextArea(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val input: EditText = itemView.findViewById(R.id.text_area_input)

    fun initTextArea(formItem: FormOptions) {
        input.hint = formItem.label
    }

    /** A required field still to be filled shows its label in red. */
    fun setRequiredState(required: Boolean) {
        input.setHintTextColor(if (required) Color.RED else Color.GRAY)
    }
}
