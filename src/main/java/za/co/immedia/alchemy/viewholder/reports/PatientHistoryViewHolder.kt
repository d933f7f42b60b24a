/*
 * Binds one row of a patient's report history and its tap handling. setHistoryReportItem colours
 * the priority indicator, picks a complete or pending status icon, bounces the row when its lab
 * number equals the one passed in, and shows or hides the updated and requested date rows. The
 * same lastUpdated test drives both the status icon and the updated-date row, so a row shown as
 * complete always has its date visible. setReportHistoryClickListener attaches one listener to
 * both the card and the status icon.
 */
package za.co.immedia.alchemy.viewholder.reports

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ReportHistoryViewHolderBinding
import za.co.immedia.alchemy.models.reports.GlobalLabsReport
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder

class PatientHistoryViewHolder(private val binding: ReportHistoryViewHolderBinding) :
    BaseRecyclerViewHolder(binding.root) {

    /**
     * mLabNumberClicked is compared with this report's lab number; a different lab number skips
     * the animation.
     */
    fun setHistoryReportItem(
        globalLabsReport: GlobalLabsReport, mLabNumberClicked: String?
    ) {
        val context: Context = binding.getRoot().getContext()

        if (globalLabsReport.priority.equals(
                context.getResources().getString(R.string.string_priority_urgent),
                ignoreCase = true
            )
        ) {
            binding.reportIndicatorView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorUrgentIndicator
                )
            )
        } else {
            binding.reportIndicatorView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorNormalIndicator
                )
            )
        }

        // A nonzero lastUpdated counts as complete; zero shows the pending icon.
        if (globalLabsReport.lastUpdated != 0) {
            GlideApp.with(context)
                .load(R.drawable.ic_status_complete)
                .into(binding.reportStatusImageView)
        } else {
            GlideApp.with(context)
                .load(R.drawable.ic_status_pending)
                .into(binding.reportStatusImageView)
        }

        // Highlight the report that was just opened
        if (mLabNumberClicked == globalLabsReport.labNumber) {
            val animation: Animation =
                AnimationUtils.loadAnimation(context, R.anim.bounce_animation)
            binding.getRoot().startAnimation(animation)
        }

        binding.historyReportLabNumber.setText(globalLabsReport.labNumber)

        if (globalLabsReport.lastUpdated != 0) {
            binding.labelReportUpdatedDate.visibility = View.VISIBLE
            binding.reportUpdatedDate.visibility = View.VISIBLE
            binding.reportUpdatedDate.setText(globalLabsReport.lastUpdatedString)
        } else {
            binding.labelReportUpdatedDate.visibility = View.GONE
            binding.reportUpdatedDate.visibility = View.GONE
        }

        // requested works like lastUpdated: zero hides the requested label and date, any other
        // value shows requestedString.
        if (globalLabsReport.requested != 0) {
            binding.labelReportRequestedDate.visibility = View.VISIBLE
            binding.reportRequestedDate.visibility = View.VISIBLE
            binding.reportRequestedDate.setText(globalLabsReport.requestedString)
        } else {
            binding.labelReportRequestedDate.visibility = View.GONE
            binding.reportRequestedDate.visibility = View.GONE
        }

        // The ordered text is cleared on every bind, so a recycled row never keeps earlier text.
        binding.historyReportOrdered.setText("")
    }

    fun setReportHistoryClickListener(listener: View.OnClickListener?) {
        binding.patientReportHistoryCard.setOnClickListener(listener)
        binding.reportStatusImageView.setOnClickListener(listener)
    }
}
