/*
 * A tappable refresh bar. A tap switches it to the refreshing state and calls the listener. The
 * caller then sets isRefreshing to false when done, which shows the tap prompt again with the time
 * of that call.
 */
package za.co.immedia.alchemy.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.TapRefreshViewBinding
import za.co.immedia.alchemy.utils.DateUtils

class TapRefreshView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val binding = TapRefreshViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private var refreshing = false

    fun setOnRefreshListener(onRefreshListener: OnRefreshListener) {
        // This replaces any earlier click listener. The state is switched before onRefresh, so the
        // listener sees isRefreshing as true.
        setOnClickListener {
            isRefreshing = true
            onRefreshListener.onRefresh()
        }
    }

    var isRefreshing: Boolean
        get() = refreshing
        set(refreshing) {
            this.refreshing = refreshing
            if (refreshing) {
                binding.loadingProgressBar.visibility = VISIBLE
                binding.refreshText.text = context.getString(R.string.refreshing)
                binding.lastRefreshText.text = ""
                binding.lastRefreshText.visibility = GONE
            } else {
                binding.loadingProgressBar.visibility = GONE
                binding.refreshText.text = context.getString(R.string.tap_to_refresh)
                // The current time, formatted with the pattern hh:mmaa, is appended straight onto
                // the subtitle string with no separator.
                binding.lastRefreshText.text =
                    context.getString(R.string.tap_refresh_subtitle) + (DateUtils.format(System.currentTimeMillis(), "hh:mmaa"))
                binding.lastRefreshText.visibility = VISIBLE
            }
        }

    interface OnRefreshListener {
        fun onRefresh()
    }
}
