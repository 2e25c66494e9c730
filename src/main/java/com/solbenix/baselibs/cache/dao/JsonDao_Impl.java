/*
 * Implements JsonDao over the viewJson table with Room. insert runs one INSERT OR REPLACE inside a
 * transaction; query binds the tag, reads the first matching row into a JsonEntity and returns
 * null when there is none. The insertion adapter is built once in the constructor and reused by
 * every insert.
 */
package com.solbenix.baselibs.cache.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solbenix.baselibs.entity.JsonEntity;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JsonDao_Impl implements JsonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JsonEntity> __insertionAdapterOfJsonEntity;

  public JsonDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJsonEntity = new EntityInsertionAdapter<JsonEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `viewJson` (`tag`,`createTime`,`json`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final JsonEntity entity) {
        // tag has no null branch, unlike the other two columns, so callers must set it before
        // inserting.
        statement.bindString(1, entity.getTag());
        // createTime and json are bound as SQL NULL when unset, and query turns NULL back into
        // null.
        if (entity.getCreateTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCreateTime());
        }
        if (entity.getJson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJson());
        }
      }
    };
  }

  @Override
  public void insert(final JsonEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJsonEntity.insert(entity);
      // Reached only if the insert returned normally; on an exception this is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public JsonEntity query(final String tag) {
    final String _sql = "SELECT * FROM viewJson WHERE tag = ?";
    // Takes a pooled statement with one argument slot; the release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tag binds NULL, and because tag = NULL is never true in SQL, the query then finds no
    // row and returns null.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final JsonEntity _result;
      // Only the first row is read; an empty cursor gives null.
      if (_cursor.moveToFirst()) {
        _result = new JsonEntity();
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _result.setJson(_tmpJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the statement are released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed, since every column is read and written as a String.
    return Collections.emptyList();
  }
}
