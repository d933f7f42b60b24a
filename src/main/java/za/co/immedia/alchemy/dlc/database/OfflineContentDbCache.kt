/*
 * Keeps a process-wide map of offline content rows, loaded from the database when the singleton is
 * first requested. add and remove change the map at once and write the database on an IO
 * coroutine, then run the caller's callback on the main thread only if that write succeeded;
 * contains, getSingle and getAll read the map alone. Every map access holds the map's own lock, so
 * a reader sees an item as soon as add returns, even before it is saved.
 */
package za.co.immedia.alchemy.dlc.database

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.dlc.ContentType
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent
import za.co.immedia.alchemy.utils.FileLog

/**
 * The downloaded content, kept in memory by id and backed by the offline-content table, so lists
 * can ask whether an item is on the device without touching the database.
 */
class OfflineContentDbCache {

    /**
     * Keyed by content id, so adding the same id twice replaces the earlier entry rather than
     * adding a second one.
     */
    private val items = LinkedHashMap<String, OfflineContent>()

    companion object {
        // Volatile so a thread taking the unlocked fast path sees a fully built instance.
        @Volatile
        private var cache: OfflineContentDbCache? = null

        @JvmStatic
        fun getInstance(): OfflineContentDbCache = cache ?: synchronized(OfflineContentDbCache::class.java) {
            // Checked again inside the lock so two threads racing past the first check build one
            // instance; the rows are loaded the first time it is built.
            cache ?: OfflineContentDbCache().also { it.init(); cache = it }
        }

        /** The same instance for Kotlin callers that read it as a property. */
        val instance: OfflineContentDbCache
            @JvmName("instance") get() = getInstance()
    }

    /** Reloads the rows from the database, blocking the caller until they are read. */
    fun init() {
        // A failed read is logged and yields an empty list, so the cache starts empty instead of
        // throwing to the caller of getInstance.
        val all = runBlocking {
            try {
                DbHelper.getInstance().offlinePodcastRepo().findAll()
            } catch (e: Exception) {
                FileLog.e("Unable to read offline content from db", e)
                emptyList()
            }
        }
        synchronized(items) {
            // Cleared first so a second init drops items no longer in the table instead of merging
            // with them.
            items.clear()
            all.forEach { items[it.id] = it }
        }
    }

    /** Keeps the item at once, saves it on IO and then runs [callback] on the main thread. */
    fun add(content: OfflineContent, callback: () -> Unit) {
        // Stored before the save starts, so contains is true at once; if the save fails the item
        // stays in memory and the callback never runs.
        synchronized(items) { items[content.id] = content }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                DbHelper.getInstance().offlinePodcastRepo().save(content)
                FileLog.d("Offline content saved to db successfully.")
                // Runs only after save returned without throwing, and on Main so the callback can
                // touch views.
                CoroutineScope(Dispatchers.Main).launch { callback() }
            } catch (e: Exception) {
                FileLog.e("Unable to save offline content record to db", e)
            }
        }
    }

    /**
     * Forgets the item and deletes its file; with [removeFromDb] its row is deleted on IO too, and
     * [callback] then runs on the main thread.
     */
    @JvmOverloads
    fun remove(content: OfflineContent, removeFromDb: Boolean = true, callback: () -> Unit = {}) {
        // The file at decryptedPath is deleted whether or not the row is; File.delete returns
        // false rather than throwing when no file exists, so the catch only meets errors such as a
        // SecurityException.
        synchronized(items) { items.remove(content.id) }
        try {
            File(content.decryptedPath).delete()
        } catch (e: Exception) {
            FileLog.e("Unable to delete offline content file", e)
        }
        // With removeFromDb false only memory and the file are cleared, and the callback is never
        // called.
        if (!removeFromDb) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                DbHelper.getInstance().offlinePodcastRepo().delete(content)
                FileLog.d("Offline content db record deleted successfully.")
                CoroutineScope(Dispatchers.Main).launch { callback() }
            } catch (e: Exception) {
                FileLog.e("Unable to delete offline content db record.", e)
            }
        }
    }

    fun contains(id: String): Boolean = synchronized(items) { items.containsKey(id) }

    fun getSingle(id: String): OfflineContent? = synchronized(items) { items[id] }

    /** The items of one kind downloaded from one feed, newest first. */
    fun getAll(type: ContentType, feedId: String): List<OfflineContent> = synchronized(items) {
        // Matches on type.name because the stored type is compared as a string; an unknown feed or
        // type gives an empty list.
        items.values.filter { it.type == type.name && it.feedId == feedId }
            .sortedWith(OfflineContentByTimestampDesc<OfflineContent>())
    }
}
