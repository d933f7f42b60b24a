/*
 * Keeps the user's playlist, saved through PlayListDbCache, in step with two lists kept in shared
 * preferences: PLAYING_AUDIO_LIST holds the play order and SHUFFLED_AUDIO_LIST holds a shuffled
 * copy. The first playlist the cache returns is treated as the user's own. Edits save the whole
 * entity again with add, and removal also trims the saved play order and broadcasts the item's
 * content id. The next and previous helpers read only the shuffled list, so createShuffleAudioList
 * must have stored it first.
 */
package za.co.immedia.alchemy.utils.playlist_utils

import android.content.Context
import android.content.Intent
import za.co.immedia.alchemy.dlc.database.PlayListDbCache
import za.co.immedia.alchemy.dlc.database.entities.PlayListEntity
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.helperkit.constant.Constants
import za.co.immedia.helperkit.utils.SharedPreferenceManager

/**
 * Stamps the item with the tab's feed, UI and telemetry and clears its playing flag. Nothing
 * checks for duplicates, so adding an item twice stores it twice.
 */
fun addToMyPlayList(mixTab: MixedTabSettings, playList: PlayListEntity, model: MixContentModel) {

    model.playing = false
    model.feedId = mixTab.feed
    model.UI = mixTab.ui
    model.rewindTelemetry = mixTab.telemetry
    playList.mixContentModelList.add(model)

    PlayListDbCache.getInstance().add(playList)
}

/**
 * getPlayListSorted calls this whenever the cache holds no playlist at all.
 */
fun createDefaultPlaylist(): Unit {
    val defaultPlayList = PlayListEntity().apply {
        title = "My Playlist"
        mixContentModelList = ArrayList()
    }

    PlayListDbCache.getInstance().add(defaultPlayList)
}

/**
 * A null playlist does nothing. Only the first item with a matching id is removed, both from the
 * entity and from the saved play order, and SHUFFLED_AUDIO_LIST is not touched.
 */
fun removeFromMyPlayList(context: Context, mixContentModel: MixContentModel, playList: PlayListEntity?) {
    if (playList != null) {
        val modelArrayList = playList.mixContentModelList
        var count = 0
        for (model in modelArrayList) {

            if (model.id == mixContentModel.id) {
                // Breaking right after removeAt stops the loop before its iterator steps over the
                // changed list.
                modelArrayList.removeAt(count)
                break
            }

            count++
        }
        playList.mixContentModelList = modelArrayList

        PlayListDbCache.getInstance().add(playList)
        // The open playlist page drops the item's row (MyPlayListFragment matches the content id).
        context.sendBroadcast(Intent(Constants.ACTION_NOTIFY_ITEM_REMOVED_FROM_PLAYLIST)
                .putExtra(Constants.EXTRA_MIX_ITEM_ID, mixContentModel.meta?.content?.get(0)?.id))

        //remove content from sorted playlist
        val sharedPreferenceManager = SharedPreferenceManager(context)
        var sortedPlayList = sharedPreferenceManager.getList(
                "PLAYING_AUDIO_LIST",
                MixContentModel::class.java
        )
        // When no play order is saved yet, nothing is written. The second read supplies the list
        // that is edited.
        if (sortedPlayList != null && !sortedPlayList.isEmpty()) {
            val playLIst = sharedPreferenceManager.getList(
                    "PLAYING_AUDIO_LIST",
                    MixContentModel::class.java
            ) as ArrayList<MixContentModel>?
            if (playLIst != null && !playLIst.isEmpty()) {
                var count = 0
                for (model in playLIst) {

                    if (model.id == mixContentModel.id) {
                        playLIst.removeAt(count)
                        break
                    }
                    count++
                }
            }

            // This rewrites the saved order; if the removal left it empty, the empty list is
            // stored directly, since createSortedPlayList writes nothing for an empty list.
            if (playLIst != null && playLIst.isEmpty()) {
                sharedPreferenceManager.setList(
                        "PLAYING_AUDIO_LIST",
                        playLIst
                )
            } else {
                context.createSortedPlayList(playLIst)
            }
        }
    }
}

/**
 * Only the first playlist counts, and a new empty list is returned when the cache holds none.
 */
fun getMyPlayList(): List<MixContentModel>? {
    val allPlayLists = PlayListDbCache.getInstance().getAll()
    if (allPlayLists.isNotEmpty()) {
        return allPlayLists[0].mixContentModelList
    }

    return ArrayList()
}

/**
 * Matches with contains, so it relies on MixContentModel equality rather than on id. It also
 * searches every playlist, not just the first.
 */
fun checkItemExistInMyPlayList(mixContentModel: MixContentModel): Boolean {
    val allPlayLists = PlayListDbCache.getInstance().getAll()
    for (playList in allPlayLists) {
        if (playList.mixContentModelList.contains(mixContentModel)) {
            return true
        }
    }
    return false
}

/**
 * If the first playlist is empty, nothing is written and any earlier shuffle stays saved.
 */
