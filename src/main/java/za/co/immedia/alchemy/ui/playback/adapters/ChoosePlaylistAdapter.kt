/*
 * Lists playlists in a ListView with the title and item count on each row, plus an options button
 * that opens a bottom sheet with Rename, Delete and Clear actions. Each action confirms through an
 * AlertDialog, writes the changed playlist through PlayListDbCache and updates the in-memory list.
 * Delete and Clear also report the affected row position to the OnPlaylistDeleteListener given at
 * construction. updateItem and addItem keep the list and the view in step when playlists change.
 */
package za.co.immedia.alchemy.ui.playback.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.PlaylistListItemBinding
import za.co.immedia.alchemy.dlc.database.PlayListDbCache
import za.co.immedia.alchemy.dlc.database.entities.PlayListEntity
import za.co.immedia.alchemy.ui.bottomsheets.ActionsBottomSheetDialog

class ChoosePlaylistAdapter(context: Context, playlists: ArrayList<PlayListEntity>, listener: OnPlaylistDeleteListener) : BaseAdapter() {
    internal var context: Context
    internal var playlists: ArrayList<PlayListEntity>
    internal val listener: OnPlaylistDeleteListener
    var inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        this.context = context
        this.playlists = playlists
        this.listener = listener
    }

    override fun getCount(): Int {
        return playlists.size
    }

    override fun getItem(position: Int): PlayListEntity {
        return playlists.get(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: PlaylistListItemBinding = PlaylistListItemBinding.inflate(inflater, parent, false)
        binding.playlistName.text = playlists[position].title
        binding.playlistCount.text = playlists[position].mixContentModelList.size.toString() + " items"

        binding.optionsButton.setOnClickListener {
            // The adapter's context must be an AppCompatActivity, because this cast throws for any
            // other context.
            val actionBottomSheetBuilder = ActionsBottomSheetDialog.newBuilder(context as AppCompatActivity)
            actionBottomSheetBuilder.add("Rename", R.drawable.ic_edit_24dp, true, {
                val editDialog = inflater.inflate(R.layout.dialog_text_input, binding.root, false);
                val editInput: TextInputEditText = editDialog.findViewById(R.id.playlist_edit_name)
                editInput.setText(playlists.get(position).title)
                // The rename targets the entity at this position when the dialog opens, and the
                // same object is changed in place when the dialog is confirmed.
                val entity = playlists.get(position)
                val editPlaylistDialog = AlertDialog.Builder(context)
                    .setTitle("Rename playlist")
                    .setView(editDialog)
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton(R.string.cancel) { dialog, i ->
                        dialog.cancel()
                    }.create()
                // Replace the positive button's handler so the dialog stays open on invalid input
                editPlaylistDialog.setOnShowListener { dialogInterface ->
                    (dialogInterface as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener {
                            // The name is checked against every title, including the one being
                            // renamed, so submitting the unchanged name is rejected as a
                            // duplicate. The match is exact and case-sensitive, so "Mix" and "mix"
                            // count as different names.
                            for (playlist in playlists) {
                                if (editInput.text != null && editInput.text.toString() == playlist.title) {
                                    editInput.error = "Playlist with this name already exists"
                                    return@setOnClickListener
                                }
                            }
                            // Only the empty string is rejected here, so a name made only of
                            // spaces is accepted.
                            if (editInput.text != null && editInput.text.toString() != "") {
                                entity.title = editInput.text.toString()
                                // The renamed entity is saved with the same PlayListDbCache.add
                                // call that the Clear action uses to store its changes.
                                PlayListDbCache.getInstance().add(entity)
                                // updateItem finds the row by playListId and triggers a redraw, so
                                // the new title appears without rebuilding the adapter.
                                updateItem(entity)
                                editPlaylistDialog.dismiss()
                            }else{
                                editInput.setText("")
                                editInput.error = "Please enter a valid name"
                            }
                        }
                }
                editPlaylistDialog.show()
            })
            // The Delete action receives false as its third argument for the playlist whose
            // playListId is 1 and true for every other playlist.
            actionBottomSheetBuilder.add("Delete",R.drawable.ic_delete_playlist_24dp,(playlists[position].playListId != 1),{
                AlertDialog.Builder(context)
                    .setTitle("Delete Playlist")
                    .setMessage("Are you sure you want to delete this playlist?")
                    .setPositiveButton("Yes",DialogInterface.OnClickListener { dialogInterface, i ->
                        PlayListDbCache.getInstance().remove(playlists.get(position))
                        // The cache entry is removed first, then the list entry. The position
                        // passed to the listener afterwards is the index the playlist held before
                        // it was removed.
                        playlists.removeAt(position)
                        notifyDataSetChanged()
                        listener.onPlaylistDelete(position)
                }).setNegativeButton("No",{ dialog, whichButton -> dialog.dismiss() }).show()
            })

            // The Clear action receives true only when the playlist has at least one item.
            actionBottomSheetBuilder.add("Clear all items",R.drawable.ic_remove_all_files_from_playlist_24dp,(playlists[position].mixContentModelList.size>0),{
                AlertDialog.Builder(context)
                    .setTitle("Delete Playlist")
                    .setMessage("Are you sure you want to clear all items from "+playlists[position].title+"?")
                    .setPositiveButton("Yes",DialogInterface.OnClickListener { dialogInterface, i ->
                       playlists.get(position).mixContentModelList.clear()
                        // After the items are cleared in memory, the emptied playlist is written
                        // back through the cache. This path calls no notify method, so refreshing
                        // the row is left to the listener.
                        PlayListDbCache.getInstance().add(playlists.get(position))

                        listener.onPlaylistCleared(position)
                    }).setNegativeButton("No",{ dialog, whichButton -> dialog.dismiss() }).show()
            })

            actionBottomSheetBuilder.show()

        }
        return binding.root
    }

    /**
     * The playlist is appended to the end of the list and the whole list is redrawn.
     */
    fun addItem( item: PlayListEntity) {
        playlists.add(item)
        notifyDataSetChanged()
    }

    /**
     * Only the first entry with a matching playListId is replaced. If no entry matches, the list
     * stays as it is and nothing is redrawn.
     */
    internal fun updateItem(item: PlayListEntity) {
        for (i in playlists.indices) {
            if (playlists[i].playListId == item.playListId) {
                playlists[i] = item
                notifyDataSetChanged()
                break
            }
        }
    }




    interface OnPlaylistDeleteListener {
        /// Notifies the caller when a playlist has been deleted or cleared
        fun onPlaylistDelete(pos:Int)
        /**
         * The position passed here is the row index of the playlist whose items were just cleared
         * and saved.
         */
        fun onPlaylistCleared(pos:Int)
    }


}
