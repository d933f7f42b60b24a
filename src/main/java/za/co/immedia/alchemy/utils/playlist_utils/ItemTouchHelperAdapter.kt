/*
 * Contract for adapters that move a row when MyItemTouchHelper reports a drag step.
 */
package za.co.immedia.alchemy.utils.playlist_utils

/** An adapter whose rows can be dragged to a new place. */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
