/*
 * Binds the recorder service through RecordingManager, acting as the ServiceConnection itself. It
 * forwards connect and disconnect events to the attached view.
 */
package com.calnodex.edgeaction.view.edge_voice.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.base.BasePresenter;
import com.calnodex.edgeaction.service.voice_recorder.RecordingManager;

public class VoicePresenterImpl<V extends VoiceView> extends BasePresenter<V>
        implements VoicePresenter<V>, ServiceConnection {

    @Override
    public boolean isServiceBound() {
        // The bound status is read from RecordingManager's static service field, not from this
        // connection's callbacks.
        return RecordingManager.service != null;
    }

    @Override
    public void bindService() {
        // Binds with the application instance rather than a page context.
        RecordingManager.bind(App.getInstance(), this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        getView().onServiceConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        getView().onServiceDisconnected();
    }
}
