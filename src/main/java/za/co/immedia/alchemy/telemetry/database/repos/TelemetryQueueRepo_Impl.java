/*
 * Backs the telemetry queue with the queued_telemetry table in a Room database. Saves and deletes
 * go through entity adapters built once in the constructor, and each runs in its own write
 * transaction through CoroutinesRoom. Reads select every row, with a cancellation signal. Rows
 * come back with their ids set, and delete matches rows by id only, so the list passed to delete
 * should be one that getAll returned.
 */
package za.co.immedia.alchemy.telemetry.database.repos;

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

import za.co.immedia.alchemy.telemetry.database.entities.QueuedTelemetry;

/**
 * Room's implementation of TelemetryQueueRepo, written by hand in the generated style.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TelemetryQueueRepo_Impl implements TelemetryQueueRepo {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QueuedTelemetry> __insertionAdapterOfQueuedTelemetry;

  private final EntityDeletionOrUpdateAdapter<QueuedTelemetry> __deletionAdapterOfQueuedTelemetry;

  public TelemetryQueueRepo_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQueuedTelemetry = new EntityInsertionAdapter<QueuedTelemetry>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks a new id. A fresh QueuedTelemetry (id
        // 0) becomes a new row, while one loaded with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `queued_telemetry` (`json`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueuedTelemetry value) {
        if (value.getJson() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJson());
        }
        stmt.bindLong(2, value.getId());
      }
    };
    this.__deletionAdapterOfQueuedTelemetry = new EntityDeletionOrUpdateAdapter<QueuedTelemetry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `queued_telemetry` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueuedTelemetry value) {
        // Only the id is bound, so an entity never read back from the table (id 0) deletes
        // nothing.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object save(final QueuedTelemetry content, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction makes the insert all or nothing: endTransaction in finally rolls back
        // unless setTransactionSuccessful was reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfQueuedTelemetry.insert(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<QueuedTelemetry> content, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs one delete per entity inside the single transaction, so either every listed row
          // goes or none does.
          __deletionAdapterOfQueuedTelemetry.handleMultiple(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<QueuedTelemetry>> continuation) {
    final String _sql = "SELECT * FROM queued_telemetry";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction. The signal lets the query stop when the
    // calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QueuedTelemetry>>() {
      @Override
      public List<QueuedTelemetry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<QueuedTelemetry> _result = new ArrayList<QueuedTelemetry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QueuedTelemetry _item;
            _item = new QueuedTelemetry(_cursor.getString(_cursorIndexOfJson));
            // The constructor takes only the json, so the id is set afterwards; delete depends on
            // it.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement goes back to Room's pool even when reading
          // fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Both columns are plain String and Int, so no type converters are needed.
    return Collections.emptyList();
  }
}
