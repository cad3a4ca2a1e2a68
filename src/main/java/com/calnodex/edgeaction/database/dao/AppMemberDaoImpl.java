/*
 * Stores app entries in table_app_member through Room. Entries are added one at a time by insert,
 * removed in bulk by deleteByGroupAndEdge through one reusable prepared statement, and read by
 * getByEdgeAndGroup as LiveData that reruns the ordered SELECT whenever the table changes. Fields
 * map to columns with two renames: label is stored as appName and className as activityName. Both
 * writes run in their own transaction and must not be called on the main thread.
 */
package com.calnodex.edgeaction.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnodex.edgeaction.database.entity.AppItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AppMemberDaoImpl implements AppMemberDao {
  /**
   * The database whose transactions, statements and invalidation tracker every call here uses.
   */
  private final RoomDatabase __db;

  /**
   * Prepares and binds the INSERT OR ABORT statement for insert.
   */
  private final EntityInsertionAdapter<AppItemEntity> __insertionAdapterOfAppItem;

  /**
   * Kept and reused by deleteByGroupAndEdge; acquire hands out the compiled statement and release
   * must follow so later calls can use it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroupAndEdge;

  public AppMemberDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppItem = new EntityInsertionAdapter<AppItemEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 become NULL so SQLite assigns a new rowid; OR ABORT makes a
        // clash with an existing key throw a constraint error instead of replacing the row.
        return "INSERT OR ABORT INTO `table_app_member`(`id`,`appName`,`packageName`,`activityName`,`position`,`groupName`,`edgeId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppItemEntity value) {
        // Slots follow the column order of the query above, so label goes to appName in slot 2 and
        // className to activityName in slot 4.
        stmt.bindLong(1, value.id);
        if (value.label == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.label);
        }
        if (value.packageName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.packageName);
        }
        if (value.className == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.className);
        }
        // position and edgeId are primitives and are bound directly with no null branch.
        stmt.bindLong(5, value.position);
        if (value.groupName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.groupName);
        }
        stmt.bindLong(7, value.edgeId);
      }
    };
    // The following adapters and statements are created but never kept or used.
    new EntityDeletionOrUpdateAdapter<AppItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_app_member` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppItemEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    new EntityDeletionOrUpdateAdapter<AppItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `table_app_member` SET `id` = ?,`appName` = ?,`packageName` = ?,`activityName` = ?,`position` = ?,`groupName` = ?,`edgeId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppItemEntity value) {
        stmt.bindLong(1, value.id);
        if (value.label == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.label);
        }
        if (value.packageName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.packageName);
        }
        if (value.className == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.className);
        }
        stmt.bindLong(5, value.position);
        if (value.groupName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.groupName);
        }
        stmt.bindLong(7, value.edgeId);
        stmt.bindLong(8, value.id);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_app_member";
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_app_member WHERE table_app_member.id = ?";
      }
    };
    this.__preparedStmtOfDeleteByGroupAndEdge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one group on one edge in a single statement, however many rows
        // match.
        return "DELETE FROM table_app_member WHERE table_app_member.groupName = ? AND table_app_member.edgeId = ?";
      }
    };
  }

  @Override
  public void insert(final AppItemEntity appItem) {
    // Room throws when this runs on the main thread unless main-thread queries were enabled.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The insert result is dropped, so the caller does not learn the new row id.
      __insertionAdapterOfAppItem.insert(appItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByGroupAndEdge(String group, Integer edgeId) {
    __db.assertNotMainThread();
    // Binding happens before the transaction starts; the statement is held until the finally block
    // hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroupAndEdge.acquire();
    int _argIndex = 1;
    if (group == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, group);
    }
    _argIndex = 2;
    if (edgeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, edgeId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned; an empty match simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back unless setTransactionSuccessful was reached, and release runs
      // even when the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteByGroupAndEdge.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AppItemEntity>> getByEdgeAndGroup(String group, int edgeId) {
    // Rows come back sorted by position ascending; ties have no defined order.
    final String _sql = "SELECT * FROM table_app_member WHERE table_app_member.edgeId = ? AND table_app_member.groupName = ?  ORDER BY table_app_member.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The SQL names edgeId first, so it fills slot 1 and group slot 2, the reverse of the
    // parameter order.
    _statement.bindLong(_argIndex, edgeId);
    _argIndex = 2;
    if (group == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, group);
    }
    // The LiveData watches only table_app_member and reruns call whenever it is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_app_member"}, false, new Callable<List<AppItemEntity>>() {
      @Override
      public List<AppItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfEdgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "edgeId");
          // An unmatched group and edge yields an empty list rather than null.
          final List<AppItemEntity> _result = new ArrayList<AppItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppItemEntity _item;
            _item = new AppItemEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpAppName;
            // The appName column is read back into label and activityName into className,
            // mirroring the insert binding.
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            _item.label = _tmpAppName;
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            _item.packageName = _tmpPackageName;
            final String _tmpActivityName;
            _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            _item.className = _tmpActivityName;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.position = _tmpPosition;
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.groupName = _tmpGroupName;
            final int _tmpEdgeId;
            _tmpEdgeId = _cursor.getInt(_cursorIndexOfEdgeId);
            _item.edgeId = _tmpEdgeId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is reused by every rerun, so it is returned to Room's pool only when the
        // callable is finalized.
        _statement.release();
      }
    });
  }
}
