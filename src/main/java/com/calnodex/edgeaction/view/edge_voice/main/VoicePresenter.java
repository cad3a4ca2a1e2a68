/*
 * Adds a service-bound check and a bind request to the presenter contract.
 */
package com.calnodex.edgeaction.view.edge_voice.main;

import com.calnodex.edgeaction.base.Presenter;

public interface VoicePresenter<V extends VoiceView> extends Presenter<V> {
    boolean isServiceBound();

    void bindService();
}
