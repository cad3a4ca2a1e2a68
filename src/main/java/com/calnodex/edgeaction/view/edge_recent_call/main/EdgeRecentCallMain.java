/*
 * Lists the call log once READ_CALL_LOG is held. Each row opens quickActionMenu, whose entries,
 * with ids 0 and 1, dial or text the tapped number. createView inflates and binds the layout,
 * attaches the CallLogPresenter, and calls setupViews. setupViews registers the listeners, builds
 * the adapter and the menu, and then loads the log or shows the permission state. Results arrive
 * in showCallLogs, which fills the adapter and stores the list in CallLogCache. The log is also
 * reloaded whenever the frame reports becoming visible while the permission is held.
 */
package com.calnodex.edgeaction.view.edge_recent_call.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.MyApp;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.core.permission.CallLogListener;
import com.calnodex.edgeaction.core.permission.PermissionChecker;
import com.calnodex.edgeaction.core.preference.AppSettings;
import com.calnodex.edgeaction.adapter.MessageListAdapter;
import com.calnodex.edgeaction.adapter.RecyclerItemClickListener;
import com.calnodex.edgeaction.listener.DataChangeListener;
import com.calnodex.edgeaction.manager.AppComponents;
import com.calnodex.edgeaction.manager.CallLogCache;
import com.calnodex.edgeaction.manager.CallLogManager;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.util.AndroidUtils;
import com.calnodex.edgeaction.util.PermissionHelper;
import com.calnodex.edgeaction.task.DelayedAction;
import com.calnodex.edgeaction.model.calllog.CallLogEntry;
import com.calnodex.edgeaction.view.base.BaseEdgeView;

import java.util.ArrayList;
import java.util.List;

