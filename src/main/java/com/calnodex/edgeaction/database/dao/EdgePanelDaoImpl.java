/*
 * Maps ColorEntry objects to rows of table_edge_panel and back through Room. Write methods bind an
 * entry's fields, or an id and a flag, to a compiled statement and run it inside a transaction on
 * the shared RoomDatabase. Observe methods wrap a SELECT in LiveData from the invalidation
 * tracker, so each query reruns and emits a fresh result whenever table_edge_panel changes.
 * Booleans are stored as the integers 1 or 0 and read back as true for any non-zero value.
 * Adapters and shared statements are built once in the constructor and reused by every later call.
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

import com.calnodex.edgeaction.database.entity.ColorEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every member reads or writes the single table table_edge_panel; an instance holds no row data of
 * its own, only the database and its reusable statements.
 */
public final class EdgePanelDaoImpl implements EdgeDao2 {
  /**
   * Shared database used by every method for transactions, statement compilation and the
   * invalidation tracker that drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means inserting an entry whose edgeId already exists replaces that whole row
   * rather than failing.
   */
  private final EntityInsertionAdapter<ColorEntry> __insertionAdapterOfColorEntry;

  private final EntityDeletionOrUpdateAdapter<ColorEntry> __deletionAdapterOfColorEntry;

  /**
   * Updates a row matched by the entry's id; UPDATE OR ABORT makes a constraint violation fail the
   * statement.
   */
  private final EntityDeletionOrUpdateAdapter<ColorEntry> __updateAdapterOfColorEntry;

  /**
   * Compiled once and reused; each acquire() must be paired with a release(), which the callers do
   * in finally blocks.
   */
  private final SharedSQLiteStatement unlockStatement;

  private final SharedSQLiteStatement setEnabledStatement;

