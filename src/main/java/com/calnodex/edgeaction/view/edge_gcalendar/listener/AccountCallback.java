/*
 * Callback that reports a login flag together with the Account it concerns.
 */
package com.calnodex.edgeaction.view.edge_gcalendar.listener;

import android.accounts.Account;

public interface AccountCallback {
    public void onAccount(boolean loggedIn, Account account);
}
