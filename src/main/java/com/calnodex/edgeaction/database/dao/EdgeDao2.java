package com.calnodex.edgeaction.database.dao;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.ColorEntry;

import java.util.List;

/**
 * Operations on ColorEntry rows, keyed by an int id and carrying an enabled flag.
 */
public interface EdgeDao2 {
    void insert(ColorEntry entry);

    void update(ColorEntry entry);

    void delete(ColorEntry entry);

    /**
     * Unlocks the panel: runs "update table_edge_panel set isUnlocked = 1 where edgeId = ?". A
     * purchase of the panel's SKU calls it.
     */
    void deleteById(int id);

    void setEnabled(int id, boolean enabled);

    /**
     * Blocking read of one entry's unlocked flag.
     */
    boolean isEnabled(int id);

    LiveData<List<ColorEntry>> observeEnabled();

    LiveData<List<ColorEntry>> observeFirstSevenEnabled();

    LiveData<List<ColorEntry>> observeLocked();

    LiveData<Integer> observeEnabledCount();

    LiveData<List<ColorEntry>> observeUnlocked();
}
