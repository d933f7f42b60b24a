/*
 * Fills a patient report card from a GlobalLabsReport and wires its tap handler.
 * setPatientReportItem loads the gender icon through Glide, sets the name, birth date, ID and age
 * texts, shows or hides the last-update row, and colours the side indicator by priority.
 * setPatientReportClickListener attaches a listener to the card view only.
 */
package za.co.immedia.alchemy.viewholder.reports

import android.view.View

import androidx.core.content.ContextCompat

import java.util.Locale

import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemReportsItemBinding
import za.co.immedia.alchemy.models.reports.GlobalLabsReport
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder

class GlobalLabsReportViewHolder(private val binding: ListItemReportsItemBinding) :
    BaseRecyclerViewHolder(binding.root) {

    fun setPatientReportItem(reportItem: GlobalLabsReport) {

        val context = binding.root.context

        // Gender is matched after lowercasing, so FEMALE and Female both pick the female icon; any
        // value other than female or male loads no image and leaves the view as it was.
        val gender: String = reportItem.gender.lowercase(Locale.getDefault())
        if (gender == "female") {
            GlideApp.with(context)
                .load(R.drawable.ic_report_female)
                .into(binding.reportGenderImageView)
        } else if (gender == "male") {
            GlideApp.with(context)
                .load(R.drawable.ic_report_male)
                .into(binding.reportGenderImageView)
        }

        binding.reportPatientName.setText(reportItem.name)
        binding.reportPatientDob.setText(reportItem.dateOfBirth)
        binding.reportPatientId.setText(reportItem.idNumber)
        binding.idReportAge.setText(reportItem.ageFromDateOfBirth)
        // A lastUpdated of zero hides both the label and the value; any other number shows them
        // with lastUpdatedString.
        if (reportItem.lastUpdated != 0) {
            binding.reportLastUpdateText.visibility = View.VISIBLE
            binding.labelReportLastUpdate.visibility = View.VISIBLE
            binding.reportLastUpdateText.setText(reportItem.lastUpdatedString)
        } else {
            binding.reportLastUpdateText.visibility = View.GONE
            binding.labelReportLastUpdate.visibility = View.GONE
        }

        // Priority is compared case-insensitively with the localized urgent string; every other
        // value takes the normal colour, so each bind sets the indicator.
        if (reportItem.priority.equals(
                itemView.resources.getString(R.string.string_priority_urgent),
                ignoreCase = true
            )
        ) {
            binding.reportIndicatorView.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.colorUrgentIndicator
                )
            )
        } else {
            binding.reportIndicatorView.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.colorNormalIndicator
                )
            )
        }
    }

    fun setPatientReportClickListener(listener: View.OnClickListener?) {
        binding.idRecentReportCardView.setOnClickListener(listener)
    }
}
