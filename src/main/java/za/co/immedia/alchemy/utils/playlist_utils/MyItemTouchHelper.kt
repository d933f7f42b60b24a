/*
 * Drag-to-reorder callback for a RecyclerView that passes each step of a drag on to the adapter.
 */
package za.co.immedia.alchemy.utils.playlist_utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets rows be dragged up and down and hands each move to the adapter. Drags are started by the
 * rows' own handles (ItemTouchHelper.startDrag), not by a long press; rows are not swiped away.
 */
class MyItemTouchHelper(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    /**
     * Vertical drag only; zero swipe flags turn swiping off.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Called each time the dragged row passes another row. Returning true tells
        // ItemTouchHelper the move was applied, so the adapter must move the row itself.
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    /**
     * Never reached, because swiping is off.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
