/*
 * Provides the app's Room database at schema version 1. createOpenHelper builds the SQLite helper;
 * its delegate creates and drops the four tables and relays create, open and destructive-migration
 * events to the registered callbacks. createInvalidationTracker names the same four tables so
 * observers hear of changes to them. clearAllTables empties those tables in one transaction. Each
 * DAO getter builds its DAO on the first call and returns that one instance afterwards, shared
 * across threads.
 */
package za.co.immedia.alchemy.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import za.co.immedia.alchemy.dlc.database.repos.NewsArticleDto;
import za.co.immedia.alchemy.dlc.database.repos.NewsArticleDto_Impl;
import za.co.immedia.alchemy.dlc.database.repos.OfflineContentRepo;
import za.co.immedia.alchemy.dlc.database.repos.OfflineContentRepo_Impl;
import za.co.immedia.alchemy.dlc.database.repos.PlayListDto;
import za.co.immedia.alchemy.dlc.database.repos.PlayListDto_Impl;
import za.co.immedia.alchemy.telemetry.database.repos.TelemetryQueueRepo;
import za.co.immedia.alchemy.telemetry.database.repos.TelemetryQueueRepo_Impl;

/**
 * Room's implementation of DbHelper, written by hand in the generated style: the four tables of
 * the entities DbHelper lists, and one DAO of each kind, made on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DbHelper_Impl extends DbHelper {
  // volatile so that a thread reading a non-null value outside the lock sees a fully built DAO;
  // the other three fields follow the same rule.
  private volatile NewsArticleDto _newsArticleDto;

  private volatile OfflineContentRepo _offlineContentRepo;

  private volatile PlayListDto _playListDto;

  private volatile TelemetryQueueRepo _telemetryQueueRepo;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings after the delegate are the identity and legacy hashes. RoomOpenHelper checks
    // the hash stored in room_master_table against them when opening, so the value written in
    // createAllTables must stay the same string.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Tables and columns must match the entities the DAOs query. SQLite assigns the playlist
        // and queued_telemetry ids, while news_article and offline_content keys come from the
        // caller.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`dateDownloaded` INTEGER, `playListId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `mixContentModelList` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news_article` (`id` INTEGER NOT NULL, `newsItem` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_content` (`id` TEXT NOT NULL, `contentId` TEXT NOT NULL, `feedId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `author` TEXT NOT NULL, `image` TEXT, `thumbnail` TEXT, `datePublished` TEXT, `mixType` TEXT, `type` TEXT, `shareUrl` TEXT NOT NULL, `path` TEXT, `length` INTEGER, `isPremium` INTEGER NOT NULL, `isFeatured` INTEGER NOT NULL, `isSponsored` INTEGER NOT NULL, `eligibleForSharing` INTEGER NOT NULL, `jsonModel` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `queued_telemetry` (`json` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fabrik-db-1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `news_article`");
        _db.execSQL("DROP TABLE IF EXISTS `offline_content`");
        _db.execSQL("DROP TABLE IF EXISTS `queued_telemetry`");
        // The tables are already gone when the callbacks hear of the destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Reached only after the tables are first created; the event goes to each callback in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback
        // can already query and notify observers.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Called before any migration step; none of the tables created here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Version 1 is the only schema, and the builder drops the tables on any other.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fabrik-db-1", "fabrik-db-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views. Only the listed tables are watched, so a table added to
    // the schema but not named here would not notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playlist","news_article","offline_content","queued_telemetry");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so on an exception none of the tables is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `playlist`");
      _db.execSQL("DELETE FROM `news_article`");
      _db.execSQL("DELETE FROM `offline_content`");
      _db.execSQL("DELETE FROM `queued_telemetry`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends before the checkpoint and VACUUM, because SQLite refuses VACUUM
      // inside a transaction. The inTransaction check skips VACUUM while a caller's outer
      // transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewsArticleDto newsArticleDto() {
    // Double-checked: the common path reads the volatile field without locking. Under the lock,
    // the second check stops two threads from each building a DAO.
    if (_newsArticleDto != null) {
      return _newsArticleDto;
    } else {
      synchronized(this) {
        if(_newsArticleDto == null) {
          _newsArticleDto = new NewsArticleDto_Impl(this);
        }
        return _newsArticleDto;
      }
    }
  }

  @Override
  public OfflineContentRepo offlinePodcastRepo() {
    // Same lazy, once-only pattern, for the OfflineContentRepo.
    if (_offlineContentRepo != null) {
      return _offlineContentRepo;
    } else {
      synchronized(this) {
        if(_offlineContentRepo == null) {
          _offlineContentRepo = new OfflineContentRepo_Impl(this);
        }
        return _offlineContentRepo;
      }
    }
  }

  @Override
  public PlayListDto playListRepo() {
    // Same pattern, for the PlayListDto.
    if (_playListDto != null) {
      return _playListDto;
    } else {
      synchronized(this) {
        if(_playListDto == null) {
          _playListDto = new PlayListDto_Impl(this);
        }
        return _playListDto;
      }
    }
  }

  @Override
  public TelemetryQueueRepo telemetryQueueRepo() {
    // Same pattern, for the TelemetryQueueRepo.
    if (_telemetryQueueRepo != null) {
      return _telemetryQueueRepo;
    } else {
      synchronized(this) {
        if(_telemetryQueueRepo == null) {
          _telemetryQueueRepo = new TelemetryQueueRepo_Impl(this);
        }
        return _telemetryQueueRepo;
      }
    }
  }
}
