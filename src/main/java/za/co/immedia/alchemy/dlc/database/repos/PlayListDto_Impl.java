/*
 * Stores and loads playlist rows through Room for Kotlin suspend callers. Each public method takes
 * a Continuation and hands its work to CoroutinesRoom.execute, which runs the work and resumes the
 * caller with the result. Writes use two statement adapters built once in the constructor: one
 * inserts or replaces a whole row, and one deletes by playListId. The list of mix content lives in
 * a single text column, turned into and back from a String by the shared DataConverter on write
 * and on read.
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

import za.co.immedia.alchemy.dlc.database.DataConverter;
import za.co.immedia.alchemy.dlc.database.entities.PlayListEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayListDto_Impl implements PlayListDto {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayListEntity> __insertionAdapterOfPlayListEntity;

  // One converter instance serves both the insertion adapter and findAll, so writing and reading
  // the mixContentModelList column use the same string form.
  private final DataConverter __dataConverter = new DataConverter();

  private final EntityDeletionOrUpdateAdapter<PlayListEntity> __deletionAdapterOfPlayListEntity;

  public PlayListDto_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayListEntity = new EntityInsertionAdapter<PlayListEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key conflicts with an existing one replace it instead of
        // failing. nullif turns a bound playListId of 0 into NULL, so an entity with id 0 is
        // written with a NULL id while id 7 is written as 7.
        return "INSERT OR REPLACE INTO `playlist` (`dateDownloaded`,`playListId`,`title`,`mixContentModelList`) VALUES (?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayListEntity value) {
        // Placeholders are 1-based and follow the column list in the query: 1 is dateDownloaded,
        // taken from the entity's timestamp, 2 is the id, 3 the title and 4 the converted list;
        // nullable values bind NULL explicitly.
        if (value.getTimestamp() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTimestamp());
        }
        stmt.bindLong(2, value.getPlayListId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp;
        // The list is flattened to a String here, and a null result stores NULL in the column.
        _tmp = __dataConverter.fromCountryLangList(value.getMixContentModelList());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPlayListEntity = new EntityDeletionOrUpdateAdapter<PlayListEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so a delete removes whatever row has that id regardless of its
        // other fields, and an id with no row deletes nothing.
        return "DELETE FROM `playlist` WHERE `playListId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayListEntity value) {
        stmt.bindLong(1, value.getPlayListId());
      }
    };
  }

  @Override
  public Object save(final PlayListEntity content,
      final Continuation<? super Unit> continuation) {
    // The explicit begin, mark-successful and end steps commit the insert only when it returns
    // normally; if insert throws, endTransaction in finally runs without the success mark and the
    // change is rolled back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlayListEntity.insert(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final PlayListEntity content,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's id into the DELETE statement and runs it inside the same
          // commit-or-roll-back pattern as save.
          __deletionAdapterOfPlayListEntity.handle(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findAll(final Continuation<? super List<? extends PlayListEntity>> continuation) {
    final String _sql = "SELECT * FROM playlist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancellation of the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is opened for this read-only query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends PlayListEntity>>() {
      @Override
      public List<? extends PlayListEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and throw if a column is
          // missing, so a table without one of these four columns fails here instead of reading
          // wrong data.
          final int _cursorIndexOfDateDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDownloaded");
          final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "playListId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMixContentModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "mixContentModelList");
          // The list is sized from the row count so it does not grow while filling; an empty table
          // gives an empty list, not null.
          final List<PlayListEntity> _result = new ArrayList<PlayListEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayListEntity _item;
            final Long _tmpTimestamp;
            // dateDownloaded maps back to the entity's timestamp, and isNull is checked first so a
            // NULL column stays null instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfDateDownloaded)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfDateDownloaded);
            }
            _item = new PlayListEntity();
            _item.setTimestamp(_tmpTimestamp);
            final int _tmpPlayListId;
            _tmpPlayListId = _cursor.getInt(_cursorIndexOfPlayListId);
            _item.setPlayListId(_tmpPlayListId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMixContentModelList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMixContentModelList);
            }
            // The stored String, or null, is turned back into the list by the same converter used
            // on insert.
            _item.setMixContentModelList(__dataConverter.toCountryLangList(_tmp));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally frees both even if mapping a
          // row throws; release hands the statement back to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports no converter classes that must be supplied from outside; DataConverter is created
  // directly as a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
