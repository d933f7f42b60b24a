/*
 * Forwards playlist entity saves and deletes to the database repository on background IO
 * coroutines, and reads all entities by blocking the caller. No entities are held in memory, so
 * each call goes straight to the repository. Writes do not wait for the result, and failures are
 * only logged.
 */
package za.co.immedia.alchemy.dlc.database

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.dlc.database.entities.PlayListEntity
import za.co.immedia.alchemy.utils.FileLog

class PlayListDbCache {

    companion object {
        @Volatile
        private var instance: PlayListDbCache? = null

        @JvmStatic
        fun getInstance(): PlayListDbCache
            = instance ?: synchronized(PlayListDbCache::class.java) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                instance ?: PlayListDbCache()
                    .also { instance = it }
            }
    }

    @JvmOverloads
    fun add(content: PlayListEntity, insertToDb: Boolean = true) {

        // When insertToDb is false the call does nothing at all.
        if(insertToDb) {
            CoroutineScope(Dispatchers.IO).launch {

                try {
                    DbHelper.getInstance().playListRepo().save(content)
                    FileLog.d("PlayList Item saved to db successfully.")
                } catch (e: Exception) {
                    FileLog.e("Unable to save offline content record to db", e)
                }

            }
        }
    }

    @JvmOverloads
    fun remove(content: PlayListEntity, removeFromDb: Boolean = true) = remove(content, removeFromDb) { }

    @JvmOverloads
    fun remove(content: PlayListEntity, removeFromDb: Boolean = true, callback: () -> Unit) {
        if (removeFromDb) {
            CoroutineScope(Dispatchers.IO).launch {

                try {
                    DbHelper.getInstance().playListRepo().delete(content)
                    FileLog.d("Offline content db record deleted successfully.")

                    // The callback runs on the main thread only after the delete succeeds; if it
                    // throws, the callback is never called.
                    CoroutineScope(Dispatchers.Main).launch {
                        callback()
                    }

                } catch (e: Exception) {
                    FileLog.e("Unable to delete offline content db record.")
                }
            }
        }
    }

    fun getAll(): ArrayList<PlayListEntity> {
        // Blocks the calling thread until the repository query returns.
        return runBlocking {
            return@runBlocking findAll()
        } as ArrayList<PlayListEntity>
    }

    internal suspend fun findAll(): List<PlayListEntity> {
        return DbHelper.getInstance().playListRepo().findAll()
    }
}
