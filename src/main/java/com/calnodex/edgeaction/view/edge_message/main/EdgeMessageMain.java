/*
 * Shows the device's SMS messages in one list with inbox and sent tabs, once the contacts and SMS
 * permissions are held. createView inflates the layout, binds the views, attaches the
 * MessagePresenter and then calls setupViews. setupViews registers the listeners, builds one
 * adapter per tab, and either loads the inbox or shows the permission state. switchTab asks the
 * presenter for a tab and records that tab in currentTab. showMessages then fills the adapter that
 * matches currentTab. Tapping a row or the new-message button starts a messaging activity through
 * host.runDelayed.
 */
package com.calnodex.edgeaction.view.edge_message.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.MyApp;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.core.permission.CallLogListener;
import com.calnodex.edgeaction.core.permission.PermissionChecker;
import com.calnodex.edgeaction.core.preference.AppSettings;
import com.calnodex.edgeaction.adapter.MessageListAdapter;
import com.calnodex.edgeaction.adapter.PermissionCallback;
import com.calnodex.edgeaction.adapter.RecyclerItemClickListener;
import com.calnodex.edgeaction.listener.ContactsChangeListener;
import com.calnodex.edgeaction.listener.DataChangeListener;
import com.calnodex.edgeaction.manager.AppComponents;
import com.calnodex.edgeaction.manager.CallLogManager;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.util.AndroidUtils;
import com.calnodex.edgeaction.util.PermissionHelper;
import com.calnodex.edgeaction.task.DelayedAction;
import com.calnodex.edgeaction.model.message.SmsMessage;
import com.calnodex.edgeaction.view.base.BaseEdgeView;

import java.util.ArrayList;
import java.util.List;

