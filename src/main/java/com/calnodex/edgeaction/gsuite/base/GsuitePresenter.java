/*
 * Observable base class for the Google panels: init tries a silent sign-in, whose result flows
 * into loadCalendarFor, which records the signed-in flag, lets the subclass build its service,
 * then calls refresh. Subclasses supply the sign-in client, the service setup and the refresh, and
 * the page observes state for requests it must act on.
 */
package com.calnodex.edgeaction.gsuite.base;

import android.accounts.Account;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;

import com.calnodex.edgeaction.util.AppUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;

/**
 * Google sign-in state shared by the Google panels: signed in (property 31), offline (property
 * 37), and the request codes the pages act on through {@link #state} (100 asks the page to open
 * the sign-in screen, 101 asks for the calendar permission, 0 clears).
 */
public abstract class GsuitePresenter extends BaseObservable {

    public final MutableLiveData<Integer> state = new MutableLiveData<>();
    /**
     * permissionResult and signInRequest are the same object as state, so an observer of any of
     * them sees every code posted.
     */
    public final MutableLiveData<Integer> permissionResult = state;
    public final MutableLiveData<Integer> signInRequest = state;

    private boolean signedIn;
    private boolean signingIn;
    private boolean offline;

    public abstract GoogleSignInClient getSignInClient();

    /**
     * Builds the service for the signed-in account.
     */
    public abstract void loadCalendarFor(Account account);

    public abstract void refresh();

    /**
     * Restores the last sign-in without asking the user; a page calls it when it opens.
     */
    public void init() {
        setOffline(!AppUtils.isNetworkConnected());
        // Stays true until the silent sign-in completes; no refresh happens before then.
        signingIn = true;
        getSignInClient().silentSignIn().addOnCompleteListener(this::onSilentSignIn);
    }

    /**
     * GoogleSignInAccount.getAccount gives the android Account the service builders need; a failed
     * silent sign-in counts as signed out.
     */
    private void onSilentSignIn(Task<GoogleSignInAccount> task) {
        signingIn = false;
        if (task.isSuccessful()) {
            loadCalendarFor(true, task.getResult().getAccount());
        } else {
            loadCalendarFor(false, null);
        }
    }

    /**
     * The sign-in result of the login screen, or of the silent sign-in. The page refreshes either
     * way: what needs no account (the phone's calendars) loads signed out too.
     */
    public void loadCalendarFor(boolean signedIn, Account account) {
        // Set before the subclass builds its service and before refresh, so refresh already sees
        // the new flag.
        setSignedIn(signedIn);
        if (signedIn) {
            loadCalendarFor(account);
        }
        refresh();
    }

    public void onLoginClick(View view) {
        state.setValue(100);
    }

    public void onRefreshClick(View view) {
        // When offline, only the flag changes and no refresh runs.
        boolean offline = !AppUtils.isNetworkConnected();
        setOffline(offline);
        if (!offline) {
            refresh();
        }
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
        notifyPropertyChanged(31);
    }

    public boolean isSigningIn() {
        return signingIn;
    }

    public boolean isNetworkError() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
        notifyPropertyChanged(37);
    }
}
