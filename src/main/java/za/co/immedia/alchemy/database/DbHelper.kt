/*
 * Declares the Room database over four entity tables and hands out one shared instance of it,
 * built lazily on the first getInstance call. The no-argument getInstance fetches the application
 * context from App and delegates to the context overload. That overload creates the database file
 * named "fabrik" under double-checked locking. Callers reach each table through the four abstract
 * accessors, which Room generates implementations for.
 */
package za.co.immedia.alchemy.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.dlc.database.entities.NewsArticleEntity
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent
import za.co.immedia.alchemy.dlc.database.entities.PlayListEntity
import za.co.immedia.alchemy.dlc.database.repos.NewsArticleDto
import za.co.immedia.alchemy.dlc.database.repos.OfflineContentRepo
import za.co.immedia.alchemy.dlc.database.repos.PlayListDto
import za.co.immedia.alchemy.telemetry.database.entities.QueuedTelemetry
import za.co.immedia.alchemy.telemetry.database.repos.TelemetryQueueRepo

@Database(
        entities = [
            PlayListEntity::class,
            NewsArticleEntity::class,
            OfflineContent::class,
            QueuedTelemetry::class
        ], version = 1
)
abstract class DbHelper : RoomDatabase() {

    abstract fun newsArticleDto(): NewsArticleDto

    abstract fun offlinePodcastRepo(): OfflineContentRepo

    abstract fun playListRepo(): PlayListDto

    abstract fun telemetryQueueRepo(): TelemetryQueueRepo

    companion object {

        @Volatile
        private var instance: DbHelper? = null


        @JvmStatic
        fun getInstance(): DbHelper {
            val context = App.getAppContext()

            return getInstance(context)
        }


        fun getInstance(context: Context): DbHelper {
            if (instance == null) {
                synchronized(DbHelper::class.java) {
                    // Checked again inside the lock because another thread may have built the
                    // instance while this one waited.
                    if (instance == null) {
                        // fallbackToDestructiveMigration means a version change with no migration
                        // drops and recreates the tables, losing stored rows.
                        instance = Room
                                .databaseBuilder(context, DbHelper::class.java, "fabrik")
                                .fallbackToDestructiveMigration()
                                .build()
                    }
                }
            }
            return instance!!

        }
    }

}
