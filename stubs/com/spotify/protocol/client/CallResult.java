// Stand-in for the Spotify App Remote SDK's CallResult (the SDK is not served by any registry): the
// answer of one call to the Spotify app, handed to the callbacks on the main thread once it is known.
package com.spotify.protocol.client;

import android.os.Handler;
import android.os.Looper;

public class CallResult<T> {
    public interface ResultCallback<T> {
        void onResult(T data);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResultCallback<T> resultCallback;
    private ErrorCallback errorCallback;

    public CallResult<T> setResultCallback(ResultCallback<T> callback) {
        this.resultCallback = callback;
        return this;
    }

    public CallResult<T> setErrorCallback(ErrorCallback callback) {
        this.errorCallback = callback;
        return this;
    }

    /** Hands the answer to the result callback after the caller has set its callbacks. */
    public void deliver(final T data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) resultCallback.onResult(data);
            }
        });
    }

    /** Hands a failure to the error callback. */
    public void fail(final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorCallback != null) errorCallback.onError(error);
            }
        });
    }
}
