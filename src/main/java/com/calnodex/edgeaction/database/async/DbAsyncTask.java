/*
 * execute passes its arguments to doInBackground, which forwards them to the operation on a worker
 * thread; AsyncTask then hands the returned value to onPostExecute.
 */
package com.calnodex.edgeaction.database.async;

import android.os.AsyncTask;

import com.calnodex.edgeaction.database.callback.DataCallback;

/**
 * Runs one BackgroundOperation on AsyncTask's background thread and hands its result to the
 * callback, if one was given, on the main thread.
 */
public class DbAsyncTask extends AsyncTask<Object, Void, Object> {
    private final BackgroundOperation operation;
    private final DataCallback callback;

    public DbAsyncTask(BackgroundOperation operation) {
        this(operation, null);
    }

    public DbAsyncTask(BackgroundOperation operation, DataCallback callback) {
        this.operation = operation;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return operation.perform(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Built without a callback, the task runs only for its effect and the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
