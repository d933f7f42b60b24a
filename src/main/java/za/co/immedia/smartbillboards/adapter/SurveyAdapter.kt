/*
 * Renders a survey as a RecyclerView list, mapping each FormOptions row's type string to one of
 * four input rows and collecting answers in surveyItems, keyed by form id. Text rows write each
 * edit back through a TextWatcher that is swapped on every bind. Multi-selection rows pass picking
 * to the listener, and updateMultSelectionText then stores the chosen text and rebinds the row.
 * setListener must be called before any multi-selection row is clicked.
 */
package za.co.immedia.smartbillboards.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import za.co.immedia.helperkit.model.FormOptions
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.components.ListItemMultiSelection
import za.co.immedia.smartbillboards.components.ListItemTextArea
import za.co.immedia.smartbillboards.components.ListItemTextField
import za.co.immedia.smartbillboards.components.ListItemTextNumber

class SurveyAdapter(private val formOptions: List<FormOptions>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only through setListener; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var surveyInteractionListeer: SurveyInteractionListeer

    /**
     * Public answer store for the form. mutableMapOf keeps insertion order, so keys follow form
     * order, and a null value means no answer yet.
     */
    var surveyItems: MutableMap<String,String?> = mutableMapOf()

    enum class InputType{
        TEXT_FIELD, TEXT_AREA, TEXT_NUMBER,MULTI_SELECTION
    }

    init {
        // Options sharing an id collapse into one entry, and the last row edited wins.
        this.formOptions.forEach {
            surveyItems[it.id] = null
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is always an ordinal from getItemViewType, so it indexes the enum directly.
        val inputType = InputType.values()[viewType]

        val inflater = LayoutInflater.from(parent.context)

        return when (inputType){
            InputType.TEXT_AREA -> ListItemTextArea(inflater.inflate(R.layout.list_item_text_area, parent, false))
            InputType.TEXT_NUMBER -> ListItemTextNumber(inflater.inflate(R.layout.list_item_text_number, parent, false))
            InputType.TEXT_FIELD -> ListItemTextField(inflater.inflate(R.layout.list_item_text_field, parent, false))
            InputType.MULTI_SELECTION -> ListItemMultiSelection(inflater.inflate(R.layout.list_item_multi_selection, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val formItem = formOptions[position]
        when (holder) {

            is ListItemTextField -> {

                holder.initTextField(formItem)
                // Before any typing, a required row starts marked as required, whatever answer it
                // already holds.
                holder.setRequiredState(formItem.isRequired)

                // A recycled row drops the watcher of the item it showed before, and shows this
                // item's answer.
                val input = holder.itemView.findViewById<EditText>(R.id.text_field_input)
                (input.tag as? TextWatcher)?.let { input.removeTextChangedListener(it) }
                // Text is restored after the old watcher is removed and before the new one is
                // added, so restoring an answer writes nothing back into surveyItems.
                input.setText(surveyItems[formItem.id])
                input.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        // Records every edit, including emptying the field, which stores an empty
                        // string rather than null.
                        override fun afterTextChanged(s: Editable?) {
                            surveyItems[formItem.id] = s?.toString()
                            if (formItem.isRequired) {
                                // The flag tracks emptiness: deleting the last character turns it
                                // on, and typing one character turns it off.
                                holder.setRequiredState(s.isNullOrEmpty())
                            }
                        }
                    }.also { input.tag = it })

            }
            is ListItemTextNumber -> {
                // Same restore-and-watch flow as the text field, aimed at the number input.
                holder.initTextField(formItem)
                holder.setRequiredState(formItem.isRequired)
                val input = holder.itemView.findViewById<EditText>(R.id.text_field_input_number)
                (input.tag as? TextWatcher)?.let { input.removeTextChangedListener(it) }
                input.setText(surveyItems[formItem.id])
                input.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            surveyItems[formItem.id] = s?.toString()
                            if (formItem.isRequired) {
                                holder.setRequiredState(s.isNullOrEmpty())
                            }
                        }
                    }.also { input.tag = it })
            }

            is ListItemTextArea -> {
                // Same restore-and-watch flow again, aimed at the multi-line input.
                holder.initTextArea(formItem)
                holder.setRequiredState(formItem.isRequired)
                val input = holder.itemView.findViewById<EditText>(R.id.text_area_input)
                (input.tag as? TextWatcher)?.let { input.removeTextChangedListener(it) }
                input.setText(surveyItems[formItem.id])
                input.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            surveyItems[formItem.id] = s?.toString()
                            if (formItem.isRequired) {
                                holder.setRequiredState(s.isNullOrEmpty())
                            }
                        }
                    }.also { input.tag = it })
            }

            is ListItemMultiSelection -> {
                holder.initMultiSelection(formItem)
                holder.setRequiredState(formItem.isRequired)
                val text = formItem.multiSelectionText
                if(formItem.isRequired){
                    // For required rows this overrides the call above: the flag is on only while
                    // no selection text is set, either null or "".
                    holder.setRequiredState(text==null || text.isEmpty())
                }
                // The answer comes from the option itself, so it is refreshed in surveyItems on
                // every bind, including the rebind from updateMultSelectionText.
                surveyItems[formItem.id] = formItem.multiSelectionText
                holder.itemView.findViewById<TextView>(R.id.text_multi_input).setOnClickListener {
                    // Throws if setListener has not been called yet.
                    surveyInteractionListeer.showMultiPicker(formItem)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return formOptions.size
    }

    override fun getItemViewType(position: Int): Int {
        // Matching ignores case, so "TextBox" maps to the text area. Both "radio" and "checkbox"
        // share the multi-selection row, and a null or unknown type falls back to a single-line
        // text field.
        return when(formOptions[position].type?.lowercase()){
            "textfield" -> InputType.TEXT_FIELD.ordinal
            "textbox" -> InputType.TEXT_AREA.ordinal
            "number" -> InputType.TEXT_NUMBER.ordinal
            "radio" -> InputType.MULTI_SELECTION.ordinal
            "checkbox" -> InputType.MULTI_SELECTION.ordinal
            else -> InputType.TEXT_FIELD.ordinal
        }

    }

    fun setListener(listener: SurveyInteractionListeer){
        this.surveyInteractionListeer = listener
    }

    interface SurveyInteractionListeer{
        fun showMultiPicker(formOption: FormOptions)
    }

    /**
     * position must index formOptions. Only the two-argument onBindViewHolder is overridden, so
     * the payload still triggers a full rebind, which copies the new text into surveyItems.
     */
    fun updateMultSelectionText(text: String, position: Int){
        formOptions[position].multiSelectionText = text
        notifyItemChanged(position,formOptions[position])
    }

}
