/*
 * Intent action strings for the recording service, each built once at class load by joining a
 * fixed prefix with the value of AppUtils.getPackageName2().
 */
package com.calnodex.edgeaction.view.edge_screen_recorder;

import com.calnodex.edgeaction.util.AppUtils;

public class RecordActions {
    public static final String startAction = "ACTION_START" + AppUtils.getPackageName2();
    public static final String stopAction = "ACTION_STOP" + AppUtils.getPackageName2();
    public static final String pauseAction = "ACTION_PAUSE" + AppUtils.getPackageName2();
    public static final String resumeAction = "ACTION_RESUME" + AppUtils.getPackageName2();
}
