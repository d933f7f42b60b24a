/*
 * Persists downloaded content in the offline_content table and returns it as OfflineContent
 * objects through suspending calls. Saving binds all twenty fields in column order and replaces
 * any row with the same key. Deleting matches on id alone. findAll reads every row and rebuilds
 * each object field by field through setters. Writes run inside transactions on Room's coroutine
 * executor, while reads run outside one with a cancellation signal. Pooled queries and cursors are
 * released in finally blocks whatever the outcome.
 */
package za.co.immedia.alchemy.dlc.database.repos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import za.co.immedia.alchemy.dlc.database.entities.OfflineContent;

/**
 * Room's implementation of OfflineContentRepo, written by hand in the generated style: one row per
 * downloaded item, keyed by its id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineContentRepo_Impl implements OfflineContentRepo {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineContent> __insertionAdapterOfOfflineContent;

  private final EntityDeletionOrUpdateAdapter<OfflineContent> __deletionAdapterOfOfflineContent;

  public OfflineContentRepo_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineContent = new EntityInsertionAdapter<OfflineContent>(__db) {
      @Override
      public String createQuery() {
        // The column list, the twenty placeholders and the bind calls below must stay in the same
        // order, from index 1 for id to index 20 for timestamp. Adding a column means adding a
        // placeholder and a bind at the matching index.
        return "INSERT OR REPLACE INTO `offline_content` (`id`,`contentId`,`feedId`,`title`,`description`,`author`,`image`,`thumbnail`,`datePublished`,`mixType`,`type`,`shareUrl`,`path`,`length`,`isPremium`,`isFeatured`,`isSponsored`,`eligibleForSharing`,`jsonModel`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineContent value) {
        // id, contentId, feedId, title, description, author and shareUrl are bound without a null
        // check. They must therefore be non-null, because bindString rejects null.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getContentId());
        stmt.bindString(3, value.getFeedId());
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getDescription());
        stmt.bindString(6, value.getAuthor());
        // Every optional text field follows one pattern: null becomes SQL NULL, any other value is
        // bound as text, and findAll maps NULL back to null.
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnail());
        }
        if (value.getDatePublished() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDatePublished());
        }
        if (value.getMixType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMixType());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        stmt.bindString(12, value.getShareUrl());
        if (value.getPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPath());
        }
        // length is optional. null is stored as NULL and a number as an integer; for example, 3600
        // is bound with bindLong and read back with getInt.
        if (value.getLength() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLength());
        }
        // Booleans are stored as 1 or 0. A premium item writes 1 into isPremium, and findAll reads
        // any non-zero value as true.
        stmt.bindLong(15, value.isPremium() ? 1 : 0);
        stmt.bindLong(16, value.isFeatured() ? 1 : 0);
        stmt.bindLong(17, value.isSponsored() ? 1 : 0);
        stmt.bindLong(18, value.getEligibleForSharing() ? 1 : 0);
        if (value.getJsonModel() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getJsonModel());
        }
        // timestamp is always bound as an integer; it has no null branch.
        stmt.bindLong(20, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfOfflineContent = new EntityDeletionOrUpdateAdapter<OfflineContent>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is removed, so a copy with stale fields still deletes the
        // stored row.
        return "DELETE FROM `offline_content` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineContent value) {
        stmt.bindString(1, value.getId());
      }
    };
  }

  @Override
  public Object save(final OfflineContent content, final Continuation<? super Unit> continuation) {
    // A write inside a transaction: a failed insert skips setTransactionSuccessful and is rolled
    // back by endTransaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfflineContent.insert(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final OfflineContent content, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's row count is ignored, so deleting content that has no stored row completes
          // normally.
          __deletionAdapterOfOfflineContent.handle(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findAll(final Continuation<? super List<OfflineContent>> continuation) {
    final String _sql = "SELECT * FROM offline_content";
    // A pooled query with no arguments. The finally block releases it after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read outside a transaction. The cancellation signal lets cancelling the
    // coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OfflineContent>>() {
      @Override
      public List<OfflineContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All twenty indexes are resolved by name before any row is built, so a column missing
          // from the table throws at once.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfDatePublished = CursorUtil.getColumnIndexOrThrow(_cursor, "datePublished");
          final int _cursorIndexOfMixType = CursorUtil.getColumnIndexOrThrow(_cursor, "mixType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfEligibleForSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleForSharing");
          final int _cursorIndexOfJsonModel = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonModel");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Sized to the row count. An empty table gives an empty list, never null.
          final List<OfflineContent> _result = new ArrayList<OfflineContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Built with the no-argument constructor and filled through setters, so OfflineContent
            // must keep both.
            final OfflineContent _item = new OfflineContent();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setContentId(_cursor.getString(_cursorIndexOfContentId));
            _item.setFeedId(_cursor.getString(_cursorIndexOfFeedId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            // Each nullable column is checked with isNull first, so a stored NULL stays null
            // instead of being read as a value.
            _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
            _item.setThumbnail(_cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail));
            _item.setDatePublished(_cursor.isNull(_cursorIndexOfDatePublished) ? null : _cursor.getString(_cursorIndexOfDatePublished));
            _item.setMixType(_cursor.isNull(_cursorIndexOfMixType) ? null : _cursor.getString(_cursorIndexOfMixType));
            _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
            _item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
            _item.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
            // The isNull check keeps a NULL length as null rather than turning it into 0.
            _item.setLength(_cursor.isNull(_cursorIndexOfLength) ? null : _cursor.getInt(_cursorIndexOfLength));
            // Stored 1 and 0 become true and false; any non-zero value reads as true.
            _item.setPremium(_cursor.getInt(_cursorIndexOfIsPremium) != 0);
            _item.setFeatured(_cursor.getInt(_cursorIndexOfIsFeatured) != 0);
            _item.setSponsored(_cursor.getInt(_cursorIndexOfIsSponsored) != 0);
            _item.setEligibleForSharing(_cursor.getInt(_cursorIndexOfEligibleForSharing) != 0);
            _item.setJsonModel(_cursor.isNull(_cursorIndexOfJsonModel) ? null : _cursor.getString(_cursorIndexOfJsonModel));
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No converter classes are needed, because every column holds plain text or integers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
