/*
 * Shows each playlist as a row with a checkbox that is ticked when the given MixContentModel is
 * already in that playlist. Ticking or unticking the box adds or removes that one model through
 * the playlist utilities and redraws the row. checkIfOnePlaylist can add the model by itself when
 * only a single playlist exists.
 */
package za.co.immedia.alchemy.ui.playback

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.ChoosePlaylistListItemBinding
import za.co.immedia.alchemy.dlc.database.entities.PlayListEntity
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.utils.playlist_utils.addToMyPlayList
import za.co.immedia.alchemy.utils.playlist_utils.removeFromMyPlayList

class PlaylistAdapter(private val mixedTabSettings: MixedTabSettings, private val playlists: ArrayList<PlayListEntity>, private val model: MixContentModel) : RecyclerView.Adapter<PlaylistAdapter.ViewHolder>() {

    class ViewHolder(val binding: ChoosePlaylistListItemBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ChoosePlaylistListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = playlists[position]
        // A tap anywhere on the card is forwarded to the checkbox, so both go through the same
        // toggle handler below.
        holder.binding.playlistCard.setOnClickListener {
            holder.binding.playlistSelection.performClick()
        }
        holder.binding.playlistSelection.setOnClickListener {

            // The checkbox has already flipped its state when its click listener runs, so
            // unchecked here means the user just deselected this playlist.
            if(!holder.binding.playlistSelection.isChecked){
                removeFromMyPlayList(holder.itemView.context,model, entity)
                // Rebinding the row refreshes the "N items" count after the membership change.
                notifyItemChanged(position)
            }else{
                addToMyPlayList(mixedTabSettings,entity, model)
                notifyItemChanged(position)
            }

        }
        // This is set after the listeners are attached, and setting isChecked in code does not
        // fire the OnClickListener, so binding a row never adds or removes anything.
        holder.binding.playlistSelection.isChecked = entity.mixContentModelList.contains(model)
        holder.binding.playlistName.text = entity.title
        holder.binding.playlistCount.text = entity.mixContentModelList.size.toString() + " items"
    }

    override fun getItemCount(): Int {
        return playlists.size
    }

    /**
     * The model is added only when exactly one playlist exists and does not yet contain it; with
     * zero or several playlists nothing happens.
     */
    fun checkIfOnePlaylist(c: Context) {
        if(playlists.size ==1 && !playlists[0].mixContentModelList.contains(model)) {
            addToMyPlayList(mixedTabSettings,playlists[0], model)
            notifyItemChanged(0)
        }
    }


}
