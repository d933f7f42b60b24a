/*
 * Shows a possibly null list of flag strings, one row per string; each row is inflated from
 * ListItemTestFlagBinding and filled by TestIndicatorViewHolder.onBind.
 */
package za.co.immedia.alchemy.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.ListItemTestFlagBinding
import za.co.immedia.alchemy.viewholder.reports.TestIndicatorViewHolder

class TestIndicatorAdapter(private val mFlagsList: List<String>?) :
    RecyclerView.Adapter<TestIndicatorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestIndicatorViewHolder {
        val itemBinding = ListItemTestFlagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TestIndicatorViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: TestIndicatorViewHolder, position: Int) {
        // The list cannot be null here, because getItemCount returns 0 for a null list and
        // RecyclerView then never asks to bind a position.
        holder.onBind(mFlagsList!![position])
    }

    override fun getItemCount(): Int {
        return if (mFlagsList == null) 0 else mFlagsList.size
    }
}
