/*
 * Room entity for the playlist table, holding a titled list of mix content and when it was
 * downloaded, stored in the dateDownloaded column under the timestamp property.
 */
package za.co.immedia.alchemy.dlc.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import za.co.immedia.alchemy.remote.model.mix.MixContentModel

/**
 * A playlist of mix content; an id of 0 gets a new one when it is first saved. Open, so its DAO's
 * lists are read as List<? extends PlayListEntity>, as PlayListDto_Impl implements them.
 */
@Entity(tableName = "playlist")
open class PlayListEntity {
    @ColumnInfo(name = "dateDownloaded")
    var timestamp: Long? = null
    @PrimaryKey(autoGenerate = true)
    var playListId: Int = 0
    var title: String? = null
    /**
     * Starts as an empty mutable list, so a new playlist can be filled before it is first saved.
     */
    var mixContentModelList: MutableList<MixContentModel> = ArrayList()
}