public class EdgeMessageMain extends BaseEdgeView implements CallLogListener, RecyclerItemClickListener, PermissionCallback,
        DataChangeListener, ContactsChangeListener, MessageCallbacks {
    // BUTTERKNIFE
    @BindView(R.id.messageLayout)
    ProgressFrameLayout mMessageLayout;
    @BindView(R.id.rvMessage)
    RecyclerView mRvMessage;
    @BindView(R.id.btnNewMessage)
    View mBtnNewMessage;
    @BindView(R.id.tvInbox)
    TextView mTvInbox;
    @BindView(R.id.tvSent)
    TextView mTvSent;

    /**
     * Set in initPresenter, which createView calls before setupViews. It must be ready by then,
     * because setupViews can call switchTab, and switchTab calls loadMessages on it.
     */
    private MessagePresenter messagePresenter;
    private AppSettings settings = MyApp.getInstance().getSettings();
    private MessageListAdapter inboxAdapter;
    private MessageListAdapter sentAdapter;
    private View rootView;

    /**
     * Holds "inbox" or "sent". showMessages reads it to decide which adapter gets a loaded list.
     * Any other value leaves both adapters untouched.
     */
    private String currentTab = "inbox";

    public EdgeMessageMain(Context context) {
        super(context);
    }

    @Override
    public int getRequestCode() {
        // The same code is used to register with CallLogManager, to unregister in
        // unregisterListeners, and to request permissions.
        return 110;
    }

    @Override
    public String[] getPermissions() {
        // setupViews and onPermissionChanged pass this whole array to
        // PermissionChecker.hasPermissions before anything is loaded.
        return new String[]{Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS};
    }

    @Override
    public String getPermissionRationale() {
        return AndroidUtils.getString(R.string.permission_description);
    }

    @Override
    public View createView(ViewGroup parent) {
        // Only the first call inflates. Later calls reuse rootView, but the views are rebound and
        // setupViews runs again each time.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.main_message, parent, false);
        }

        ButterKnife.bind(this, rootView);
        // Must come before setupViews, because setupViews may call switchTab, which uses
        // messagePresenter.
        initPresenter();
        setupViews();
        return rootView;
    }

    @Override
    public void onPermissionGranted(int requestCode, String[] permissions) {
        // After a grant, loading always restarts on the inbox tab, whatever tab was shown before.
        switchTab("inbox");
    }

    @Override
    public void onPermissionDenied(int requestCode, String[] permissions) {
    }

    @Override
    public void onPermissionChanged(boolean docDuoc) {
        // If the permissions are already held, the shown list is left as it is. The flag only
        // changes the layout while a permission is missing.
        if (getPermissions() != null && PermissionChecker.hasPermissions(getPermissions())) {
            return;
        }

        updateLayoutState(docDuoc);
    }

    /**
     * Registers with CallLogManager under code 110 and with the host's data and contacts
     * listeners; unregisterListeners removes the same three. Both adapters start empty and share
     * this view's click and permission callbacks. The inbox adapter is attached first, so the list
     * has an adapter before any data arrives. With the permissions held the inbox loads. Otherwise
     * the layout follows settings.isPermissionPromptEnabled().
     */
    public void setupViews() {
        CallLogManager.getInstance().register(getRequestCode(), this);
        host.addDataChangeListener((DataChangeListener) this);
        host.addContactsChangeListener((ContactsChangeListener) this);

        inboxAdapter = new MessageListAdapter(context, new ArrayList<>(), 24);
        inboxAdapter.setOnItemClickListener((RecyclerItemClickListener) this);
        inboxAdapter.setPermissionCallback((PermissionCallback) this);

        sentAdapter = new MessageListAdapter(context, new ArrayList<>(), 24);
        sentAdapter.setOnItemClickListener((RecyclerItemClickListener) this);
        sentAdapter.setPermissionCallback((PermissionCallback) this);

        mRvMessage.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRvMessage.setAdapter(inboxAdapter);

        if (getPermissions() != null && PermissionChecker.hasPermissions(getPermissions())) {
            switchTab("inbox");
        } else {
            updateLayoutState(settings.isPermissionPromptEnabled());
        }
    }

    @Override
    public void unregisterListeners() {
        CallLogManager.getInstance().unregister(getRequestCode(), this);
        host.removeDataChangeListener(this);
        host.removeContactsChangeListener((ContactsChangeListener) this);
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        PermissionHelper.requestPermissions(context, getRequestCode(), getPermissions(), getPermissionRationale());
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        // Take the item from the list that is currently shown
        MessageListAdapter adapter = mRvMessage.getAdapter() == sentAdapter ? sentAdapter : inboxAdapter;
        // The position indexes the attached adapter's items. The cast expects the list given to
        // showMessages to hold SmsMessage objects.
        final SmsMessage smsMessage = ((SmsMessage) adapter.getItems().get(position));

        // smsMessage is captured before the action is posted, so the thread opened is the tapped
        // row's even if the list is replaced meanwhile.
        host.runDelayed(0, new DelayedAction() {
            @Override
            public void run() {
                openSmsThread(smsMessage);
            }
        });
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder) {
    }

    private void openSmsThread(SmsMessage smsMessage) {
        // The address follows the sms: scheme. For example, address 12345 gives sms:12345, which
        // ACTION_VIEW hands to a messaging app for that recipient.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + smsMessage.getAddress()));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AndroidUtils.startActivity(getContext(), intent);
    }

    @Override
    public void showMessages(List<Object> list) {
        // On an empty result the empty state and the new-message button are shown. The adapters
        // keep whatever items they had before.
        if (list.isEmpty()) {
            mMessageLayout.showEmpty(R.drawable.icon_empty, AndroidUtils.getString(R.string.common_empty), AndroidUtils.getString(R.string.permission_description));
            mBtnNewMessage.setVisibility(View.VISIBLE);
        } else {
            // The list goes to the adapter for the tab in currentTab, and that adapter is
            // reattached. onItemClick reads from whichever adapter is attached, so taps follow the
            // tab whose data is shown.
            if (currentTab.equals("inbox")) {
                inboxAdapter.setItems(list);
                mRvMessage.setAdapter(inboxAdapter);
            } else if (currentTab.equals("sent")) {
                sentAdapter.setItems(list);
                mRvMessage.setAdapter(sentAdapter);
            }

            // Leaves the loading state by passing R.id.mainPermissionLayout to showContent.
            showPermissionView();
        }
    }

    /**
     * Shows loading, asks the presenter for the tab's messages, then stores the tab in the field.
     * The parameter has the same name as the field, so this.currentTab is needed for the
     * assignment. The chosen tab's label is set bold and the other is set normal.
     */
    private void switchTab(final String currentTab) {
        mMessageLayout.showLoading();
        messagePresenter.loadMessages(currentTab);

        this.currentTab = currentTab;

        if (currentTab.equals("inbox")) {
            mTvInbox.setTypeface(mTvInbox.getTypeface(), Typeface.BOLD);
            mTvSent.setTypeface(mTvSent.getTypeface(), Typeface.NORMAL);
        } else if (currentTab.equals("sent")) {
            mTvSent.setTypeface(mTvInbox.getTypeface(), Typeface.BOLD);
            mTvInbox.setTypeface(mTvSent.getTypeface(), Typeface.NORMAL);
        }
    }

    /**
     * Loading is shown first in both branches. If docDuoc is false, the ids of the message content
     * and the new-message button are passed to showContent. If it is true, the permission empty
     * state with its request message is shown instead.
     */
    private void updateLayoutState(boolean docDuoc) {
        mMessageLayout.showLoading();

        List<Integer> nonHideList = new ArrayList<>();
        if (!docDuoc) {
            nonHideList.add(R.id.messageContent);
            nonHideList.add(R.id.btnNewMessage);
            mMessageLayout.showContent(nonHideList);
        } else {
            mMessageLayout.showEmpty(R.drawable.icon_permission, AndroidUtils.getString(R.string.permission_request_message), AndroidUtils.getString(R.string.permission_description));
        }
    }

    private void showPermissionView() {
        List<Integer> nonHideList = new ArrayList<>();
        nonHideList.add(R.id.mainPermissionLayout);
        mMessageLayout.showContent(nonHideList);
    }

    public void initPresenter() {
        // AppComponents supplies the presenter. This view, which implements MessageCallbacks, is
        // attached as its target.
        messagePresenter = AppComponents.getInstance().getMessagePresenter();
        messagePresenter.attachView(this);
    }

    @OnClick(R.id.tvInbox)
    public void onInbox() {
        switchTab("inbox");
    }

    @OnClick(R.id.tvSent)
    public void onSent() {
        switchTab("sent");
    }

    @OnClick(R.id.btnNewMessage)
    public void onNewMessage() {
        host.runDelayed(0, new DelayedAction() {
            @Override
            public void run() {
                // The bare sms: URI carries no recipient, so the messaging app opens without an
                // address filled in.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AndroidUtils.startActivity(getContext(), intent);
            }
        });
    }
}
