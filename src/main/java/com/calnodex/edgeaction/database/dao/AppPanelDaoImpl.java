/*
 * Maps AppInfo objects to rows of table_app_panel and back through Room. Each write method runs
 * one statement from its adapter inside a transaction of its own. Each read binds a pooled query,
 * walks the cursor by column name and builds a new AppInfo for every row. getByGroup answers once
 * on the calling thread. getByEdgeId returns a LiveData that Room's invalidation tracker queries
 * again after writes to table_app_panel made through Room, including the writes in this class. The
 * only state is the database handle and the three adapters set up in the constructor.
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

import com.calnodex.edgeaction.database.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppPanelDaoImpl implements EdgeDao {
    /**
     * Shared by every method, and the adapters below are built on the same instance, so reads and
     * writes go to one database.
     */
    private final RoomDatabase db;

    /**
     * Holds the INSERT text and the binding of an AppInfo's seven fields; the adapter reuses one
     * compiled statement across calls.
     */
    private final EntityInsertionAdapter<AppInfo> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<AppInfo> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<AppInfo> updateAdapter;

    public AppPanelDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter<AppInfo>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a key clash fail with an exception instead of overwriting
                // the stored row. nullif(?, 0) turns an id of 0 into NULL, so an AppInfo with id 0
                // is inserted with its key left to the database, while any other id is written as
                // given.
                return "INSERT OR ABORT INTO `table_app_panel`(`id`,`appName`,`packageName`,`activityName`,`position`,`group`,`edgeId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo value) {
                // Placeholders follow the column list: label goes to appName, className to
                // activityName and name to group. Null strings are bound as SQL NULL because
                // bindString does not accept null.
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
                if (value.name == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.name);
                }
                stmt.bindLong(7, value.edgeId);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AppInfo>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone, so only the passed AppInfo's id matters; if no row
                // has that id, nothing is removed and no error is raised.
                return "DELETE FROM `table_app_panel` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppInfo>(__db) {
            @Override
            public String createQuery() {
                // The id is written back as its own value, so the key never changes. With OR
                // REPLACE, if the new values clash with a uniqueness rule, SQLite deletes the
                // clashing row and the update goes ahead instead of failing.
                return "UPDATE OR REPLACE `table_app_panel` SET `id` = ?,`appName` = ?,`packageName` = ?,`activityName` = ?,`position` = ?,`group` = ?,`edgeId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo value) {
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
                if (value.name == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.name);
                }
                stmt.bindLong(7, value.edgeId);
                // Parameter 8 feeds the WHERE clause. For an AppInfo with id 5 the statement
                // becomes SET id = 5, ... WHERE id = 5, and if there is no row 5 the table is left
                // untouched.
                stmt.bindLong(8, value.id);
            }
        };
        // These shared statements are created but never kept or used.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_app_panel";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_app_panel WHERE table_app_panel.id = ?";
            }
        };
    }

    @Override
    public void insert(AppInfo shortcut) {
        // Room's guard against running this blocking write inside a suspending transaction; it is
        // checked before the transaction opens.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(shortcut);
            // Reached only if insert returned normally; without this flag, endTransaction rolls
            // the insert back.
            this.db.setTransactionSuccessful();
        } finally {
            // Sits in finally so the transaction closes both on success and on an exception. A
            // conflict thrown by OR ABORT still reaches the caller after the rollback.
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(AppInfo shortcut) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle returns the number of affected rows, which is dropped here, so the caller
            // cannot tell whether the row existed.
            this.deleteAdapter.handle(shortcut);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(AppInfo shortcut) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Same transaction pattern as insert; the affected-row count is likewise not returned.
            this.updateAdapter.handle(shortcut);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<AppInfo> getByGroup(String group) {

        // `group` is quoted because GROUP is an SQL keyword. A null group binds NULL, and "=
        // NULL" matches no row, so the list is empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_app_panel WHERE table_app_panel.`group` = ?", 1);
        if (group == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, group);
        }
        // A blocking read on the calling thread, like ContactDaoImpl.getAll.
        this.db.assertNotSuspendingTransaction();
        // With false, the cursor is used as returned rather than being copied first.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false);
        try {
            // Columns are found by name, so the order of SELECT * does not matter; a missing
            // column makes getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final int _cursorIndexOfEdgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "edgeId");
            // getCount sizes the list to the row count; no matching rows gives an empty list, not
            // null.
            final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppInfo _item;
                _item = new AppInfo();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.label = _cursor.getString(_cursorIndexOfAppName);
                _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                _item.className = _cursor.getString(_cursorIndexOfActivityName);
                _item.position = _cursor.getInt(_cursorIndexOfPosition);
                // The group column is read back into name, mirroring the write binding.
                _item.name = _cursor.getString(_cursorIndexOfGroup);
                _item.edgeId = _cursor.getInt(_cursorIndexOfEdgeId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed first, then release returns the query object to Room's pool, so
            // it must not be used after this line.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<AppInfo>> getByEdgeId(int edgeId) {

        // Acquired and bound once, outside the Callable, so every later query uses the same
        // edgeId; rows with equal position come back in no fixed order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_app_panel WHERE table_app_panel.edgeId = ? ORDER BY table_app_panel.position ASC", 1);
        _statement.bindLong(1, edgeId);
        // The LiveData queries when it gains an active observer, and runs call() again on Room's
        // background executor each time table_app_panel changes; false means call() does not run
        // inside a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"table_app_panel"}, false, new Callable<List<AppInfo>>() {
            @Override
            protected void finalize() {
                // The pooled query is released only when this Callable is garbage-collected,
                // because it must stay bound for every query the LiveData runs.
                _statement.release();
            }

            @Override
            public List<AppInfo> call() {
                final Cursor _cursor = DBUtil.query(AppPanelDaoImpl.this.db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    final int _cursorIndexOfEdgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "edgeId");
                    final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AppInfo _item;
                        _item = new AppInfo();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.label = _cursor.getString(_cursorIndexOfAppName);
                        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                        _item.className = _cursor.getString(_cursorIndexOfActivityName);
                        _item.position = _cursor.getInt(_cursorIndexOfPosition);
                        _item.name = _cursor.getString(_cursorIndexOfGroup);
                        _item.edgeId = _cursor.getInt(_cursorIndexOfEdgeId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays held for later runs.
                    _cursor.close();
                }
            }
        });
    }
}
