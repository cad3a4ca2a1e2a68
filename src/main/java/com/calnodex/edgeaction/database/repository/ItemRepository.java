/*
 * Reads and writes ColorEntry rows through the database's edgePanelDao. The observe methods return
 * LiveData. insert, delete, deleteById, setEnabled and isEnabled call the DAO on the caller's
 * thread. Each Async method wraps the matching direct call in a small Runnable and submits it to
 * one single-thread executor, so queued writes run one at a time in the order they were submitted.
 * getInstance hands out one shared instance.
 */
package com.calnodex.edgeaction.database.repository;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.calnodex.edgeaction.database.entity.ColorEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ItemRepository extends BaseRepository {
    private static ItemRepository instance;
    /**
     * The one worker thread behind every Async method of this instance. Tasks queued here run in
     * submission order, never side by side.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private ItemRepository() {
        // Singleton; use getInstance()
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ItemRepository getInstance() {
        if (instance == null) {
            instance = new ItemRepository();
        }

        return instance;
    }

    public LiveData<List<ColorEntry>> getFirstSevenEnabledItems() {
        return database.edgePanelDao().observeFirstSevenEnabled();
    }

    public void setEnabled(int id, boolean isEnabled) {
        // Runs on the calling thread; setEnabledAsync reaches this method through
        // SetItemEnabledRunnable on the executor thread.
        database.edgePanelDao().setEnabled(id, isEnabled);
    }

    public void deleteAsync(ColorEntry entry) {
        executor.execute(new DeleteItemRunnable(this, entry));
    }

    public boolean isEnabled(int id) {
        // Queries on the calling thread and returns the stored flag directly instead of through
        // LiveData.
        return database.edgePanelDao().isEnabled(id);
    }

    public LiveData<List<ColorEntry>> getLockedItems() {
        return database.edgePanelDao().observeLocked();
    }

    public void delete(ColorEntry entry) {
        database.edgePanelDao().delete(entry);
    }

    public void deleteById(int id) {
        database.edgePanelDao().deleteById(id);
    }

    public void setEnabledAsync(int id, boolean isEnabled) {
        executor.execute(new SetItemEnabledRunnable(this, id, isEnabled));
    }

    public LiveData<List<ColorEntry>> getEnabledItems() {
        return database.edgePanelDao().observeEnabled();
    }

    public void insert(ColorEntry entry) {
        database.edgePanelDao().insert(entry);
    }

    public void deleteByIdAsync(int id) {
        executor.execute(new DeleteItemByIdRunnable(this, id));
    }

    // Emits every unlocked item, enabled or not, followed by the locked items.
    public LiveData<List<ColorEntry>> getUnlockedThenLockedItems() {
        // Each time the unlocked list changes, switchMap drops the old locked-items source and
        // subscribes to a fresh one. The merged list emits only after the locked items have
        // emitted. For example, unlocked [A, B] and locked [C] give [A, B, C].
        return Transformations.switchMap(database.edgePanelDao().observeUnlocked(), new Function<List<ColorEntry>, LiveData<List<ColorEntry>>>() {
            @Override
            public LiveData<List<ColorEntry>> apply(final List<ColorEntry> unlockedItems) {
                // A new locked-items query is observed for each unlocked emission. unlockedItems
                // is final so the inner function can read it.
                return Transformations.map(database.edgePanelDao().observeLocked(), new Function<List<ColorEntry>, List<ColorEntry>>() {
                    @Override
                    public List<ColorEntry> apply(List<ColorEntry> lockedItems) {
                        // A fresh list for every emission, so neither source list is modified by
                        // the merge.
                        List<ColorEntry> allItems = new ArrayList<>();

                        allItems.addAll(unlockedItems);
                        allItems.addAll(lockedItems);

                        return allItems;
                    }
                });
            }
        });
    }

    public void insertAsync(ColorEntry entry) {
        executor.execute(new InsertItemRunnable(this, entry));
    }

    public LiveData<Integer> getEnabledCount() {
        return database.edgePanelDao().observeEnabledCount();
    }
}
