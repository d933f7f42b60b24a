/*
 * Lists blocked users, each row with an unblock button. A tap passes the user's id and row
 * position to the UnblockListener. The host then calls removeListItem, and once the list runs
 * empty the same listener is told to show its empty view. setUnblockListener must be called before
 * any tap or removal, because the listener is lateinit.
 */
package za.co.immedia.alchemy.ui.contentmoderation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers

class BlockedUserAdapter(private val blockedUsers: MutableList<BlockedUsers>) :
    RecyclerView.Adapter<BlockedUserAdapter.ViewHolder>() {

    private lateinit var unblockListener: UnblockListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_blocked_member, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return blockedUsers.size
    }

    /**
     * The position is captured when the row is bound. Because every change calls
     * notifyDataSetChanged, all rows rebind and the captured positions stay current.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val users = blockedUsers[position]
        holder.username.text = users.fullName
        holder.unblockButton.setOnClickListener {
            unblockListener.onUnblockSelected(users.id,position)
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val username: TextView = view.findViewById(R.id.blocked_member_username)
        val unblockButton: TextView = view.findViewById(R.id.unblock_member_button)
    }

    fun addItems(blockedUsers: List<BlockedUsers>) {
        this.blockedUsers.addAll(blockedUsers)
        notifyDataSetChanged()
    }

    /**
     * The element at position is looked up, then removed by value, which removes the first equal
     * element. Only an empty list is guarded, so an index outside the list throws. For example,
     * removing position 0 from a one-item list leaves size 0 and triggers showEmptyView.
     */
    fun removeListItem(position: Int) {
        if (blockedUsers.size > 0) {
            blockedUsers.remove(blockedUsers[position])
            notifyDataSetChanged()
            if (blockedUsers.size == 0){
                unblockListener.showEmptyView()
            }
        }
    }

    fun setUnblockListener(unblockListener: UnblockListener) {
        this.unblockListener = unblockListener
    }

    interface UnblockListener{
        fun showEmptyView()
        fun onUnblockSelected(userId:String?,position:Int)
    }
}
