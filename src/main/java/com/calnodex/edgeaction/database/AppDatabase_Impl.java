/*
 * Implements the abstract database by supplying Room's open helper for the version-5 schema, an
 * invalidation tracker over the five tables, a bulk clear, and lazily built DAO instances. When
 * the file is opened, RoomOpenHelper calls the anonymous delegate. For a new file it calls
 * createAllTables and then onCreate. For an older file it runs the registered migrations and then
 * validateMigration. It calls onOpen on every open. Each table name and column list is repeated
 * across createAllTables, dropAllTables, clearAllTables, the tracker and validateMigration. All of
 * these must stay in step with one another and with AppDatabase's migrations.
 */
package com.calnodex.edgeaction.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calnodex.edgeaction.database.dao.AlarmDao;
import com.calnodex.edgeaction.database.dao.AlarmDaoImpl;
import com.calnodex.edgeaction.database.dao.AppMemberDao;
import com.calnodex.edgeaction.database.dao.AppMemberDaoImpl;
import com.calnodex.edgeaction.database.dao.AppPanelDaoImpl;
import com.calnodex.edgeaction.database.dao.ContactDao;
import com.calnodex.edgeaction.database.dao.ContactDaoImpl;
import com.calnodex.edgeaction.database.dao.EdgeDao;
import com.calnodex.edgeaction.database.dao.EdgeDao2;
import com.calnodex.edgeaction.database.dao.EdgePanelDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO is cached per database instance. The fields are volatile so the unlocked null check
     * in the accessors sees a fully built object published by another thread.
     */
    private volatile EdgeDao2 edgePanelDao;
    private volatile EdgeDao appPanelDao;
    private volatile AppMemberDao appMemberDao;
    private volatile ContactDao contactDao;
    private volatile AlarmDao alarmDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The version passed here must equal the newest migration target (5); otherwise Room
        // cannot find a path for an upgraded file.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Unlike the other tables, table_edge_panel uses a caller-supplied edgeId as its
                // primary key rather than an autoincrement id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_edge_panel` (`edgeId` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, `position` INTEGER NOT NULL, `color` TEXT, PRIMARY KEY(`edgeId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_app_panel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT, `packageName` TEXT, `activityName` TEXT, `position` INTEGER NOT NULL, `group` TEXT, `edgeId` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_app_member` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT, `packageName` TEXT, `activityName` TEXT, `position` INTEGER NOT NULL, `groupName` TEXT, `edgeId` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT, `photoUri` TEXT, `name` TEXT, `email` TEXT, `phoneNumbers` TEXT, `edgeId` INTEGER NOT NULL, `position` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER, `date` INTEGER, `enable` INTEGER NOT NULL, `name` TEXT, `hasVibrate` INTEGER NOT NULL, `weekDays` INTEGER NOT NULL, `snooze` TEXT, `sound` TEXT)");
                // Room keeps a single row with id 42 in this table. On open, it compares the
                // stored identity_hash with the hashes passed to RoomOpenHelper and throws if
                // neither matches.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af001de9f6ea5b94c1565371decb906f')");
            }

            // Drops the five entity tables but not room_master_table.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `table_edge_panel`");
                db.execSQL("DROP TABLE IF EXISTS `table_app_panel`");
                db.execSQL("DROP TABLE IF EXISTS `table_app_member`");
                db.execSQL("DROP TABLE IF EXISTS `table_contact`");
                db.execSQL("DROP TABLE IF EXISTS `table_alarm`");
            }

            // Runs only when the file is first created, after createAllTables. mCallbacks is null
            // when the builder registered no callbacks, which the guard handles.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open handle is stored and the invalidation tracker is set up before any user
                // callback runs, so a callback that queries or observes tables finds both ready.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            // Runs after the migration steps and removes any FTS sync triggers; none of these five
            // tables is an FTS table.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Each Column entry gives the name, SQL type, not-null flag and primary-key position
            // (0 means not part of the key). For each table, TableInfo.read loads the actual
            // schema from the file, and any difference in columns, foreign keys or indices throws
            // with both forms. For example, if the 2→3 step had added color as INTEGER, the
            // table_edge_panel comparison would fail and the database would not open.
            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(5);
                hashMap.put("edgeId", new TableInfo.Column("edgeId", "INTEGER", true, 1));
                hashMap.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0));
                hashMap.put("isUnlocked", new TableInfo.Column("isUnlocked", "INTEGER", true, 0));
                hashMap.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
                hashMap.put("color", new TableInfo.Column("color", "TEXT", false, 0));
                // The two empty sets mean the table must have no foreign keys and no indices;
                // adding an index through a migration alone would fail this check.
                TableInfo resultFromSupport = new TableInfo("table_edge_panel", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(db, "table_edge_panel");
                if (!resultFromSupport.equals(read)) {
                    throw new IllegalStateException("Migration didn't properly handle table_edge_panel(com.calnodex.edgeaction.database.entities.ItemEdgePanel).\n Expected:\n" + resultFromSupport + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(7);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap2.put("appName", new TableInfo.Column("appName", "TEXT", false, 0));
                hashMap2.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0));
                hashMap2.put("activityName", new TableInfo.Column("activityName", "TEXT", false, 0));
                hashMap2.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
                // This table names the column "group", while table_app_member uses "groupName";
                // each must match its own table.
                hashMap2.put("group", new TableInfo.Column("group", "TEXT", false, 0));
                hashMap2.put("edgeId", new TableInfo.Column("edgeId", "INTEGER", true, 0));
                TableInfo resultFromSupport2 = new TableInfo("table_app_panel", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(db, "table_app_panel");
                if (!resultFromSupport2.equals(read2)) {
                    throw new IllegalStateException("Migration didn't properly handle table_app_panel(com.calnodex.edgeaction.database.entities.ItemAppPanel).\n Expected:\n" + resultFromSupport2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(7);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap3.put("appName", new TableInfo.Column("appName", "TEXT", false, 0));
                hashMap3.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0));
                hashMap3.put("activityName", new TableInfo.Column("activityName", "TEXT", false, 0));
                hashMap3.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
                hashMap3.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
                hashMap3.put("edgeId", new TableInfo.Column("edgeId", "INTEGER", true, 0));
                TableInfo resultFromSupport3 = new TableInfo("table_app_member", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(db, "table_app_member");
                if (!resultFromSupport3.equals(read3)) {
                    throw new IllegalStateException("Migration didn't properly handle table_app_member(com.calnodex.edgeaction.database.entities.ItemAppMember).\n Expected:\n" + resultFromSupport3 + "\n Found:\n" + read3);
                }
                HashMap hashMap4 = new HashMap(8);
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap4.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0));
                hashMap4.put("photoUri", new TableInfo.Column("photoUri", "TEXT", false, 0));
                hashMap4.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                hashMap4.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                hashMap4.put("phoneNumbers", new TableInfo.Column("phoneNumbers", "TEXT", false, 0));
                hashMap4.put("edgeId", new TableInfo.Column("edgeId", "INTEGER", true, 0));
                hashMap4.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
                TableInfo resultFromSupport4 = new TableInfo("table_contact", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(db, "table_contact");
                if (!resultFromSupport4.equals(read4)) {
                    throw new IllegalStateException("Migration didn't properly handle table_contact(com.calnodex.edgeaction.database.entities.ItemContact).\n Expected:\n" + resultFromSupport4 + "\n Found:\n" + read4);
                }
                HashMap hashMap5 = new HashMap(9);
                hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap5.put("time", new TableInfo.Column("time", "INTEGER", false, 0));
                hashMap5.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
                hashMap5.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0));
                hashMap5.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                hashMap5.put("hasVibrate", new TableInfo.Column("hasVibrate", "INTEGER", true, 0));
                hashMap5.put("weekDays", new TableInfo.Column("weekDays", "INTEGER", true, 0));
                hashMap5.put("snooze", new TableInfo.Column("snooze", "TEXT", false, 0));
                hashMap5.put("sound", new TableInfo.Column("sound", "TEXT", false, 0));
                TableInfo resultFromSupport5 = new TableInfo("table_alarm", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo read5 = TableInfo.read(db, "table_alarm");
                if (!resultFromSupport5.equals(read5)) {
                    throw new IllegalStateException("Migration didn't properly handle table_alarm(com.calnodex.edgeaction.database.entities.ItemAlarm).\n Expected:\n" + resultFromSupport5 + "\n Found:\n" + read5);
                }
            }
        }, "af001de9f6ea5b94c1565371decb906f", "e4e52b89a96ed0800e1c76371918df58");
        // Builds the platform helper with the database name and RoomOpenHelper as its callback, so
        // every create, upgrade and open event passes through the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        configBuilder.name(config.name);
        configBuilder.callback(openHelper);
        return config.sqliteOpenHelperFactory.create(configBuilder.build());
    }

    /**
     * Empties every table but keeps the schema and room_master_table.
     */
    @Override
    public void clearAllTables() {
        // This only throws on the main thread when main-thread queries are disallowed;
        // AppDatabase's builder allows them, so here it does not throw.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five DELETEs share one transaction, so either every table is emptied or, if any
            // statement throws, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_edge_panel`");
            _db.execSQL("DELETE FROM `table_app_panel`");
            _db.execSQL("DELETE FROM `table_app_member`");
            _db.execSQL("DELETE FROM `table_contact`");
            _db.execSQL("DELETE FROM `table_alarm`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even on failure. It then forces a full WAL
            // checkpoint, closing the returned cursor, so that VACUUM can shrink the file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller wrapped this method in an
            // outer transaction, the handle is still in one and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views; only the five named
        // tables are watched for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "table_edge_panel", "table_app_panel", "table_app_member", "table_contact", "table_alarm");
    }

    /**
     * The double-checked locking builds each DAO at most once per database instance. Every
     * accessor below follows the same pattern.
     */
    @Override
    public EdgeDao2 edgePanelDao() {
        EdgeDao2 edgeDao2;
        // The fast path returns the cached instance without taking the lock once it has been
        // built.
        if (this.edgePanelDao != null) {
            return this.edgePanelDao;
        }
        synchronized (this) {
            // This second check inside the lock stops two threads that both saw null from each
            // building their own instance.
            if (this.edgePanelDao == null) {
                this.edgePanelDao = new EdgePanelDaoImpl(this);
            }
            edgeDao2 = this.edgePanelDao;
        }
        return edgeDao2;
    }

    @Override
    public AlarmDao alarmDao() {
        AlarmDao alarmDao2;
        if (this.alarmDao != null) {
            return this.alarmDao;
        }
        synchronized (this) {
            if (this.alarmDao == null) {
                this.alarmDao = new AlarmDaoImpl(this);
            }
            alarmDao2 = this.alarmDao;
        }
        return alarmDao2;
    }

    @Override
    public AppMemberDao appMemberDao() {
        AppMemberDao appMemberDao2;
        if (this.appMemberDao != null) {
            return this.appMemberDao;
        }
        synchronized (this) {
            if (this.appMemberDao == null) {
                this.appMemberDao = new AppMemberDaoImpl(this);
            }
            appMemberDao2 = this.appMemberDao;
        }
        return appMemberDao2;
    }

    /**
     * This accessor returns an AppPanelDaoImpl typed as EdgeDao, while edgePanelDao returns an
     * EdgePanelDaoImpl typed as EdgeDao2. The two are easy to mix up when changing either one.
     */
    @Override
    public EdgeDao appPanelDao() {
        EdgeDao edgeDao;
        if (this.appPanelDao != null) {
            return this.appPanelDao;
        }
        synchronized (this) {
            if (this.appPanelDao == null) {
                this.appPanelDao = new AppPanelDaoImpl(this);
            }
            edgeDao = this.appPanelDao;
        }
        return edgeDao;
    }

    @Override
    public ContactDao contactDao() {
        ContactDao contactDao2;
        if (this.contactDao != null) {
            return this.contactDao;
        }
        synchronized (this) {
            if (this.contactDao == null) {
                // All accessors lock on this database object, so building one DAO briefly blocks
                // the first-time creation of any other.
                this.contactDao = new ContactDaoImpl(this);
            }
            contactDao2 = this.contactDao;
        }
        return contactDao2;
    }
}
