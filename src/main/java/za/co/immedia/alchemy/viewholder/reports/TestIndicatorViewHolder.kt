/*
 * Shows a test's range text beside a colour bar chosen from keywords in that same text.
 */
package za.co.immedia.alchemy.viewholder.reports

import androidx.core.content.ContextCompat

import java.util.Locale

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemTestFlagBinding
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder

class TestIndicatorViewHolder(private val binding: ListItemTestFlagBinding) :
    BaseRecyclerViewHolder(binding.root) {

    fun onBind(rangeString: String) {
        // Keywords are tested after lowercasing in the order high, low, normal, and the first
        // match wins: "Low Normal" becomes "low normal", matches low and takes the low colour,
        // while "Abnormal" contains normal and so takes the normal colour.
        if (rangeString.lowercase(Locale.getDefault()).contains("high")) {
            binding.testIndicatorColorView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTestFlagHigh
                )
            )
        } else if (rangeString.lowercase(Locale.getDefault()).contains("low")) {
            binding.testIndicatorColorView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTestFlagLow
                )
            )
        } else if (rangeString.lowercase(Locale.getDefault()).contains("normal")) {
            // If no keyword matches, the background is cleared, so a recycled row does not keep
            // an earlier colour. The text is still set.
            binding.testIndicatorColorView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTestFlagNormal
                )
            )
        } else {
            binding.testIndicatorColorView.background = null
        }
        binding.testIndicatorTextView.text = rangeString
    }

}
