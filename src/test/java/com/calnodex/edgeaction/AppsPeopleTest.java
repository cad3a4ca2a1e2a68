package com.calnodex.edgeaction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnodex.edgeaction.database.AppDatabase;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppsPeopleTest {

    /** The database and its repository are process singletons: each test starts with a new one. */
    @After
    public void tearDown() throws Exception {
        Field db = AppDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        AppDatabase database = (AppDatabase) db.get(null);
        if (database != null) {
            database.close();
            db.set(null, null);
        }
        Field repository = ItemRepository.class.getDeclaredField("instance");
        repository.setAccessible(true);
        repository.set(null, null);
    }

    // --- The second apps and people edges are sold ---

    @Test
    public void secondAppsAndPeopleEdgesStayLockedUntilBought() {
        DataManager.getInstance().load();
        ItemRepository edges = ItemRepository.getInstance();
        assertTrue(edges.isEnabled(1));
        assertTrue(edges.isEnabled(2));
        assertFalse(edges.isEnabled(10));
        assertFalse(edges.isEnabled(11));

        ShoppingViewModel store = new ShoppingViewModel();
        store.markPurchased("sku_app_secondary");
        assertTrue(edges.isEnabled(10));
        assertFalse(edges.isEnabled(11));
        store.markPurchased("sku_contact_secondary");
        assertTrue(edges.isEnabled(11));
    }
}
