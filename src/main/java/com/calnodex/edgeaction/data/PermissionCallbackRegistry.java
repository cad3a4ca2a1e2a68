/*
 * Groups PermissionResultListener objects by integer request id and passes granted or denied
 * results to every non-null listener stored for that id. A lazily created singleton holds the map,
 * so registration and notification must use the same id.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.common.permission.PermissionResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PermissionCallbackRegistry {
    private static com.calnodex.edgeaction.data.PermissionCallbackRegistry instance;
    private HashMap<Integer, List<PermissionResultListener>> callbacks;

    private PermissionCallbackRegistry(){
        callbacks = new LinkedHashMap<>();
    }

    public static com.calnodex.edgeaction.data.PermissionCallbackRegistry getInstance(){
        if(instance == null){
            instance = new com.calnodex.edgeaction.data.PermissionCallbackRegistry();
        }
        return instance;
    }

    public void addCallback(int id, PermissionResultListener callback){
        // The first registration for an id creates its list and later ones append to it. The same
        // listener can be stored twice and is then called twice.
        if(callbacks.containsKey(id)){
            List<PermissionResultListener> list = callbacks.get(id);
            if(list != null){
                list.add(callback);
            }
        }else {
            List<PermissionResultListener> list = new ArrayList();
            list.add(callback);
            callbacks.put(id, list);
        }
    }

    public void notifyDenied(int id, String[] permissions){
        // An id with no registrations is ignored silently.
        if(callbacks.containsKey(id)){
            List<PermissionResultListener> listeners = callbacks.get(id);
            for(PermissionResultListener listener : listeners){
                if(listener != null){
                    listener.onPermissionsDenied(id, permissions);
                }
            }
        }
    }

    public void removeCallback(int id, PermissionResultListener callback){
        if(callbacks.containsKey(id)){
            List<PermissionResultListener> list = callbacks.get(id);
            if(list != null){
                // Removes one occurrence. The id keeps its list in the map even when that list
                // becomes empty.
                list.remove(callback);
            }
        }
    }

    public void notifyGranted(int id, String[] permissions){
        if(callbacks.containsKey(id)){
            List<PermissionResultListener> listeners = callbacks.get(id);
            for(PermissionResultListener listener : listeners){
                if(listener != null){
                    // The id and permission array are passed through unchanged, in registration
                    // order.
                    listener.onPermissionsGranted(id, permissions);
                }
            }
        }
    }
}
