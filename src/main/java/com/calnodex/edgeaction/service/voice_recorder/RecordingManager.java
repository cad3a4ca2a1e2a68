/*
 * Gives app code static access to the voice-recording service, with each call guarded against
 * exceptions. bind starts ServiceVoiceRecorder and binds to it through a ConnectionWrapper. That
 * wrapper stores the proxy in the shared static service field when the connection arrives and
 * clears it on disconnect. Every other static method forwards to that field; while no service is
 * connected it does nothing and returns 0, null or false, and it logs any exception from the
 * remote call instead of passing it on. Calls made before the connection callback arrives
 * therefore have no effect.
 */
package com.calnodex.edgeaction.service.voice_recorder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calnodex.edgeaction.RecorderInterface;
import com.calnodex.edgeaction.util.Logger;

import java.util.WeakHashMap;

public class RecordingManager {

    /**
     * Maps each bound context wrapper to its connection; the weak keys let an entry be dropped
     * once its wrapper is no longer otherwise reachable.
     */
    private final static WeakHashMap<Context, ConnectionWrapper> connections = new WeakHashMap<>();

    /**
     * Written by ConnectionWrapper when the binder connects and reset to null on disconnect; every
     * forwarding method below reads it again on each call.
     */
    public static RecorderInterface service = null;

    //region Public Static Methods

    public static long getElapsedTime() {
        // Returns 0 both when no service is bound and when the remote call fails, so callers
        // cannot tell either case from a real zero elapsed time.
        try {
            if (service != null) {
                return service.getElapsedTime();
            }
        } catch (Exception e) {
            Logger.logWarning(e.getMessage());
        }

        return 0;
    }

    public static void bind(Context context, ServiceConnection serviceConnection) {
        ContextWrapper contextWrapper;
        // An activity hosted inside a parent activity is replaced by that parent, so the service
        // is started and bound from the outer activity's context.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Activity activityGroup = activity.getParent();
            if (activityGroup != null) {
                contextWrapper = new ContextWrapper(activityGroup);
            } else {
                contextWrapper = new ContextWrapper(activity);
            }
        } else {
            contextWrapper = new ContextWrapper(context);
        }

        Intent intent = new Intent(contextWrapper, ServiceVoiceRecorder.class);
        // Starting the service before binding makes it a started service, so it does not depend on
        // this binding alone to stay alive.
        contextWrapper.startService(intent);

        ConnectionWrapper connection = new ConnectionWrapper(serviceConnection);
        Intent serviceIntent = new Intent().setClass(contextWrapper, ServiceVoiceRecorder.class);
        // Flags 0, without BIND_AUTO_CREATE, means the binding does not create the service itself
        // and relies on the startService call above; the connection is recorded only when
        // bindService reports success.
        if (contextWrapper.bindService(serviceIntent, connection, 0)) {
            connections.put(contextWrapper, connection);
            new ServiceKeeper(contextWrapper);
        }
    }

    public static String getLastFile() {
        try {
            if (service != null) {
                return service.getLastFile();
            }
        } catch (Exception e) {
            Logger.logWarning(e.getMessage());
        }

        return null;
    }

    public static void prepare() {
        try {
            if (service != null) {
                service.prepare();
            }
        } catch (Exception e) {
            Logger.logWarning(e.getMessage());
        }
    }

    public static boolean isPrepared() {
        try {
            if (service != null) {
                // The binder's isInitialized reports whether the recorder holds a MediaRecorder,
                // which is true from prepare until stop.
                return service.isInitialized();
            }
        } catch (Exception e) {
            Logger.logWarning(e.getMessage());
        }

        return false;
    }

    public static boolean isRecording() {
        try {
            if (service != null) {
                return service.isRecording();
            }
        } catch (Exception e) {
            Logger.logWarning(e.getMessage());
        }

        return false;
    }

    public static void pause() {
        try {
            if (service != null) {
                service.pause();
            }
        } catch (Exception e) {
            Logger.logWarning(e.getMessage());
        }
    }

    public static void resume() {
        try {
            if (service != null) {
                service.resume();
            }
        } catch (Exception e) {
            Logger.logWarning(e.getMessage());
        }
    }

    public static void start() {
        try {
            if (service != null) {
                service.start();
            }
        } catch (Exception e) {
            Logger.logWarning(e.getMessage());
        }
    }

    public static void stop() {
        try {
            if (service != null) {
                service.stop();
            }
        } catch (Exception e) {
            Logger.logWarning(e.getMessage());
        }
    }

    //endregion

    public static final class ConnectionWrapper implements ServiceConnection {
        private final ServiceConnection listener;

        ConnectionWrapper(ServiceConnection listener) {
            this.listener = listener;
        }

        public void onServiceConnected(ComponentName className, IBinder service) {
            // The raw binder is wrapped in the generated proxy and published before the listener
            // runs, so the listener can already use the static methods.
            RecordingManager.service = RecorderInterface.Stub.asInterface(service);
            if (listener != null) {
                listener.onServiceConnected(className, service);
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            if (listener != null) {
                listener.onServiceDisconnected(className);
            }

            // Cleared only after the listener is notified, so the listener's disconnect handler
            // still sees the old proxy.
            RecordingManager.service = null;
        }
    }

    public static final class ServiceKeeper {
        public ServiceKeeper(ContextWrapper contextWrapper){

        }
    }
}
