/*
 * Adapts GsuitePresenter's sign-in flow to the task panel's method names. Each public method
 * forwards to an inherited one, and the inherited calendar load for an account is redirected to
 * the subclass's syncTasks.
 */
package com.calnodex.edgeaction.gsuite.model;

import android.accounts.Account;

import androidx.lifecycle.MutableLiveData;

import com.calnodex.edgeaction.gsuite.base.GsuitePresenter;

/**
 * The Google sign-in state of {@link GsuitePresenter} under the names the task panel uses.
 */
public abstract class GsuiteModel extends GsuitePresenter {

    /**
     * Holds the same LiveData object that the inherited state field holds when this model is
     * built.
     */
    public final MutableLiveData<Integer> progress = state;

    public abstract void syncTasks(Account account);

    @Override
    public final void loadCalendarFor(Account account) {
        syncTasks(account);
    }

    public void checkSignIn() {
        init();
    }

    public void onAccountChanged(boolean signedIn, Account account) {
        loadCalendarFor(signedIn, account);
    }

    public void setNoConnection(boolean offline) {
        setOffline(offline);
    }
}
