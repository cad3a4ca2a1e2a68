/*
 * Finds the RecyclerView by its id in the inflated layout and stores it in the page's field.
 * findRequiredViewAsType throws if the view is absent or has another type.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class CalnoDexRecorderMain_ViewBinding implements Unbinder {

    public CalnoDexRecorderMain_ViewBinding(CalnoDexRecorderMain target, View source) {
        target.mRvScreenRecorder = Utils.findRequiredViewAsType(source, R.id.rvScreenRecorder, "field 'mRvScreenRecorder'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
