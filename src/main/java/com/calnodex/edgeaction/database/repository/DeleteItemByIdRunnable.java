/*
 * Carries an item id to ItemRepository.deleteById, so the delete can be queued on the repository's
 * executor and run later on that thread.
 */
package com.calnodex.edgeaction.database.repository;

public final class DeleteItemByIdRunnable implements Runnable {
    private final ItemRepository repository;
    private final int id;

    public DeleteItemByIdRunnable(ItemRepository repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void run() {
        this.repository.deleteById(this.id);
    }
}
