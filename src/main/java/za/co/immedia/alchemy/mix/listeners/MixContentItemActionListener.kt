/*
 * Callbacks from a mix content item: click with its position, a like or unlike reaction returning
 * a Boolean, a move between two positions with a playing flag, and an options-button tap with its
 * view holder.
 */
package za.co.immedia.alchemy.mix.listeners

import za.co.immedia.alchemy.mix.ui.holders.MixViewHolder
import za.co.immedia.alchemy.remote.model.mix.MixContentModel

interface MixContentItemActionListener {
    fun onClick(position: Int, model: MixContentModel)
    fun onReact(model: MixContentModel, liked: Boolean): Boolean
    fun onItemMove(fromPosition: Int, toPosition: Int, playing: Boolean)
    fun onClickOptionsButton(model: MixContentModel, holder: MixViewHolder)
}
