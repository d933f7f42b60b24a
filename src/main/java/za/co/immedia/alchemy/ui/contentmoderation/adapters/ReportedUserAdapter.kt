/*
 * Binds reported members to list rows, showing the member's name, the report date, an optional
 * resolution and the report status. Items are only ever appended through addItems, which refreshes
 * the whole list.
 */
package za.co.immedia.alchemy.ui.contentmoderation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.ListItemReportedMemberBinding
import za.co.immedia.alchemy.models.contentmoderation.ReportedUser
import za.co.immedia.helperkit.helper.DateHelper

class ReportedUserAdapter(private val reporteddUsers: MutableList<ReportedUser>) :
    RecyclerView.Adapter<ReportedUserAdapter.ReportedUserViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportedUserViewHolder {
        val binding = ListItemReportedMemberBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ReportedUserViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return reporteddUsers.size
    }

    override fun onBindViewHolder(holder: ReportedUserViewHolder, position: Int) {

        val user = reporteddUsers[position]
        holder.binding.reportedMemberUsername.text = user.reportedMemberFullName
        // reportedAt is force-unwrapped, so any item with a null report time throws a
        // NullPointerException during binding. The time is formatted as year/month/day, then
        // 24-hour time.
        holder.binding.reportedDate.text =
            "Reported On: " + DateHelper.format(user.reportedAt!!, "yyyy/MM/dd, HH:mm ")

        // Holders are recycled, so the resolution row is hidden explicitly whenever a user has no
        // resolution message.
        if (user.resolutionMessage != null) {
            holder.binding.resolution.visibility = View.VISIBLE
            holder.binding.resolution.text = "Resolution: ${user.resolutionMessage}"
        } else {
            holder.binding.resolution.visibility = View.GONE
        }
        holder.binding.status.text = "Report Status: ${user.resolutionStatus}"

    }

    inner class ReportedUserViewHolder(val binding: ListItemReportedMemberBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Appends to the adapter's own list and redraws every row.
     */
    fun addItems(reportedUser: List<ReportedUser>) {
        this.reporteddUsers.addAll(reportedUser)
        notifyDataSetChanged()
    }


}
