/*
 * Shows a list of the saved playlists for one mixed-content item, and lets the user make a new
 * playlist that holds the item. onCreateView loads the playlists once and builds PlaylistAdapter
 * on that same list. createNewPlaylist checks new names against this list, appends to it and tells
 * the adapter about the new row, so the screen and the duplicate check always see the same list.
 * The Done button only calls the listener's finish.
 */
package za.co.immedia.alchemy.ui.playback

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentAddToPlaylistDialogBinding
import za.co.immedia.alchemy.dlc.database.PlayListDbCache
import za.co.immedia.alchemy.dlc.database.entities.PlayListEntity
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.utils.playlist_utils.addToMyPlayList

/**
 * Lets the user tick the playlists one mixed-content item belongs to, or make a new playlist that
 * starts with it; Done hands over to the listener. With a single playlist the item is added at
 * once (PlaylistAdapter.checkIfOnePlaylist).
 */
class AddToPlaylistDialogFragment(
    private val hostActivity: AppCompatActivity,
    private val mixTab: MixedTabSettings,
    private val model: MixContentModel,
    private val listener: DialogListener
) : DialogFragment() {

    interface DialogListener {
        fun finish()
    }

    private lateinit var playlists: ArrayList<PlayListEntity>
    private lateinit var adapter: PlaylistAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAddToPlaylistDialogBinding.inflate(inflater, container, false)
        binding.title.setText(R.string.action_add_to_playlist)
        // The list is read once per view; playlists made in this dialog are appended to it by
        // hand.
        playlists = PlayListDbCache.getInstance().getAll()
        adapter = PlaylistAdapter(mixTab, playlists, model)
        binding.list.adapter = adapter
        adapter.checkIfOnePlaylist(requireContext())
        binding.createNewPlaylist.setOnClickListener { createNewPlaylist() }
        // This button does not dismiss the dialog; closing it is left to the listener.
        binding.done.setOnClickListener { listener.finish() }
        return binding.root
    }

    fun show() = show(hostActivity.supportFragmentManager, "AddToPlaylistDialogFragment")

    private fun createNewPlaylist() {
        // Inflated with no parent because the AlertDialog becomes its container.
        val view = layoutInflater.inflate(R.layout.dialog_text_input, null)
        val input: TextInputEditText = view.findViewById(R.id.playlist_edit_name)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Create new playlist")
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The positive button is taken over so that the dialog stays open on an invalid name.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Null text becomes an empty string, so it fails the empty check below.
                val name = input.text?.toString().orEmpty()
                when {
                    name.isEmpty() -> input.error = "Please enter playlist name"
                    // Names must match exactly, so a name that differs only in case, such as Rock
                    // and rock, counts as new.
                    playlists.any { it.title == name } -> input.error = "Playlist already exists with entered name"
                    else -> {
                        val playlist = PlayListEntity()
                        playlist.title = name
                        // The item goes into the new playlist before the playlist appears in the
                        // list.
                        addToMyPlayList(mixTab, playlist, model)
                        playlists.add(playlist)
                        // The new row is always last: with three playlists it lands at index 3.
                        adapter.notifyItemInserted(playlists.size - 1)
                        dialog.dismiss()
                    }
                }
            }
        }
        dialog.show()
    }
}
