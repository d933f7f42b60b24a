/*
 * Holds the inflated profile field row and keeps its name and value TextViews, so binding a row
 * needs no view lookups.
 */
package za.co.immedia.alchemy.ui.userprofile

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.ListItemProfileFieldViewBinding

class ViewHolder(val binding: ListItemProfileFieldViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val heading: TextView = binding.profileFieldName
    val body: TextView = binding.profileFieldValue
}
