/*
 * Holds one ColorEntry and deletes it through ItemRepository when run. This lets deleteAsync hand
 * the delete to the repository's single-thread executor.
 */
package com.calnodex.edgeaction.database.repository;

import com.calnodex.edgeaction.database.entity.ColorEntry;

public final class DeleteItemRunnable implements Runnable {
    private final ItemRepository repository;
    private final ColorEntry item;

    public DeleteItemRunnable(ItemRepository repository, ColorEntry item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public final void run() {
        this.repository.delete(this.item);
    }
}
