/*
 * Lazily created single instance that holds a list of PlayerListener objects. The interface
 * declares no methods, and the hub offers only add and remove. The ArrayList keeps duplicates, and
 * remove drops the first equal entry.
 */
package com.calnodex.edgeaction.view.edge_new_spotify;

import java.util.ArrayList;
import java.util.List;

public class PlayerListenerHub {
    private static PlayerListenerHub instance;
    private List<PlayerListener> listeners = new ArrayList<>();

    public interface PlayerListener {
    }

    private PlayerListenerHub() {
    }

    public static PlayerListenerHub getInstance() {
        if (instance == null) {
            instance = new PlayerListenerHub();
        }
        return instance;
    }

    public void addListener(PlayerListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(PlayerListener listener) {
        this.listeners.remove(listener);
    }
}
