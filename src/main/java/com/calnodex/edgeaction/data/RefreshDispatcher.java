/*
 * Eager singleton that keeps RefreshListener objects and, when notifyRefresh runs, calls onRefresh
 * on each non-null one in registration order.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.listener.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RefreshDispatcher {
    static private final RefreshDispatcher INSTANCE = new RefreshDispatcher();
    private List<RefreshListener> listeners;

    public static RefreshDispatcher getInstance() {
        return INSTANCE;
    }

    private RefreshDispatcher() {
        this.listeners = new ArrayList<>();
    }

    public void notifyRefresh(){
        for(RefreshListener listener : listeners){
            if(listener != null){
                listener.onRefresh();
            }
        }
    }

    public void addListener(RefreshListener listener){
        // contains uses equals, so a listener is stored only once however often it is added.
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public void removeListener(RefreshListener listener){
        this.listeners.remove(listener);
    }
}
