/*
 * Shows a recent-call panel that either asks for the edge's permissions or shows total incoming
 * and outgoing call time. createView inflates the layout once, binds the annotated fields, then
 * registers this object with CallLogManager under the edge id and with CallLogCache, and picks a
 * layout from a permission check. Later callbacks switch the panel: updateDurations fills the
 * totals and shows the info layout, while the permission results swap between the two layouts.
 * unregisterListeners removes both registrations and should be paired with each createView.
 */
package com.calnodex.edgeaction.view.edge_recent_call.sub;

import android.content.Context;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.core.permission.CallLogListener;
import com.calnodex.edgeaction.core.permission.PermissionChecker;
import com.calnodex.edgeaction.data.CallLogCache;
import com.calnodex.edgeaction.data.CallLogManager;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.util.AndroidUtils;
import com.calnodex.edgeaction.util.PermissionHelper;
import com.calnodex.edgeaction.model.calllog.CallLogEntry;
import com.calnodex.edgeaction.view.base.BaseEdgeSubView;
import com.calnodex.edgeaction.view.edge_recent_call.EdgeSubListener;

import java.util.ArrayList;
import java.util.List;

public class EdgeRecentCallSub extends BaseEdgeSubView implements CallLogListener, EdgeSubListener {
    @BindView(R.id.rootLayout)
    ProgressFrameLayout mRootLayout;
    @BindView(R.id.permissionLayout)
    View mPermissionLayout;
    @BindView(R.id.infoLayout)
    View mInfoLayout;
    @BindView(R.id.tvOutgoingDuration)
    TextView mTvOutgoingDuation;
    @BindView(R.id.tvIncomingDuration)
    TextView mTvIncomingDuration;

    private View rootView;

    public EdgeRecentCallSub(Context context) {
        super(context);
    }

    /**
     * Resets the frame first, then passes a one-item id list so the info layout is the only id
     * given to updateLayouts; showPermissionLayout repeats these steps with the permission id.
     */
    private void showInfoLayout() {
        mRootLayout.reset();
        List<Integer> enableLayoutIds = new ArrayList<>();
        enableLayoutIds.add(R.id.infoLayout);
        mRootLayout.updateLayouts(enableLayoutIds);
    }

    private void showPermissionLayout() {
        mRootLayout.reset();
        List<Integer> enableLayoutIds = new ArrayList<>();
        enableLayoutIds.add(R.id.permissionLayout);
        mRootLayout.updateLayouts(enableLayoutIds);
    }

    @Override
    public View createView(ViewGroup parent) {
        // Only inflation is cached: binding, setup and listener registration run again on every
        // call.
        if (rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // attachToRoot is false, so the parent supplies layout params only and the caller adds
            // the returned view.
            rootView = inflater.inflate(R.layout.sub_calllog, parent, false);
        }
        ButterKnife.bind(this, rootView);
        setupViews();
        registerListeners();
        return rootView;
    }

    @Override
    public String getTitle() {
        return AndroidUtils.getString(R.string.sub_title_recent_call_edge);
    }

    @Override
    public void updateDurations(List<Object> rows) {
        int outgoingDuration = 0;
        int incomingDuration = 0;
        for (Object row : rows) {
            if (row instanceof CallLogEntry) {
                CallLogEntry entry = (CallLogEntry) row;
                switch (entry.getType()) {
                    case CallLog.Calls.INCOMING_TYPE:
                        incomingDuration += entry.getDuration();
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        outgoingDuration += entry.getDuration();
                        break;
                }
            }
        }
        mTvIncomingDuration.setText(AndroidUtils.formatDuration(incomingDuration));
        mTvOutgoingDuation.setText(AndroidUtils.formatDuration(outgoingDuration));
        showInfoLayout();
    }

    @Override
    public void onPermissionGranted(int requestCode, String[] permissions) {
        showInfoLayout();
    }

    @Override
    public void onPermissionDenied(int requestCode, String[] permissions) {
        showPermissionLayout();
    }

    @Override
    public void unregisterListeners() {
        // Uses the same edge id and listener instance as registerListeners, so the matching
        // registrations are removed.
        CallLogManager.getInstance().unregister(getEdgeInfo().getId(), this);
        CallLogCache.getInstance().removeListener(this);
    }

    public void registerListeners() {
        CallLogManager.getInstance().register(getEdgeInfo().getId(), this);
        CallLogCache.getInstance().addListener(this);

        // A null permission list counts as not granted and leads to the permission layout.
        if (getEdgeInfo().getPermissions() != null && PermissionChecker.check(getEdgeInfo().getPermissions())) {
            showInfoLayout();
        } else {
            showPermissionLayout();
        }
    }

    public void setupViews() {
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        // Requests the edge's permissions and rationale, passing the edge id with them.
        PermissionHelper.requestPermissions(context, getEdgeInfo().getId(), getEdgeInfo().getPermissions(), getEdgeInfo().getRationale());
    }
}
