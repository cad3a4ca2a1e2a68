/*
 * Seeds the edge panel table: load() writes one row per panel type inside a single transaction and
 * ignores any insert that conflicts with an existing row. Each type's index in EDGE_IDS sets its
 * enabled flag and its stored position. Its SKU, checked against the purchase store, sets its
 * unlock flag.
 */
package com.calnodex.edgeaction.manager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.database.AppDatabase;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.settings.PurchaseStoreImpl;

/**
 * Loads what the edge needs before the first screen shows: one table_edge_panel row per panel
 * type.
 */
public class DataManager {
    /**
     * The panel types WidgetFactory builds, in their first order; the first three start enabled.
     */
    private static final int[] EDGE_IDS = {1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 16, 18, 19, 20, 21, 22, 23, 24, 26};
    /**
     * The types at index 0 to 2 of EDGE_IDS (1, 2 and 3) start enabled, and every type's index
     * also becomes its stored position.
     */
    private static final int ENABLED_COUNT = 3;

    /**
     * Created on the first getInstance call and then reused.
     */
    private static DataManager instance;

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Inserts the row of each panel type that has none yet, so a stored row (enabled, moved,
     * coloured or unlocked) is kept. A panel sold by a SKU starts locked unless the purchase store
     * already owns its SKU (a purchase made before the first seed).
     */
    public void load() {
        AppDatabase database = AppDatabase.getInstance(App.getAppContext());
        // The handle comes from the same open helper, so these inserts run inside the transaction
        // begun on database below.
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        database.beginTransaction();
        try {
            for (int i = 0; i < EDGE_IDS.length; i++) {
                // The ColorEntry is built only so getSku can be asked for this id; it is not
                // stored.
                ColorEntry entry = new ColorEntry();
                entry.id = EDGE_IDS[i];
                ContentValues values = new ContentValues();
                values.put("edgeId", entry.id);
                // Example: i = 2 (type 3) is stored enabled, i = 3 (type 4) is stored disabled.
                values.put("isEnabled", i < ENABLED_COUNT);
                values.put("isUnlocked", entry.getSku() == null || PurchaseStoreImpl.getInstance().isUnlocked(entry.getSku()));
                values.put("position", i);
                // CONFLICT_IGNORE turns an insert that hits an existing row into a no-op instead
                // of an error.
                db.insert("table_edge_panel", SQLiteDatabase.CONFLICT_IGNORE, values);
            }
            database.setTransactionSuccessful();
        } finally {
            // The transaction commits only if setTransactionSuccessful was reached, so an
            // exception inside the loop rolls back every row of this pass.
            database.endTransaction();
        }
    }
}
