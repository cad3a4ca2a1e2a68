/*
 * Gives every repository subclass the app-wide database, looked up through the application context
 * when the subclass is constructed.
 */
package com.calnodex.edgeaction.database.repository;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.database.AppDatabase;

public abstract class BaseRepository {

    protected AppDatabase database;

    BaseRepository() {
        this.database = AppDatabase.getInstance(App.getAppContext());
    }
}
