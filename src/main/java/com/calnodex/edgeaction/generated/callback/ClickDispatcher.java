/*
 * Adapter that lets one ClickCallback serve many views, each dispatcher tagging its clicks with a
 * fixed source id.
 */
package com.calnodex.edgeaction.generated.callback;

import android.view.View;

/**
 * What the data-binding compiler generates for a layout's click expressions: one listener per
 * clickable view, which hands its own id and the clicked view back to the binding.
 */
public class ClickDispatcher implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickDispatcher(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The callback tells views apart by mSourceId; the view argument is the clicked view
        // itself.
        mListener.handleClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void handleClick(int sourceId, View callbackArg_0);
    }
}
