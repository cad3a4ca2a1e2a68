/*
 * Provides a single process-wide Room database stored in the file "edge-db", built lazily on the
 * first getInstance call and reused after that. The builder registers migrations that carry an
 * older file from version 2 up to version 5, one step at a time. The migration constants are
 * static finals, so they are set when the class loads, before getInstance can pass them to the
 * builder. Callers get their DAOs through the abstract accessors, which AppDatabase_Impl
 * implements.
 */
package com.calnodex.edgeaction.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calnodex.edgeaction.database.dao.AlarmDao;
import com.calnodex.edgeaction.database.dao.AppMemberDao;
import com.calnodex.edgeaction.database.dao.ContactDao;
import com.calnodex.edgeaction.database.dao.EdgeDao;
import com.calnodex.edgeaction.database.dao.EdgeDao2;

/**
 * Room database holding the panel, app, contact and alarm tables at schema version 5. Each accessor
 * is named after the table its DAO handles.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract EdgeDao appPanelDao();

    public abstract ContactDao contactDao();

    public abstract AppMemberDao appMemberDao();

    public abstract AlarmDao alarmDao();

    public abstract EdgeDao2 edgePanelDao();

    private static AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            // Passing the application context instead of the caller's context keeps the cached
            // singleton from holding on to an Activity or Service.
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, "edge-db");
            // The blocking reads (ContactDao.getAll, EdgeDao2.isEnabled) and the panel seed run on
            // the calling thread, which may be the main thread.
            builder.allowMainThreadQueries();
            // Room chains these migrations by version: a version-2 file runs 2→3, then 3→4, then
            // 4→5. No path starts at version 1, so opening a version-1 file fails in Room's
            // migration lookup.
            builder.addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5);
            instance = builder.build();
        }
        return instance;
    }

    /**
     * Adds only the alarm table. Its column list must match table_alarm in AppDatabase_Impl's
     * createAllTables and validateMigration exactly, or opening an upgraded file throws.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `table_alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                    + ", `time` INTEGER, `date` INTEGER, `enable` INTEGER NOT NULL, `name` TEXT, `hasVibrate` INTEGER NOT NULL, `weekDays` INTEGER NOT NULL, `snooze` TEXT, `sound` TEXT)");
        }
    };

    /**
     * IF NOT EXISTS keeps this step from failing when a table already exists. The backticks around
     * `group` are needed because GROUP is an SQL keyword.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `table_app_panel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                    + ", `appName` TEXT, `packageName` TEXT, `activityName` TEXT, `position` INTEGER NOT NULL, `group` TEXT, `edgeId` INTEGER NOT NULL)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `table_app_member` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                    + ", `appName` TEXT, `packageName` TEXT, `activityName` TEXT, `position` INTEGER NOT NULL, `groupName` TEXT, `edgeId` INTEGER NOT NULL)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `table_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                    + ", `contactId` TEXT, `photoUri` TEXT, `name` TEXT, `email` TEXT, `phoneNumbers` TEXT, `edgeId` INTEGER NOT NULL, `position` INTEGER NOT NULL)");

        }
    };

    /**
     * Existing rows get NULL for the new nullable color column, which matches the not-null=false
     * entry that validateMigration expects.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE table_edge_panel ADD COLUMN color TEXT");
        }
    };

}
