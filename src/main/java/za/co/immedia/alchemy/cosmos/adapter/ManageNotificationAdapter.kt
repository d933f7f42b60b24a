/*
 * Lists notification topics as switches in a RecyclerView that uses one view type. Each holder
 * sets its switch's checked state and label from a topic and passes clicks, with the bound
 * position, to the caller's listener. The topic list belongs to the caller, and addItems and clear
 * change it in place and notify the matching range.
 */
package za.co.immedia.alchemy.cosmos.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.ListItemManageNotificationsBinding
import za.co.immedia.alchemy.models.NotificationTopics

class ManageNotificationAdapter(
    private val itemList: ArrayList<NotificationTopics>,
    private val clickListener: (NotificationTopics, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        (holder as NotificationTopicsViewHolder).bind(item, position, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ListItemManageNotificationsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NotificationTopicsViewHolder(itemView)
    }

    override fun getItemCount(): Int = itemList.size


    @SuppressLint("NotifyDataSetChanged")
    fun addItems(newList: ArrayList<NotificationTopics>) {
        // The insert index is taken before addAll so the notified range covers just the appended
        // topics.
        val insertIndex = itemList.size
        itemList.addAll(newList)
        notifyItemRangeInserted(insertIndex, newList.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        val size = itemList.size
        itemList.clear()
        notifyItemRangeRemoved(0, size)
    }

    class NotificationTopicsViewHolder(val binding: ListItemManageNotificationsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            parentItem: NotificationTopics,
            position: Int,
            clickListener: (NotificationTopics, Int) -> Unit
        ) {
            // isChecked is reset from the model on every bind, so a recycled switch does not keep
            // the state of the topic it showed before.
            binding.swNotificationTopic.isChecked = parentItem.isSubscribed
            binding.swNotificationTopic.text = parentItem.name
            // The listener is rebound each time, so it always gets the topic and position this
            // holder currently shows.
            binding.swNotificationTopic.setOnClickListener {
                clickListener(parentItem, position)
            }
        }
    }
}
