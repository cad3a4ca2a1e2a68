package com.welbenor.ads.base;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Worker that does no work of its own and always reports success.
 */
public class AdmobWorker extends Worker {

    public AdmobWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        return Result.success();
    }
}
