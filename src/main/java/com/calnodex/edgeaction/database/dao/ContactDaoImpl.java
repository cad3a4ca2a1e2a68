/*
 * Stores ContactItem objects in table_contact and reads them back. On every write, the two
 * converter fields turn the list fields emails and phoneNumbers into strings, and on every read
 * they parse those strings back, so the stored text is whatever the converters produce. Writes go
 * through three adapters built in the constructor, each called inside a transaction of its own.
 * observeByEdgeId returns a LiveData that runs its query again whenever table_contact changes, and
 * getAll reads every row once on the calling thread. Unlike AppPanelDaoImpl, inserting an item
 * whose id already exists replaces the stored row.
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

import com.calnodex.edgeaction.database.converter.ActionGroupListConverter;
import com.calnodex.edgeaction.database.converter.ActionItemListConverter;
import com.calnodex.edgeaction.database.entity.ContactItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContactDaoImpl implements ContactDao {
    /**
     * One instance serves both write bindings and both readers; emails is stored in the column
     * named email.
     */
    private final ActionItemListConverter emailConverter = new ActionItemListConverter();
    /**
     * Handles phoneNumbers the same way, for the phoneNumbers column.
     */
    private final ActionGroupListConverter phoneConverter = new ActionGroupListConverter();

    private final RoomDatabase db;

    private final EntityInsertionAdapter<ContactItem> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<ContactItem> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<ContactItem> updateAdapter;

    public ContactDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter<ContactItem>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that already has the same id, or any other unique
                // value, is deleted and this one inserted. Inserting an item with id 7 over an
                // existing row 7 therefore overwrites every column instead of failing. nullif
                // binds an id of 0 as NULL, which leaves the key to the database.
                return "INSERT OR REPLACE INTO `table_contact`(`id`,`contactId`,`photoUri`,`name`,`email`,`phoneNumbers`,`edgeId`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactItem value) {
                // Positions match the column list: the two converted list strings take places 5
                // and 6, and edgeId and position come last, as in the SQL.
                stmt.bindLong(1, value.id);
                if (value.contactId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.contactId);
                }
                if (value.photoUri == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.photoUri);
                }
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                String _tmp;
                // The converted string is checked for null because bindString does not accept
                // null; a null result is stored as SQL NULL.
                _tmp = ContactDaoImpl.this.emailConverter.toJson(value.emails);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                String _tmp_1;
                _tmp_1 = ContactDaoImpl.this.phoneConverter.toJson(value.phoneNumbers);
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                stmt.bindLong(7, value.edgeId);
                stmt.bindLong(8, value.position);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ContactItem>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so every other field of the passed item is ignored; an id
                // with no row deletes nothing.
                return "DELETE FROM `table_contact` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactItem value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ContactItem>(__db) {
            @Override
            public String createQuery() {
                // id is set to its own value, so rows are matched and kept by id. OR REPLACE
                // settles a uniqueness clash by deleting the other row instead of failing.
                return "UPDATE OR REPLACE `table_contact` SET `id` = ?,`contactId` = ?,`photoUri` = ?,`name` = ?,`email` = ?,`phoneNumbers` = ?,`edgeId` = ?,`position` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactItem value) {
                stmt.bindLong(1, value.id);
                if (value.contactId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.contactId);
                }
                if (value.photoUri == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.photoUri);
                }
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                String _tmp;
                // Both lists are converted again on every update, so both stored strings are
                // rewritten even when the lists did not change.
                _tmp = ContactDaoImpl.this.emailConverter.toJson(value.emails);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                String _tmp_1;
                _tmp_1 = ContactDaoImpl.this.phoneConverter.toJson(value.phoneNumbers);
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                stmt.bindLong(7, value.edgeId);
                stmt.bindLong(8, value.position);
                // The ninth parameter is the WHERE id; for id 3 the statement reads SET id = 3,
                // ... WHERE id = 3.
                stmt.bindLong(9, value.id);
            }
        };
        // These shared statements are created but never kept or used.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_contact";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_contact WHERE table_contact.id = ?";
            }
        };
    }

    @Override
    public void insert(ContactItem contact) {
        // Fails fast if called inside a suspending Room transaction; otherwise the write runs in a
        // transaction of its own.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(contact);
            // Without this flag, endTransaction in the finally block would roll back the row just
            // written.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(ContactItem contact) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The affected-row count from handle is not returned, so a delete of a missing id
            // looks the same as a real one.
            this.deleteAdapter.handle(contact);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(ContactItem contact) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Same pattern as insert; the affected-row count is dropped here too.
            this.updateAdapter.handle(contact);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<List<ContactItem>> observeByEdgeId(int edgeId) {

        // Bound once, so every later query reads the same edgeId; results are ordered by position,
        // and ties come back in no fixed order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_contact WHERE table_contact.edgeId = ? ORDER BY table_contact.position ASC", 1);
        _statement.bindLong(1, edgeId);
        // call() runs again on Room's background executor whenever a write through Room touches
        // table_contact, for as long as the LiveData has active observers.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"table_contact"}, false, new Callable<List<ContactItem>>() {
            @Override
            protected void finalize() {
                // The pooled query is returned only when this Callable is collected, because every
                // later run needs it still bound.
                _statement.release();
            }

            @Override
            public List<ContactItem> call() {
                // With false, the cursor is used as returned, not copied first.
                final Cursor _cursor = DBUtil.query(ContactDaoImpl.this.db, _statement, false);
                try {
                    // Columns are looked up by name on each run, so a column missing from the
                    // table throws before any item is built.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
                    final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumbers");
                    final int _cursorIndexOfEdgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "edgeId");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    // Sized to the row count; an edge with no contacts gives an empty list.
                    final List<ContactItem> _result = new ArrayList<ContactItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ContactItem _item;
                        _item = new ContactItem();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.contactId = _cursor.getString(_cursorIndexOfContactId);
                        _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfEmail);
                        // The same converter that wrote the string parses it back; what a NULL
                        // column turns into depends on fromJson.
                        _item.emails = ContactDaoImpl.this.emailConverter.fromJson(_tmp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
                        _item.phoneNumbers = ContactDaoImpl.this.phoneConverter.fromJson(_tmp_1);
                        _item.edgeId = _cursor.getInt(_cursorIndexOfEdgeId);
                        _item.position = _cursor.getInt(_cursorIndexOfPosition);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the statement stays bound for the next run.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<ContactItem> getAll() {
        // No WHERE and no ORDER BY, so every contact of every edge comes back in whatever order
        // SQLite gives; the 0 means no arguments are bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_contact", 0);
        // The read blocks the calling thread until every row is read and converted; the assert
        // only rules out a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
            final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumbers");
            final int _cursorIndexOfEdgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "edgeId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final List<ContactItem> _result = new ArrayList<ContactItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ContactItem _item;
                _item = new ContactItem();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.contactId = _cursor.getString(_cursorIndexOfContactId);
                _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                _item.name = _cursor.getString(_cursorIndexOfName);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfEmail);
                _item.emails = emailConverter.fromJson(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
                // phoneNumbers is parsed per row, just as emails is above.
                _item.phoneNumbers = phoneConverter.fromJson(_tmp_1);
                _item.edgeId = _cursor.getInt(_cursorIndexOfEdgeId);
                _item.position = _cursor.getInt(_cursorIndexOfPosition);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed first, then release returns the query to Room's pool; a fresh
            // one is acquired on each call.
            _statement.release();
        }
    }
}
