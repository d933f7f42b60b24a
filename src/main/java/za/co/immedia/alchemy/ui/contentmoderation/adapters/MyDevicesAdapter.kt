/*
 * Lists the user's devices. The current device is marked by comparing each device name with
 * AppHelper's device name, and the last-used timestamp is reformatted. Delete taps go to the
 * ClickListener unless only one device remains. addItems and removeListItem send item-level change
 * notifications instead of a full refresh, and setClickListener must be called before any delete
 * tap.
 */
package za.co.immedia.alchemy.ui.contentmoderation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.models.devices.DeviceResponse
import za.co.immedia.alchemy.utils.DateUtils
import za.co.immedia.helperkit.helper.AppHelper

class MyDevicesAdapter(private val deviceResponseList: MutableList<DeviceResponse>) :
    RecyclerView.Adapter<MyDevicesAdapter.ViewHolder>() {

    private lateinit var clickListener: ClickListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_device, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return deviceResponseList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val response = deviceResponseList[position]
        holder.tvDeviceName.text = response.deviceName
        // The raw timestamp shown here is replaced below by the formatted text.
        holder.tvLastUsed.text = response.lastUsedAt
        // Matching is by name only, so every device sharing this device's name gets the marker.
        if (response.deviceName == AppHelper.getInstance().deviceName) {
            holder.tvThisDevice.visibility = View.VISIBLE
        } else {
            holder.tvThisDevice.visibility = View.GONE
        }
        // The same timestamp is parsed twice with a pattern that has two fraction digits. The two
        // results are a day-month-year date and an hh:mm:ss time in 12-hour form with no AM/PM
        // marker, joined with " at ".
        var lastUsed = DateUtils.format(
            response.lastUsedAt,
            "yyyy-MM-dd'T'HH:mm:ss.SS",
            "dd MMM yyyy"
        )
        lastUsed += " at " + DateUtils.format(
            response.lastUsedAt,
            "yyyy-MM-dd'T'HH:mm:ss.SS",
            "hh:mm:ss"
        )

        holder.tvLastUsed.text = holder.tvLastUsed.context.getString(R.string.last_used_, lastUsed)

        // The size check runs at tap time, so it reflects removals made since the row was bound.
        holder.btDelete.setOnClickListener {
            // The last remaining device cannot be deleted
            if (deviceResponseList.size>1){
                clickListener.onDeleteClicked(response.deviceId, position)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDeviceName: TextView = view.findViewById(R.id.tv_device_name)
        val tvThisDevice: TextView = view.findViewById(R.id.tv_this_device)
        val tvLastUsed: TextView = view.findViewById(R.id.tv_last_used)
        val btDelete: Button = view.findViewById(R.id.bt_delete)
    }

    interface ClickListener {
        fun onDeleteClicked(deviceId: String,position:Int)
    }

    /**
     * The insert position is the old size. With 4 rows and 2 added, this reports 2 rows inserted
     * starting at 4.
     */
    fun addItems(deviceResponseList: List<DeviceResponse>) {
        val position = this.deviceResponseList.size
        this.deviceResponseList.addAll(deviceResponseList)
        notifyItemRangeInserted(position, deviceResponseList.size)
    }

    /**
     * Only an empty list is guarded, so an index outside the list throws. The range-changed call
     * rebinds the rows after the removed one, so their click handlers capture the shifted
     * positions. With 5 rows, removing position 1 reports a change starting at 1 covering 4 rows,
     * the new size.
     */
    fun removeListItem(position: Int) {
        if (deviceResponseList.size>0){
            deviceResponseList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, deviceResponseList.size)
        }
    }

    fun setClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }
}
