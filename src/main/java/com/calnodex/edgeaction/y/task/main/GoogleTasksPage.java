/*
 * Provides the main Google Tasks page: it inflates main_task with data binding, binds the shared
 * GoogleTasksManager as its model, and listens to both account changes and the manager's progress
 * value. When progress reaches 100, it sends a command carrying a SignInRequestListener; that
 * listener opens the G Suite login screen. onDestroy undoes what registerListeners set up.
 */
package com.calnodex.edgeaction.y.task.main;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.AltModelBaseBinding;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.y.task.GoogleTasksManager;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_gcalendar.AccountListenerRegistry;
import com.calnodex.edgeaction.view.edge_gcalendar.GsuiteLoginScene;
import com.calnodex.edgeaction.view.edge_gcalendar.listener.AccountCallback;

public class GoogleTasksPage extends PermissionPage implements AccountCallback {

    AltModelBaseBinding binding;

    private AccountListenerRegistry calendarHelper = AccountListenerRegistry.getInstance();
    public GoogleTasksManager manager;
    private Observer<Integer> progressObserver = new TaskProgressObserver(this);

    public GoogleTasksPage(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated anew on each call, so the binding field always refers to the latest view.
        binding = (AltModelBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.main_task, parent, false);
        bindManager();
        registerListeners();
        return binding.getRoot();
    }

    @Override
    public void onAccount(boolean gsignedIn, Account account) {
        manager.onAccountChanged(gsignedIn, account);
    }

    @Override
    public void onDestroy() {
        // reset progress
        manager.progress.setValue(Integer.valueOf(0));

        // observeForever is not tied to a lifecycle, so without this removal the manager would
        // keep calling back into a destroyed page.
        manager.progress.removeObserver(progressObserver);
        calendarHelper.removeListener(this);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public String[] requiredPermissions() {
        return new String[0];
    }

    @Override
    public String permissionRationale() {
        return null;
    }

    public void bindManager() {
        manager = GoogleTasksManager.getInstance();
        binding.setModel(manager);
    }

    public void registerListeners() {
        manager.progress.observeForever(progressObserver);

        calendarHelper.addListener(this);
        // Runs after both listeners are registered, so any progress or account change it causes
        // reaches this page.
        manager.checkSignIn();
    }

    public void openLoginScene() {
        Intent intent = new Intent(getContext(), GsuiteLoginScene.class);
        intent.putExtra("gsuite_api", 1);
        // Android needs this flag to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithSlideAnimation(getContext(), intent);
    }

    private void handleProgress(int progress) {
        // Only the exact value 100 leads to the sign-in command; all other values do nothing.
        if (progress == 100) {
            loadTasks();
        }
    }

    private void loadTasks() {
        // The command carries a callback whose onAction opens the login screen.
        appComponents.sendCommand(0, new SignInRequestListener(this));
    }

    /**
     * Static entry point that TaskProgressObserver uses to reach the private handler.
     */
    public static void dispatchProgress(GoogleTasksPage instance, int progress) {
        instance.handleProgress(progress);
    }
}
