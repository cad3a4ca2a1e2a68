/*
 * Main calendar page that shares one CalendarPresenter instance with its data-bound layout,
 * watches the presenter's integer state and registers itself for account updates. onCreateView
 * must run first: it inflates the layout, binds the presenter, then registers the observer and
 * listener and calls init. A state of 100 sends a LoginRequest command, whose callback opens the
 * login screen, and account callbacks go straight to the presenter. onDestroy resets the state and
 * undoes both registrations.
 */
package com.calnodex.edgeaction.view.edge_gcalendar.main;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.GCalendarBaseBinding2;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_gcalendar.AccountListenerRegistry;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;
import com.calnodex.edgeaction.view.edge_gcalendar.GsuiteLoginScene;
import com.calnodex.edgeaction.view.edge_gcalendar.listener.AccountCallback;

public class GcalendarView extends PermissionPage implements AccountCallback {

    GCalendarBaseBinding2 binding;
    private CalendarPresenter calendarPresenter;

    public GcalendarView(Context context) {
        super(context);
    }

    /**
     * Static entry point for LoginStateObserver, since handleState is private.
     */
    public static void dispatchState(GcalendarView view, int state) {
        view.handleState(state);
    }

    private AccountListenerRegistry accountManager = AccountListenerRegistry.getInstance();

    /**
     * One observer instance, so that onDestroy removes the one observeState registered.
     */
    private LoginStateObserver stateObserver = new LoginStateObserver(this);

    /**
     * Only 100 starts a login; every other value, including the 0 posted by onDestroy, is ignored.
     */
    private void handleState(int state) {
        if (state == 100)
            requestLogin();
    }

    private void requestLogin() {
        appComponents.sendCommand(0, new LoginRequest(this));
    }

    /**
     * bindPresenter must run before observeState, which dereferences calendarPresenter.
     */
    @Override
    public View onCreateView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.main_gcalendar, parent, false);
        bindPresenter();
        observeState();
        return binding.getRoot();
    }

    @Override
    public void onAccount(boolean loggedIn, Account account) {
        calendarPresenter.loadCalendarFor(loggedIn, account);
    }

    /**
     * The presenter is a shared instance and LiveData replays its latest value to a new observer,
     * so resetting the state to 0 keeps a later page from reacting to a stale 100.
     */
    @Override
    public void onDestroy() {
        // Posts 0 to the shared state and removes the observer registered in observeState.
        calendarPresenter.state.setValue(Integer.valueOf(0));
        calendarPresenter.state.removeObserver(stateObserver);
        accountManager.removeListener(this);
    }

    @Override
    public String permissionRationale() {
        return null;
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public String[] requiredPermissions() {
        return new String[0];
    }

    public void bindPresenter() {
        calendarPresenter = CalendarPresenter.getInstance();
        binding.setViewModel(calendarPresenter);
    }

    public void observeState() {
        calendarPresenter.state.observeForever(stateObserver);
        accountManager.addListener(this);
        calendarPresenter.init();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context used to start the activity need not be
     * an Activity.
     */
    public void openLoginScene() {
        Intent loginIntent = new Intent(getContext(), GsuiteLoginScene.class);
        loginIntent.putExtra("gsuite_api", 0);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithSlideAnimation(getContext(), loginIntent);
    }
}
