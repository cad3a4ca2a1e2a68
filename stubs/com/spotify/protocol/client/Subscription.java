// Stand-in for the Spotify App Remote SDK's Subscription: a stream of events from the Spotify app (the
// current value first, then each change) handed to the event callback on the main thread until cancelled.
package com.spotify.protocol.client;

import android.os.Handler;
import android.os.Looper;

public class Subscription<T> extends CallResult<T> {
    public interface EventCallback<T> {
        void onEvent(T data);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EventCallback<T> eventCallback;
    private boolean canceled;

    public Subscription<T> setEventCallback(EventCallback<T> callback) {
        this.eventCallback = callback;
        return this;
    }

    /** Sends one event to the subscriber (posted, so it arrives after the caller's own work). */
    public void publish(final T event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!canceled && eventCallback != null) eventCallback.onEvent(event);
            }
        });
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }
}
