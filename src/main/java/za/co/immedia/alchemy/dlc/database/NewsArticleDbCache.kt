/*
 * Serves as a process-wide singleton front for news article database work, passing saves, deletes,
 * existence checks and full reads to the news article data object from DbHelper. Saves, reads and
 * id deletes block the calling thread, while removal by entity runs on the IO dispatcher and
 * returns at once. Delete callbacks run on the Main dispatcher only after a successful delete.
 * Failures are logged and the callback is skipped.
 */
package za.co.immedia.alchemy.dlc.database

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.dlc.database.entities.NewsArticleEntity
import za.co.immedia.alchemy.utils.FileLog

class NewsArticleDbCache {

    companion object {
        @Volatile
        private var instance: NewsArticleDbCache? = null

        @JvmStatic
        fun getInstance(): NewsArticleDbCache {
            // Double-checked locking: the second check inside the lock stops two threads from each
            // creating an instance, and @Volatile makes the write visible.
            return instance ?: synchronized(NewsArticleDbCache::class.java) {
                instance ?: NewsArticleDbCache().also { instance = it }
            }
        }
    }

    @JvmOverloads
    fun add(content: NewsArticleEntity, insertToDb: Boolean = true) {
        if (insertToDb) {
            // Blocks the caller until the save ends; an exception is logged, not rethrown.
            runBlocking {
                try {
                    DbHelper.getInstance().newsArticleDto().save(content)
                    FileLog.d("News Article saved to db successfully.")

                } catch (e: Exception) {
                    FileLog.e("Unable to save News Article to db", e)
                }
            }
        }
    }

    @JvmOverloads
    fun remove(content: NewsArticleEntity, removeFromDb: Boolean = true) {
        // Delegates with a no-op callback.
        remove(content, removeFromDb) {}
    }

    @JvmOverloads
    fun remove(content: NewsArticleEntity, removeFromDb: Boolean = true, callback: () -> Unit) {
        if (removeFromDb) {
            // Returns before the delete runs, and the scope is not kept, so the job cannot be
            // cancelled here.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    DbHelper.getInstance().newsArticleDto().delete(content)

                    FileLog.d("News Article from db deleted successfully.")

                    CoroutineScope(Dispatchers.Main).launch {
                        callback()
                    }

                } catch (e: Exception) {
                    FileLog.e("Unable to delete News Article record from db.")
                }
            }
        }
    }

    fun deleteById(newsKey: Long, removeFromDb: Boolean = true, callback: () -> Unit) {
        if (removeFromDb) {
            // Unlike remove, this blocks until the delete completes, though the callback still
            // runs later on Main.
            runBlocking {
                try {
                    DbHelper.getInstance().newsArticleDto().deleteById(newsKey)
                    FileLog.d("News Article from db deleted successfully.")

                    CoroutineScope(Dispatchers.Main).launch {
                        callback()
                    }
                } catch (e: Exception) {
                    FileLog.e("Unable to delete News Article record from db.")
                }
            }
        }
    }

    fun isArticleExistById(newsKey: Long): Boolean {
        // Blocks until the query returns; exceptions reach the caller.
        return runBlocking {
            DbHelper.getInstance().newsArticleDto().isArticleExistById(newsKey)
        }
    }

    fun getAll(): List<NewsArticleEntity> {
        return runBlocking {
            findAll()
        }
    }

    private suspend fun findAll(): List<NewsArticleEntity> {
        return DbHelper.getInstance().newsArticleDto().findAll()
    }
}
