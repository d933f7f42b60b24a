/*
 * Shows a list of tag strings as single-select checkable MixTagView items and reports every check
 * change to a MixTagCheckChangeListener. The adapter itself keeps the one selected index in
 * selectedTagPosition. Binding derives each view's checked state from that index. A click updates
 * it and rebinds the previous selection, so at most one tag appears checked.
 */
package za.co.immedia.alchemy.mix.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.mix.listeners.MixTagCheckChangeListener
import za.co.immedia.alchemy.mix.ui.components.MixTagView

class MixTagAdapter constructor(
        private val tags: List<String>,
        private val showEndIcon: Boolean,
        private val listener: MixTagCheckChangeListener
) :
        RecyclerView.Adapter<MixTagAdapter.ViewHolder>() {

    companion object {
        const val DEFAULT_SELECTED_TAG_POSITION = -1
    }

    /**
     * Index into tags of the checked tag, or DEFAULT_SELECTED_TAG_POSITION (-1) when none is
     * checked. It is public, so a caller can preselect a tag before the items are bound.
     */
    var selectedTagPosition: Int = DEFAULT_SELECTED_TAG_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MixTagView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tag = tags[position]
        with(holder.tagView) {
            showEndIcon(showEndIcon)
            setText(tag)
            // Recycled views take their checked state from the stored index, not from whatever
            // they last showed.
            isChecked = position == selectedTagPosition
            setOnClickListener { view ->
                // Refresh the previously selected tag so it is redrawn unchecked
                if (selectedTagPosition != DEFAULT_SELECTED_TAG_POSITION) {
                    notifyItemChanged(selectedTagPosition)
                }
                // Toggles rather than forcing checked, so tapping the already selected tag
                // unchecks it and clears selectedTagPosition.
                isChecked = !isChecked
                selectedTagPosition = if (isChecked) position else DEFAULT_SELECTED_TAG_POSITION
                listener.onTagCheckChanged(tag, isChecked)
            }
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    class ViewHolder(internal val tagView: MixTagView) : RecyclerView.ViewHolder(tagView)
}