  public EdgePanelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfColorEntry = new EntityInsertionAdapter<ColorEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_edge_panel`(`edgeId`,`isEnabled`,`isUnlocked`,`position`,`color`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ColorEntry value) {
        // Parameter order must match the column list in createQuery: 1 edgeId, 2 isEnabled, 3
        // isUnlocked, 4 position, 5 color.
        stmt.bindLong(1, value.id);
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = value.enabled ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.unlocked ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.order);
        // A null color is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.color == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.color);
        }
      }
    };
    this.__deletionAdapterOfColorEntry = new EntityDeletionOrUpdateAdapter<ColorEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_edge_panel` WHERE `edgeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ColorEntry value) {
        // Only the id is bound, so the entry's other fields play no part in choosing the row to
        // delete.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfColorEntry = new EntityDeletionOrUpdateAdapter<ColorEntry>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `table_edge_panel` SET `edgeId` = ?,`isEnabled` = ?,`isUnlocked` = ?,`position` = ?,`color` = ? WHERE `edgeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ColorEntry value) {
        // Parameter 1 writes edgeId and parameter 6 selects the row, both from value.id, so an
        // update never changes the key; an entry with no matching row updates nothing.
        stmt.bindLong(1, value.id);
        final int _tmp;
        _tmp = value.enabled ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.unlocked ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.order);
        if (value.color == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.color);
        }
        stmt.bindLong(6, value.id);
      }
    };
    // Built but never stored, so these delete statements are never used.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_edge_panel";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_edge_panel WHERE table_edge_panel.edgeId = ?";
        return _query;
      }
    };
    this.unlockStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update table_edge_panel set isUnlocked = 1 where edgeId = ?";
        return _query;
      }
    };
    this.setEnabledStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update table_edge_panel set isEnabled = ? where edgeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ColorEntry entry) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write all-or-nothing: if insert throws, setTransactionSuccessful
    // is skipped and endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfColorEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ColorEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row whose edgeId matches; a missing row is not an error and simply
      // deletes nothing.
      __deletionAdapterOfColorEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ColorEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert, so a failed UPDATE OR ABORT leaves the table
      // unchanged.
      __updateAdapterOfColorEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setEnabled(final int edgeId, final boolean enabled) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound on the acquired statement before the transaction begins; index 1 is the
    // flag and index 2 the id, matching the order of ? in the query.
    final SupportSQLiteStatement _stmt = setEnabledStatement.acquire();
    int _argIndex = 1;
    final int _tmp;
    // For example, enabled=false and edgeId=4 bind 0 then 4, so the statement sets isEnabled to 0
    // on the row with edgeId 4.
    _tmp = enabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, edgeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the shared statement is returned even
      // when the update throws.
      setEnabledStatement.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int edgeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = unlockStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, edgeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      unlockStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ColorEntry>> observeEnabled() {
    // Only rows both enabled and unlocked, sorted by position; rows at positions 3, 1 and 2 with
    // the position-2 row locked yield positions 1 then 3.
    final String _sql = "SELECT * FROM table_edge_panel WHERE table_edge_panel.isEnabled = 1 AND table_edge_panel.isUnlocked = 1  ORDER BY table_edge_panel.position ASC";
    // No bind arguments, hence a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the tracker which changes rerun call(); false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"table_edge_panel"}, false, new Callable<List<ColorEntry>>() {
      @Override
      public List<ColorEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name on each run, so the mapping does not depend on
          // column order in SELECT *; a missing column throws.
          final int _cursorIndexOfEdgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "edgeId");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlocked");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          // Presizes the list to the cursor's row count.
          final List<ColorEntry> _result = new ArrayList<ColorEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ColorEntry _item;
            _item = new ColorEntry();
            _item.id = _cursor.getInt(_cursorIndexOfEdgeId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            // Any non-zero stored value reads back as true.
            _item.enabled = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlocked);
            _item.unlocked = _tmp_1 != 0;
            _item.order = _cursor.getLong(_cursorIndexOfPosition);
            // getString returns null for a NULL color, matching how a null color is written.
            _item.color = _cursor.getString(_cursorIndexOfColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on every path, including an exception while
          // mapping rows.
          _cursor.close();
        }
      }

      // The pooled query stays held while the LiveData may rerun it, and is returned to the pool
      // only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ColorEntry>> observeFirstSevenEnabled() {
    // Same as observeEnabled, but capped at the first 7 rows by ascending position.
    // With 10 enabled and unlocked rows at positions 0 to 9, only positions 0 to 6 are emitted.
    final String _sql = "SELECT * FROM table_edge_panel WHERE table_edge_panel.isEnabled = 1 AND table_edge_panel.isUnlocked = 1  ORDER BY table_edge_panel.position ASC LIMIT 7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"table_edge_panel"}, false, new Callable<List<ColorEntry>>() {
      @Override
      public List<ColorEntry> call() throws Exception {
        // Same row mapping as observeEnabled; only the LIMIT differs, so changes to the column
        // handling must be kept in step across the list queries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEdgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "edgeId");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlocked");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final List<ColorEntry> _result = new ArrayList<ColorEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ColorEntry _item;
            _item = new ColorEntry();
            _item.id = _cursor.getInt(_cursorIndexOfEdgeId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _item.enabled = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlocked);
            _item.unlocked = _tmp_1 != 0;
            _item.order = _cursor.getLong(_cursorIndexOfPosition);
            _item.color = _cursor.getString(_cursorIndexOfColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ColorEntry>> observeLocked() {
    // Locked rows regardless of isEnabled, ordered by position.
    final String _sql = "SELECT * FROM table_edge_panel WHERE table_edge_panel.isUnlocked = 0  ORDER BY table_edge_panel.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"table_edge_panel"}, false, new Callable<List<ColorEntry>>() {
      @Override
      public List<ColorEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEdgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "edgeId");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlocked");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final List<ColorEntry> _result = new ArrayList<ColorEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ColorEntry _item;
            _item = new ColorEntry();
            _item.id = _cursor.getInt(_cursorIndexOfEdgeId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _item.enabled = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlocked);
            _item.unlocked = _tmp_1 != 0;
            _item.order = _cursor.getLong(_cursorIndexOfPosition);
            _item.color = _cursor.getString(_cursorIndexOfColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> observeEnabledCount() {
    // COUNT(*) always returns one row, so moveToFirst succeeds and the emitted value is the number
    // of matching rows, for example 0 on an empty table.
    final String _sql = "SELECT COUNT(*) FROM table_edge_panel WHERE table_edge_panel.isEnabled = 1 AND table_edge_panel.isUnlocked = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"table_edge_panel"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // The value is boxed as Integer so a NULL in column 0 or an empty cursor can be emitted
          // as null.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ColorEntry>> observeUnlocked() {
    // Unlocked rows whether enabled or not, ordered by position.
    final String _sql = "SELECT * FROM table_edge_panel WHERE table_edge_panel.isUnlocked = 1  ORDER BY table_edge_panel.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"table_edge_panel"}, false, new Callable<List<ColorEntry>>() {
      @Override
      public List<ColorEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEdgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "edgeId");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlocked");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final List<ColorEntry> _result = new ArrayList<ColorEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ColorEntry _item;
            _item = new ColorEntry();
            _item.id = _cursor.getInt(_cursorIndexOfEdgeId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _item.enabled = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlocked);
            _item.unlocked = _tmp_1 != 0;
            _item.order = _cursor.getLong(_cursorIndexOfPosition);
            _item.color = _cursor.getString(_cursorIndexOfColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public boolean isEnabled(final int edgeId) {
    final String _sql = "select exists(select * from table_edge_panel where edgeId = ? and isUnlocked = 1)";
    // One bind argument, the edge id at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, edgeId);
    // Runs synchronously on the caller's thread, unlike the LiveData queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      // exists(...) yields a single row holding 1 or 0, so the false branch is reached only if no
      // row comes back.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot query is released right after use, unlike the LiveData queries, which
      // release theirs in finalize.
      _statement.release();
    }
  }
}
