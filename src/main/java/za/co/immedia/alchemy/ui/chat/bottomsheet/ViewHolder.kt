package za.co.immedia.alchemy.ui.chat.bottomsheet

import androidx.recyclerview.widget.RecyclerView

import za.co.immedia.alchemy.databinding.GridItemReactionOptionBinding

/** A cell of ReactionAdapterK's grid. */
class ViewHolder(val binding: GridItemReactionOptionBinding) : RecyclerView.ViewHolder(binding.root)
