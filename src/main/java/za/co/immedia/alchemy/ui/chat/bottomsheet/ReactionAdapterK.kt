/*
 * Shows a grid of reaction options, each with its emoji and an underline when the user has already
 * reacted with it. Tapping a cell sends the chat item's id, the tapped option's unicode and the
 * chat item's current user reaction to a listener set through setReactionListener. Until a
 * listener is set, taps do nothing because of the safe call.
 */
package za.co.immedia.alchemy.ui.chat.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import za.co.immedia.alchemy.databinding.GridItemReactionOptionBinding
import za.co.immedia.alchemy.models.chat.ChatItemResponse

class ReactionAdapterK(private val options: List<ReactionOption>, val chatItemResponse: ChatItemResponse) : RecyclerView.Adapter<ViewHolder>() {

    private var reactionSelectedListener: ReactionSelectedListener? = null

    interface ReactionSelectedListener {
        fun onReactionSelected(chatId: String, unicode: String, userReaction: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = GridItemReactionOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = options[position]

        val emojiUnicode = item.emojiUnicode
        holder.binding.emojiTextView.text = item.getReactionEmoji(emojiUnicode)

        // Set highlight state
        holder.binding.selectionUnderline.visibility =
            if (item.userReacted) View.VISIBLE else View.INVISIBLE

        // emojiUnicode is captured on each bind, so a recycled holder reports the option it now
        // shows. userReaction comes from the one chat item shared by every cell, not from the
        // option.
        holder.itemView.setOnClickListener {
            reactionSelectedListener?.onReactionSelected(
                chatItemResponse.id,
                emojiUnicode,
                chatItemResponse.userReaction
            )
        }
    }

    fun setReactionListener(reactionListener: ReactionSelectedListener) {
        this.reactionSelectedListener = reactionListener
    }
}
