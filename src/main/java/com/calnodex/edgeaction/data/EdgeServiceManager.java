/*
 * Implements EdgeServiceController as an eager singleton that starts ServiceEdge and passes bar
 * commands to it. The running service registers itself through attachService and is cleared by
 * detachService. While no service is attached, stop, showEdge, refreshEdge and updateEdge do
 * nothing. start launches the service only when settings enable the edge and ActivityManager does
 * not already list it as running.
 */
package com.calnodex.edgeaction.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.service.ServiceEdge;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.ui.setting.StartServiceScene;

public class EdgeServiceManager implements EdgeServiceController {
    private static final com.calnodex.edgeaction.data.EdgeServiceManager INSTANCE = new com.calnodex.edgeaction.data.EdgeServiceManager();

    private EdgeSettingsSource settings;
    /**
     * Each bar method copies this field to a local variable before the null check, so a detach
     * between the check and the call cannot affect that call.
     */
    private ServiceEdge service;

    private EdgeServiceManager() {
        this.settings = App.getInstance().getSettings();
    }

    private void startForegroundCompat(Context context) {
        context.startForegroundService(new Intent(context, ServiceEdge.class));
    }

    private void startServiceActivity(Context context) {
        Intent intent = new Intent(context, StartServiceScene.class);
        intent.putExtra("service_key", 1);
        // Required because the App context is not an Activity, and starting an activity from such
        // a context without a new task throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static com.calnodex.edgeaction.data.EdgeServiceManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void stop() {
        ServiceEdge service = this.service;
        if(service != null){
            service.stopBar();
        }
    }

    @Override
    public void attachService(ServiceEdge serviceEdge) {
        this.service = serviceEdge;
    }

    @Override
    public void detachService() {
        this.service = null;
    }

    @Override
    public void showEdge() {
        ServiceEdge service = this.service;
        if(service != null){
            service.showBar();
        }
    }

    @Override
    public void refreshEdge() {
        ServiceEdge service = this.service;
        if(service != null){
            service.showBar();
        }
    }

    @Override
    public void start() {
        if(settings.isEdgeEnabled() && !isRunning()){
            startService();
        }
    }

    @Override
    public void updateEdge() {
        ServiceEdge service = this.service;
        if(service != null){
            service.updateBarPosition();
        }
    }

    public void startService(){
        App context = App.getInstance();

        // From API level 26 the service is started with startForegroundService. Below that level
        // the StartServiceScene activity is launched instead.
        if (Build.VERSION.SDK_INT >= 26){
            startForegroundCompat(context);
        }else {
            startServiceActivity(context);
        }
    }

    @Override
    public boolean isRunning() {
        App context = App.getInstance();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        String serviceName = ServiceEdge.class.getName();
        // Matches on ServiceEdge's fully qualified class name.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(info.service.getClassName())) {
                return true;
            }
        }

        return false;
    }
}
