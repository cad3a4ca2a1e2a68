/*
 * Exercises the app's stored data through its view models under Robolectric. One part covers the
 * favorite edges (ColorEntry rows) seeded on first start: their order, their lock state, and
 * toggles and edits that must survive a restart. Another part inserts an Alarm record, reads it
 * back, updates it and deletes it. Every read goes through await on a view model's live source
 * with a condition on its value. restart also runs after each test, so every test begins from an
 * unseeded store.
 */
package com.calnodex.edgeaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.calnodex.edgeaction.PanelScreen.await;
import static com.calnodex.edgeaction.PanelScreen.resetDatabase;


import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.database.model.AlarmSound;
import com.calnodex.edgeaction.database.model.SettingState;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.database.viewmodel.FavoriteViewModel;
import com.calnodex.edgeaction.database.viewmodel.RecordViewModel;
import com.calnodex.edgeaction.manager.DataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** What a restart drops: the shared database and the repository that holds it. */
    private static void restart() throws Exception {
        resetDatabase();
    }

    @After
    public void tearDown() throws Exception {
        // Resetting after each test keeps seeded and edited rows from one test out of the next.
        restart();
    }

    /**
     * Keeps the list order, so asserting on the id list also checks the sort order.
     */
    private static List<Integer> ids(List<ColorEntry> entries) {
        List<Integer> ids = new ArrayList<>();
        for (ColorEntry entry : entries) {
            ids.add(entry.id);
        }
        return ids;
    }

    /**
     * A linear scan by id that returns null when the id is absent; a later field access then fails
     * the test with a NullPointerException.
     */
    private static ColorEntry find(List<ColorEntry> entries, int id) {
        for (ColorEntry entry : entries) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

    @Test
    public void firstStartSeedsTheEdgesAndAToggleThroughFavoritesSurvivesReopen() throws Exception {
        // Launching EdgeLauncherScene is the first start that seeds the edges, and the reads below
        // wait until that seed appears.
        Robolectric.buildActivity(EdgeLauncherScene.class).setup();
        FavoriteViewModel favorites = new FavoriteViewModel(App.getInstance());

        List<ColorEntry> shown = await(favorites.getFavorites(), v -> !v.isEmpty());
        // Right after seeding, exactly edges 1, 2 and 3 are shown as favorites.
        assertEquals(List.of(1, 2, 3), ids(shown));

        // The full list holds 20 entries once seeded. Edge 5 is unlocked but not enabled, which
        // keeps it out of the favorites.
        List<ColorEntry> all = await(favorites.getUnlockedThenLockedFavorites(), v -> v.size() == 20);
        ColorEntry calendar = find(all, 5);
        assertTrue(calendar.unlocked);
        assertFalse(calendar.enabled);
        // The toggle enables edge 5, and the await confirms that it joins the favorites before the
        // restart.
        favorites.toggleFavorite(calendar);
        await(favorites.getFavorites(), v -> ids(v).contains(5));

        restart();
        // A new view model reads the stored rows after the restart. The toggle persisted, so 5
        // follows 1, 2 and 3 in id order.
        List<ColorEntry> reopened = await(new FavoriteViewModel(App.getInstance()).getFavorites(), v -> !v.isEmpty());
        assertEquals(List.of(1, 2, 3, 5), ids(reopened));
    }

    @Test
    public void soldEdgesStayLockedUntilUnlockedAndTheSeedKeepsStoredRows() throws Exception {
        // bought before the first seed: its panel is seeded unlocked
        App.getInstance().getPurchaseStore().purchase("sku_voice");
        // The load runs after the purchase, so the seed already sees sku_voice as bought.
        DataManager.getInstance().load();
        FavoriteViewModel favorites = new FavoriteViewModel(App.getInstance());
        List<ColorEntry> all = await(favorites.getUnlockedThenLockedFavorites(), v -> v.size() == 20);

        // unlocked panels first, in order, then the panels a SKU sells
        List<Integer> locked = new ArrayList<>();
        // Collects the ids of locked entries in list order.
        for (ColorEntry entry : all) {
            if (!entry.unlocked) {
                locked.add(entry.id);
            }
        }
        // Seven ids are locked out of 20, so the 13 unlocked entries fill positions 0 to 12.
        // subList(13, 20) must then be exactly these seven, in the same order.
        assertEquals(List.of(4, 9, 10, 11, 12, 23, 26), locked);
        assertEquals(locked, ids(all.subList(13, 20)));

        // a locked panel does not show even when enabled
        ColorEntry alarm = ColorEntry.copyOf(find(all, 26));
        // The edit is made on ColorEntry.copyOf of the listed entry and is stored with
        // updateFavorite.
        alarm.enabled = true;
        alarm.color = "#ff00ff00";
        favorites.updateFavorite(alarm);
        // Waiting until the stored edit is visible keeps the next check from reading the old row.
        await(favorites.getUnlockedThenLockedFavorites(), v -> find(v, 26).enabled);
        // An always-true condition takes the current favorites. Entry 26 is left out even though
        // enabled, because it is locked.
        assertFalse(ids(await(favorites.getFavorites(), v -> true)).contains(26));

        // loading again keeps the stored row; the purchase's unlock shows it
        DataManager.getInstance().load();
        // After deleting the entry that idFromSku gives for sku_alarm, the favorites must come to
        // include 26 with the edited colour. That shows the reload kept the stored row instead of
        // reseeding it.
        ItemRepository.getInstance().deleteByIdAsync(ColorEntry.idFromSku("sku_alarm"));
        List<ColorEntry> shown = await(favorites.getFavorites(), v -> ids(v).contains(26));
        // getColor returns the stored "#ff00ff00" as an int, which is compared with the literal
        // 0xff00ff00.
        assertEquals(0xff00ff00, find(shown, 26).getColor());
    }

    @Test
    public void alarmRecordRoundTripsAndDeleteRemovesIt() throws Exception {
        RecordViewModel records = new RecordViewModel(App.getInstance());
        // The record is filled with one of each kind of stored field: a time, a date, a flag, a
        // label, a snooze setting, a sound and enabled days.
        Alarm alarm = new Alarm();
        alarm.time = LocalTime.of(7, 30);
        alarm.date = LocalDate.of(2030, 1, 7);
        alarm.enabled = true;
        alarm.label = "wake";
        alarm.snooze = new SettingState(true, 5, 3);
        alarm.sound = new AlarmSound("Beep", "content://media/internal/audio/media/1", 100, true);
        // Days 1 and 5 are toggled on, and day 2 stays off, which the read-back checks.
        alarm.toggleDay(1);
        alarm.toggleDay(5);
        // The insert callback hands back the new id, and AtomicReference lets the method reference
        // store it from the callback.
        AtomicReference<Object> newId = new AtomicReference<>();
        records.insertRecordWithCallback(alarm, newId::set);
        // The wait requires both the stored row and the callback's id, because the two can arrive
        // in either order.
        List<Alarm> stored = await(records.getAllRecords(), v -> v.size() == 1 && newId.get() != null);

        Alarm read = stored.get(0);
        // The id read back must equal the one the insert callback returned.
        assertEquals(newId.get(), read.id);
        assertEquals(LocalTime.of(7, 30), read.time);
        assertEquals("wake", read.label);
        assertTrue(read.isDayEnabled(1) && read.isDayEnabled(5) && !read.isDayEnabled(2));
        assertEquals(5, read.snooze.interval);
        assertEquals(LocalDate.of(2030, 1, 7), read.date);
        assertEquals("content://media/internal/audio/media/1", read.sound.getUri().toString());

        // Only enabled changes, and getRecord waits on that single row until the change shows.
        read.enabled = false;
        records.updateRecord(read);
        await(records.getRecord(read.id), v -> !v.enabled);

        // After the delete, the full list must become empty.
        records.deleteRecord(read);
        await(records.getAllRecords(), List::isEmpty);
    }
}
