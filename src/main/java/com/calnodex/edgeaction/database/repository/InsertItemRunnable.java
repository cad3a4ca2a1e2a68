/*
 * Holds one ColorEntry and inserts it through ItemRepository when run. This lets insertAsync hand
 * the insert to the repository's single-thread executor.
 */
package com.calnodex.edgeaction.database.repository;

import com.calnodex.edgeaction.database.entity.ColorEntry;

public final class InsertItemRunnable implements Runnable {
    private final ItemRepository repository;
    private final ColorEntry item;

    public InsertItemRunnable(ItemRepository repository, ColorEntry item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public final void run() {
        this.repository.insert(this.item);
    }
}
