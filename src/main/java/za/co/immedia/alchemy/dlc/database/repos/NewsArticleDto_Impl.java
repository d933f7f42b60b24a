/*
 * Stores news articles in the news_article table through Room and offers suspending calls to
 * Kotlin callers. The constructor builds the SQL adapters and shared statements once, and every
 * method reuses them. Each write runs inside a transaction on Room's coroutine executor. Each read
 * runs outside a transaction with a cancellation signal. One DataConverter turns the article's
 * news item into column text for save and back again for findAll. Pooled statements and cursors
 * are returned in finally blocks, so they are released even when a query throws.
 */
package za.co.immedia.alchemy.dlc.database.repos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
import za.co.immedia.alchemy.dlc.database.entities.NewsArticleEntity;

/**
 * Room's implementation of NewsArticleDto, written by hand in the generated style: the article's
 * list item is stored as JSON in the newsItem column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsArticleDto_Impl implements NewsArticleDto {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewsArticleEntity> __insertionAdapterOfNewsArticleEntity;

  // The single converter used in two places: when a row is bound for insert and when rows are
  // rebuilt in findAll.
  private final DataConverter __dataConverter = new DataConverter();

  private final EntityDeletionOrUpdateAdapter<NewsArticleEntity> __deletionAdapterOfNewsArticleEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NewsArticleDto_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsArticleEntity = new EntityInsertionAdapter<NewsArticleEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes save an upsert. If a row with the same key exists, it is replaced
        // instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `news_article` (`id`,`newsItem`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsArticleEntity value) {
        stmt.bindLong(1, value.getId());
        // A null from the converter is bound as SQL NULL, because bindString rejects null.
        final String _tmp;
        _tmp = __dataConverter.fromNewsItem(value.getNewsItem());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // Deletes by id alone and ignores the entity's other fields, so a stale copy still removes the
    // stored row.
    this.__deletionAdapterOfNewsArticleEntity = new EntityDeletionOrUpdateAdapter<NewsArticleEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `news_article` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsArticleEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // A shared statement compiles its SQL once and hands the same statement out while it is free.
    // Every acquire must be paired with a release.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM news_article WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM news_article";
      }
    };
  }

  @Override
  public Object save(final NewsArticleEntity content,
      final Continuation<? super Unit> continuation) {
    // true marks this call as a write, so Room runs the callable in its transaction context and
    // resumes the continuation when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Commits only when insert returns normally. An exception skips setTransactionSuccessful,
        // and endTransaction then rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewsArticleEntity.insert(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final NewsArticleEntity content,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, and that count is dropped here. Deleting an
          // article that is not stored completes normally.
          __deletionAdapterOfNewsArticleEntity.handle(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction opens. The statement is released after
        // endTransaction so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // With no WHERE clause, every article row goes in one statement.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findAll(final Continuation<? super List<NewsArticleEntity>> continuation) {
    final String _sql = "SELECT * FROM news_article";
    // Borrowed from Room's query pool with zero bind arguments. It is released only after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read, so no transaction is opened. The cancellation signal lets cancelling the
    // coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsArticleEntity>>() {
      @Override
      public List<NewsArticleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name. A missing column throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNewsItem = CursorUtil.getColumnIndexOrThrow(_cursor, "newsItem");
          // Sized to the row count. An empty table yields an empty list, never null.
          final List<NewsArticleEntity> _result = new ArrayList<NewsArticleEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsArticleEntity _item;
            _item = new NewsArticleEntity();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            // The stored text is rebuilt by the same converter that wrote it.
            _item.setNewsItem(__dataConverter.toNewsItem(_cursor.getString(_cursorIndexOfNewsItem)));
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

  @Override
  public Object isArticleExistById(final long id, final Continuation<? super Boolean> continuation) {
    // EXISTS yields one row holding 1 or 0. For example, a stored id 42 gives 1 and so true; an
    // unknown id gives 0 and so false.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM news_article WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // moveToFirst positions on that single row, and getInt(0) reads its only column.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists no converter classes; the DataConverter is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