fun Context.createShuffleAudioList(): Unit {
    if (!getMyPlayList().isNullOrEmpty()) SharedPreferenceManager(
        this
    ).setList(
        "SHUFFLED_AUDIO_LIST",
        getMyPlayList()?.shuffled()
    )
}

/**
 * A null or empty list writes nothing, which is why removeFromMyPlayList stores an empty order
 * itself. Each model's playing flag is cleared before the list is stored.
 */
fun Context.createSortedPlayList(playLIst: List<MixContentModel>?): Unit {
    if (playLIst != null && !playLIst.isEmpty()) {
        for (model in playLIst) {
            model.playing = false
        }
        SharedPreferenceManager(this).setList(
            "PLAYING_AUDIO_LIST",
            playLIst
        )
    }
}

/**
 * Prefers the saved play order when it has items and otherwise uses the first playlist's own
 * order. With no playlist at all, it creates the default one.
 */
fun Context.getPlayListSorted(): List<MixContentModel>? {

    val sharedPreferenceManager = SharedPreferenceManager(this)

    val playLists = PlayListDbCache.getInstance().getAll()

    if (!playLists.isEmpty()) {

        val sortedPlayList = sharedPreferenceManager.getList(
                "PLAYING_AUDIO_LIST",
                MixContentModel::class.java
        )
        return if (sortedPlayList != null && !sortedPlayList.isEmpty()) {
            sharedPreferenceManager.getList(
                    "PLAYING_AUDIO_LIST",
                    MixContentModel::class.java
            )
        } else {
            playLists[0].mixContentModelList
        }
    } else {

        //create default playlist
        createDefaultPlaylist()

        return ArrayList()
    }


}

/**
 * Returns the item after the one whose first content id equals podcastId, wrapping from last to
 * first. A one-item list returns that item, and no match returns null. The !! calls throw if a
 * model lacks that id.
 */
fun Context.getNextAudioFromShuffleList(podcastId: String): MixContentModel? {
    val sharedPreferenceManager = SharedPreferenceManager(this)

    val playList =
        sharedPreferenceManager.getList(
                "SHUFFLED_AUDIO_LIST",
                MixContentModel::class.java
        )

    if (playList != null && !playList.isEmpty()) {
        var count = 0
        for (model in sharedPreferenceManager.getList(
                "SHUFFLED_AUDIO_LIST",
                MixContentModel::class.java
        )!!) {
            // count is raised before the test, so at a match it equals index + 1. Example: with
            // four items and a match at index 1, count is 2 and item 2 is returned. With a match
            // at index 3, count is 4, so size - 1 equals count - 1 and item 0 is returned.
            count++
            if (model.meta!!.content!![0].id!! == podcastId) {

                //If list size is one return current song model
                if (sharedPreferenceManager.getList(
                            "SHUFFLED_AUDIO_LIST",
                            MixContentModel::class.java
                    )!!.size == 1
                ) {
                    return model
                }

                return if (sharedPreferenceManager.getList(
                                "SHUFFLED_AUDIO_LIST",
                                MixContentModel::class.java
                        )!!.size - 1 == count - 1
                ) {
                    sharedPreferenceManager.getList(
                            "SHUFFLED_AUDIO_LIST",
                            MixContentModel::class.java
                    )!![0]
                } else {
                    sharedPreferenceManager.getList(
                            "SHUFFLED_AUDIO_LIST",
                            MixContentModel::class.java
                    )!![count]
                }

            }
        }
    }
    return null
}

/**
 * Uses the same lookup as getNextAudioFromShuffleList but returns the item before the match,
 * wrapping from first to last.
 */
fun Context.getPrevAudioFromShuffleList(podcastId: String): MixContentModel? {
    val sharedPreferenceManager = SharedPreferenceManager(this)

    val playList =
        sharedPreferenceManager.getList(
                "SHUFFLED_AUDIO_LIST",
                MixContentModel::class.java
        )

    if (playList != null && !playList.isEmpty()) {
        var count = 0
        for (model in sharedPreferenceManager.getList(
                "SHUFFLED_AUDIO_LIST",
                MixContentModel::class.java
        )!!) {
            if (model.meta!!.content!![0].id!! == podcastId) {
                //If list size is one return current song model
                if (sharedPreferenceManager.getList(
                            "SHUFFLED_AUDIO_LIST",
                            MixContentModel::class.java
                    )!!.size == 1
                ) {
                    return model
                }

                // Here count is raised after the test, so it is the match's own index. Example:
                // with four items, a match at index 2 returns item 1, and a match at index 0
                // returns item 3.
                return if (count == 0) {
                    sharedPreferenceManager.getList(
                            "SHUFFLED_AUDIO_LIST",
                            MixContentModel::class.java
                    )!![sharedPreferenceManager.getList(
                            "SHUFFLED_AUDIO_LIST",
                            MixContentModel::class.java
                    )!!.size - 1]
                } else {
                    sharedPreferenceManager.getList(
                            "SHUFFLED_AUDIO_LIST",
                            MixContentModel::class.java
                    )!![count - 1]
                }
            }
            count++
        }
    }
    return null
}
