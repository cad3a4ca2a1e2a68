/*
 * Maps Alarm objects to rows of table_alarm through Room. The constructor prepares one insert, one
 * delete and one update adapter, each binding Alarm fields to statement slots in column order,
 * with the converters turning time, date, snooze and sound into storable values. Each write runs
 * inside its own transaction off the main thread and returns a row id or row count. Reads return
 * LiveData that reruns the same SELECT and rebuilds Alarm objects whenever table_alarm changes.
 * The snooze and sound converter instances are shared by the write adapters and the read
 * callables.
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

import com.calnodex.edgeaction.database.converter.LocalDateConverter;
import com.calnodex.edgeaction.database.converter.LocalTimeConverter;
import com.calnodex.edgeaction.database.converter.SnoozeConverter;
import com.calnodex.edgeaction.database.converter.SoundConverter;
import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.model.AlarmSound;
import com.calnodex.edgeaction.database.model.SettingState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AlarmDaoImpl implements AlarmDao {
  /**
   * The database every adapter, statement and query here runs against; it also supplies the
   * transaction calls and the invalidation tracker behind the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Turns the snooze SettingState into JSON text for the snooze column, slot 8, and back on reads.
   */
  private final SnoozeConverter __snoozeConverter = new SnoozeConverter();

  /**
   * Turns the AlarmSound into JSON text for the sound column, slot 9, and back on reads.
   */
  private final SoundConverter __soundConverter = new SoundConverter();

  /**
   * Builds and binds the INSERT OR REPLACE statement used by insert.
   */
  private final EntityInsertionAdapter<Alarm> __insertionAdapterOfAlarm;

  /**
   * Deletes by id only; the other fields of the passed Alarm are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Alarm> __deletionAdapterOfAlarm;

  /**
   * Rewrites every column of the row whose id matches the passed Alarm.
   */
  private final EntityDeletionOrUpdateAdapter<Alarm> __updateAdapterOfAlarm;

  public AlarmDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarm = new EntityInsertionAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid for a new
        // alarm; any other id targets that row, and OR REPLACE overwrites an existing row with the
        // same id instead of failing.
        return "INSERT OR REPLACE INTO `table_alarm`(`id`,`time`,`date`,`enable`,`name`,`hasVibrate`,`weekDays`,`snooze`,`sound`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarm value) {
        // Slot numbers follow the column list in the query, so adding a column means renumbering
        // every bind after it.
        stmt.bindLong(1, value.id);
        final Integer _tmp;
        // A null time is stored as SQL NULL; otherwise 07:00 is stored as 25200.
        _tmp = LocalTimeConverter.toSecondOfDay(value.time);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // The date has no null branch: LocalDateConverter calls toEpochDay on it directly, so date
        // must be set before insert.
        stmt.bindLong(3, LocalDateConverter.toEpochDay(value.date));
        final int _tmp_1;
        // Booleans are stored as 1 or 0, which the reads turn back with a non-zero check.
        _tmp_1 = value.enabled ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.label == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.label);
        }
        final int _tmp_2;
        _tmp_2 = value.vibrate ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindLong(7, value.repeatDays);
        final String _tmp_3;
        // A null snooze gives a null JSON string, which is bound as SQL NULL.
        _tmp_3 = __snoozeConverter.toJson(value.snooze);
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __soundConverter.toJson(value.sound);
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a row count of 0 comes back when no row has that id.
        return "DELETE FROM `table_alarm` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarm value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 to 9 set the new values and slot 10 picks the row by the same id, so the id is
        // rewritten to its own value.
        return "UPDATE OR REPLACE `table_alarm` SET `id` = ?,`time` = ?,`date` = ?,`enable` = ?,`name` = ?,`hasVibrate` = ?,`weekDays` = ?,`snooze` = ?,`sound` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarm value) {
        stmt.bindLong(1, value.id);
        final Integer _tmp;
        _tmp = LocalTimeConverter.toSecondOfDay(value.time);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, LocalDateConverter.toEpochDay(value.date));
        final int _tmp_1;
        _tmp_1 = value.enabled ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.label == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.label);
        }
        final int _tmp_2;
        _tmp_2 = value.vibrate ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindLong(7, value.repeatDays);
        final String _tmp_3;
        _tmp_3 = __snoozeConverter.toJson(value.snooze);
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __soundConverter.toJson(value.sound);
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        // Binds the WHERE id, which must be the tenth slot after the nine SET values.
        stmt.bindLong(10, value.id);
      }
    };
    // These statements are created but never kept or executed.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_alarm";
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_alarm WHERE table_alarm.id = ?";
      }
    };
  }

  @Override
  public long insert(final Alarm alarm) {
    // Room throws here when called on the main thread unless main-thread queries were allowed when
    // the database was built.
    __db.assertNotMainThread();
    // The write is wrapped in a transaction; if anything throws before setTransactionSuccessful,
    // endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replaced row, so a new alarm passed with id 0 gets
      // its assigned id back here.
      long _result = __insertionAdapterOfAlarm.insertAndReturnId(alarm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Alarm alarm) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows removed, 0 when no row has that id.
      _total += __deletionAdapterOfAlarm.handle(alarm);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Alarm alarm) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns the count of rows updated, 0 when no row has the alarm's id.
      _total += __updateAdapterOfAlarm.handle(alarm);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Alarm>> getAll() {
    final String _sql = "SELECT * FROM table_alarm";
    // The query takes no arguments, so the statement is acquired with 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes table_alarm and reruns call off the main thread whenever that table is
    // invalidated; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_alarm"}, false, new Callable<List<Alarm>>() {
      @Override
      public List<Alarm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per run; a missing column throws rather
          // than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHasVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVibrate");
          final int _cursorIndexOfWeekDays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekDays");
          final int _cursorIndexOfSnooze = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Alarm _item;
            _item = new Alarm();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final Integer _tmp;
            // A NULL time stays null on the Alarm instead of being read as 0 and becoming
            // midnight.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTime);
            }
            _item.time = LocalTimeConverter.fromSecondOfDay(_tmp);
            final long _tmp_1;
            // Read without a null check, so a NULL date cell comes back as 0, which is 1970-01-01.
            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            _item.date = LocalDateConverter.fromEpochDay(_tmp_1);
            final boolean _tmpEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
            // Any non-zero stored value counts as enabled, not only 1.
            _tmpEnable = _tmp_2 != 0;
            _item.enabled = _tmpEnable;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.label = _tmpName;
            final boolean _tmpHasVibrate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasVibrate);
            _tmpHasVibrate = _tmp_3 != 0;
            _item.vibrate = _tmpHasVibrate;
            final int _tmpWeekDays;
            _tmpWeekDays = _cursor.getInt(_cursorIndexOfWeekDays);
            _item.repeatDays = _tmpWeekDays;
            final SettingState _tmpSnooze;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSnooze);
            // A NULL snooze column gives a null string, which the converter returns as a null
            // SettingState.
            _tmpSnooze = __snoozeConverter.fromJson(_tmp_4);
            _item.snooze = _tmpSnooze;
            final AlarmSound _tmpSound;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSound);
            _tmpSound = __soundConverter.fromJson(_tmp_5);
            _item.sound = _tmpSound;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The acquired query is shared by every rerun, so it goes back to Room's pool only when this
      // callable is finalized, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Alarm> getById(long id) {
    // Same column mapping as getAll, but filtered to one id.
    final String _sql = "SELECT * FROM table_alarm WHERE table_alarm.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before the LiveData is created, so every rerun looks up that same id.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_alarm"}, false, new Callable<Alarm>() {
      @Override
      public Alarm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHasVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVibrate");
          final int _cursorIndexOfWeekDays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekDays");
          final int _cursorIndexOfSnooze = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final Alarm _result;
          // Only the first row is read; when the alarm is missing or deleted the LiveData emits
          // null.
          if(_cursor.moveToFirst()) {
            _result = new Alarm();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.id = _tmpId;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTime);
            }
            _result.time = LocalTimeConverter.fromSecondOfDay(_tmp);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            _result.date = LocalDateConverter.fromEpochDay(_tmp_1);
            final boolean _tmpEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_2 != 0;
            _result.enabled = _tmpEnable;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.label = _tmpName;
            final boolean _tmpHasVibrate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasVibrate);
            _tmpHasVibrate = _tmp_3 != 0;
            _result.vibrate = _tmpHasVibrate;
            final int _tmpWeekDays;
            _tmpWeekDays = _cursor.getInt(_cursorIndexOfWeekDays);
            _result.repeatDays = _tmpWeekDays;
            final SettingState _tmpSnooze;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSnooze);
            _tmpSnooze = __snoozeConverter.fromJson(_tmp_4);
            _result.snooze = _tmpSnooze;
            final AlarmSound _tmpSound;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSound);
            _tmpSound = __soundConverter.fromJson(_tmp_5);
            _result.sound = _tmpSound;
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
}
