/*
 * View callbacks for the recorder service connecting and disconnecting.
 */
package com.calnodex.edgeaction.view.edge_voice.main;

import com.calnodex.edgeaction.base.BaseView;

public interface VoiceView extends BaseView {
    void onServiceDisconnected();

    void onServiceConnected();
}
