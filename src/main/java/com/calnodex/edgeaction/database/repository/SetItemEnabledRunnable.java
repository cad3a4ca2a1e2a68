/*
 * Carries an id and the wanted flag to ItemRepository.setEnabled, so setEnabledAsync can queue the
 * change on the repository's single-thread executor and apply it there later.
 */
package com.calnodex.edgeaction.database.repository;

public final class SetItemEnabledRunnable implements Runnable {
    private final ItemRepository repository;
    private final int id;
    private final boolean enabled;

    public SetItemEnabledRunnable(ItemRepository repository, int id, boolean enabled) {
        this.repository = repository;
        this.id = id;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        this.repository.setEnabled(this.id, this.enabled);
    }
}
