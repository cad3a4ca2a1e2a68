/*
 * Keeps one shared list of account callbacks. Sign-in code calls notifyListeners to pass a
 * signed-in flag and an account to every registered callback, in the order they were added.
 */
package com.calnodex.edgeaction.view.edge_gcalendar;

import android.accounts.Account;

import com.calnodex.edgeaction.view.edge_gcalendar.listener.AccountCallback;

import java.util.ArrayList;
import java.util.List;

public class AccountListenerRegistry {
    private static final AccountListenerRegistry INSTANCE = new AccountListenerRegistry();
    /**
     * Duplicates are kept, so a callback added twice is called twice per notification, and
     * removeListener removes only its first occurrence.
     */
    private List<AccountCallback> listeners = new ArrayList<>();

    private AccountListenerRegistry() {

    }

    public static AccountListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(AccountCallback listener) {
        listeners.add(listener);
    }

    public void notifyListeners(boolean signedIn, Account account) {
        for (AccountCallback listener : listeners) {
            // Null entries, which addListener accepts, are skipped instead of being called.
            if (listener != null) {
                listener.onAccount(signedIn, account);
            }
        }
    }

    public void removeListener(AccountCallback listener) {
        listeners.remove(listener);
    }
}