public class EdgeRecentCallMain extends BaseEdgeView implements CallLogListener, RecyclerItemClickListener, DataChangeListener,
        ProgressFrameLayout.OnVisibleChangeListener, RecentCallCallbacks, me.a.a.d.b {

    // BUTTERKNIFE
    @BindView(R.id.recentCallLayout)
    ProgressFrameLayout mRecentCallLayout;
    @BindView(R.id.rvRecentCall)
    RecyclerView mRvRecentCall;

    private View rootView;
    private MessageListAdapter callLogAdapter;
    private me.a.a.d quickActionMenu;
    private CallLogPresenter callLogPresenter;
    private AppSettings settings = MyApp.getInstance().getSettings();
    /**
     * Set by onItemClick and read later, when a menu action runs.
     */
    private CallLogEntry selectedCall;

    public EdgeRecentCallMain(Context context) {
        super(context);
    }

    @Override
    public int getRequestCode() {
        // Used to register, to unregister and to request permissions, so a grant with this code
        // reaches onPermissionGranted here.
        return 108;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_CALL_LOG};
    }

    @Override
    public String getPermissionRationale() {
        // No rationale text is passed to PermissionHelper for this view.
        return null;
    }

    @Override
    public View createView(ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_calllog, parent, false);
        }

        ButterKnife.bind(this, rootView);
        initPresenter();
        setupViews();
        return rootView;
    }

    @Override
    public void onPermissionGranted(int requestCode, String[] permissions) {
        loadCallLog();
    }

    @Override
    public void onPermissionDenied(int requestCode, String[] permissions) {
        // After a denial, the layout follows the isPermissionPromptEnabled setting.
        updateLayoutState(settings.isPermissionPromptEnabled());
    }

    @Override
    public void onPermissionChanged(boolean docDuoc) {
        if (getPermissions() != null && PermissionChecker.hasPermissions(getPermissions())) {
            return;
        }

        updateLayoutState(docDuoc);
    }

    @Override
    public void onVisibleChange(int visibility) {
        try {
            // Reloads only on becoming visible and only with the permission held. Any exception
            // from the check or the load is caught, leaving the current list as it was.
            if (visibility == View.VISIBLE && getPermissions() != null && PermissionChecker.hasPermissions(getPermissions())) {
                callLogPresenter.loadCallLogs();
            }
        } catch (Exception ignored) {
        }
    }

    public void setupViews() {
        CallLogManager.getInstance().register(getRequestCode(), this);
        host.addDataChangeListener(this);
        // Lets onVisibleChange refresh the log each time the frame is shown.
        mRecentCallLayout.setOnVisibleChangeListener(this);

        callLogAdapter = new MessageListAdapter(context, new ArrayList<>(), 16);
        callLogAdapter.setOnItemClickListener(this);

        mRvRecentCall.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRvRecentCall.setAdapter(callLogAdapter);

        // The menu must exist before any row can be tapped, because onItemClick calls it.
        setupQuickActions();

        // Loading is shown before the branch. updateLayoutState then replaces it, or loadCallLog
        // keeps it until results arrive.
        mRecentCallLayout.showLoading();
        if (getPermissions() != null && PermissionChecker.hasPermissions(getPermissions())) {
            loadCallLog();
        } else {
            updateLayoutState(settings.isPermissionPromptEnabled());
        }
    }

    private void loadCallLog() {
        mRecentCallLayout.showLoading();
        callLogPresenter.loadCallLogs();
    }

    @Override
    public void showCallLogs(List<Object> list) {
        // An empty list leaves the adapter and CallLogCache holding their earlier contents.
        if (list.isEmpty()) {
            mRecentCallLayout.showEmpty(R.drawable.icon_calllog_empty, AndroidUtils.getString(R.string.calllog_empty_desc), AndroidUtils.getString(R.string.calllog_empty_desc));
        } else {
            callLogAdapter.setItems(list);
            showPermissionView();
            // Only a non-empty list is stored in the CallLogCache singleton.
            CallLogCache.getInstance().setCallLogs(list);
        }
    }

    @Override
    public void unregisterListeners() {
        CallLogManager.getInstance().unregister(getRequestCode(), this);
        host.removeDataChangeListener(this);
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        PermissionHelper.requestPermissions(context, getRequestCode(), getPermissions(), getPermissionRationale());
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        // The menu callback receives only the action item, not the row, so the tapped entry is
        // kept in selectedCall.
        CallLogEntry callLog = ((CallLogEntry) callLogAdapter.getItems().get(position));
        selectedCall = callLog;

        // The tapped row's view is passed to quickActionMenu.b.
        quickActionMenu.b(holder.itemView);
    }

    private void showPermissionView() {
        List<Integer> nonHideList = new ArrayList<>();
        nonHideList.add(R.id.mainPermissionLayout);
        mRecentCallLayout.showContent(nonHideList);
    }

    public void initPresenter() {
        callLogPresenter = AppComponents.getInstance().getCallLogPresenter();
        callLogPresenter.attachView(this);
    }

    private void setupQuickActions() {
        // The first arguments, 0 and 1, are the values the switch in a() tests.
        me.a.a.a_2 callAction = new me.a.a.a_2(0, AndroidUtils.getString(R.string.quickaction_people_call), R.drawable.icon_quickaction_people_call);
        me.a.a.a_2 messageAction = new me.a.a.a_2(1, AndroidUtils.getString(R.string.quickaction_people_message), R.drawable.icon_quickaction_people_message);

        quickActionMenu = new me.a.a.d(context, 1);
        quickActionMenu.b(R.color.quickaction_call_log_background);
        quickActionMenu.c(R.color.quickaction_call_log_text);
        quickActionMenu.a(this);
        quickActionMenu.a(callAction);
        quickActionMenu.a(messageAction);
    }

    /**
     * actionItem.d() is read here and kept in a final local so the anonymous action can use it.
     * selectedCall is read only when that action runs. An id of 0 dials, 1 opens messaging, and
     * any other value does nothing.
     */
    @Override
    public void a(me.a.a.a_2 actionItem) {
        final int actionId = actionItem.d();
        host.runDelayed(0, new DelayedAction() {
            @Override
            public void run() {
                switch (actionId) {
                    case 0:
                        dialNumber(selectedCall);
                        break;

                    case 1:
                        openSmsThread(selectedCall);
                        break;
                }
            }
        });
    }

    private void openSmsThread(CallLogEntry callLog) {
        // For example, number 12345 gives sms:12345, which ACTION_VIEW hands to a messaging app
        // for that recipient.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + callLog.getNumber()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AndroidUtils.startActivity(getContext(), intent);
    }

    private void dialNumber(CallLogEntry selectedCall) {
        // Uri.fromParts encodes the number as the tel scheme-specific part. ACTION_DIAL only fills
        // in the dialer and does not place the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", selectedCall.getNumber(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AndroidUtils.startActivity(getContext(), intent);
    }

    /**
     * If docDuoc is false, the rvRecentCall id is passed to showContent. If it is true, the
     * permission empty state is shown. Unlike the message view, no loading state is shown first.
     */
    private void updateLayoutState(boolean docDuoc) {
        List<Integer> nonHideList = new ArrayList<>();
        if (!docDuoc) {
            nonHideList.add(R.id.rvRecentCall);
            mRecentCallLayout.showContent(nonHideList);
        } else {
            mRecentCallLayout.showEmpty(R.drawable.icon_permission, AndroidUtils.getString(R.string.permission_request_message), AndroidUtils.getString(R.string.permission_description));
        }
    }
}
