/*
 * Lists chat groups as rows showing each group's name and a circular-cropped image that Glide
 * loads from its URL. Tapping a row hands that group to a GroupSelectedListener. setInterface has
 * to be called before any row is tapped.
 */
package za.co.immedia.alchemy.ui.chat.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions

import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup

class SendToChatGroupsAdapter(private val chatGroupItemResponse: ArrayList<ChatGroup>) :
    RecyclerView.Adapter<SendToChatGroupsAdapter.ViewHolder>() {

    /**
     * lateinit, so a tap before setInterface throws UninitializedPropertyAccessException.
     */
    private lateinit var groupListener: GroupSelectedListener

     interface GroupSelectedListener {
        fun onGroupSelected(chatGroup: ChatGroup)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.list_item_forward_message,
                parent, false
            )

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return chatGroupItemResponse.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.chatGroupName.text = chatGroupItemResponse[position].name

        // Glide is bound to the image view's context, so the load follows that context's
        // lifecycle. Loading into a recycled view replaces its earlier request.
        GlideApp
            .with(viewHolder.chatGroupImage.context)
            .load(chatGroupItemResponse[position].imageUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(viewHolder.chatGroupImage)

        viewHolder.itemView.setOnClickListener {
            // The lambda captures position at bind time, so it only refreshes when the row is
            // rebound.
            groupListener.onGroupSelected(chatGroupItemResponse[position])
        }
    }

    fun setInterface(groupListener: GroupSelectedListener) {
        this.groupListener = groupListener
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per inflated row and reused on every rebind.
         */
        val chatGroupImage: ImageView = view.findViewById(R.id.forward_group_image_view) as ImageView
        val chatGroupName: TextView = view.findViewById(R.id.forward_group_name) as TextView

    }


}
