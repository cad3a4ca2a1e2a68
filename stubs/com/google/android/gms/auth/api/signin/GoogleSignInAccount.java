// Stand-in for Google Sign-In of Google Play services (play-services-auth), whose sign-in runs in
// the Google Play services app and so can't be had here: the account picked in the sign-in
// stand-in (AccountPickerActivity) with the scopes granted to the app.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final String email;
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(String email, Set<Scope> grantedScopes) {
        this.email = email;
        this.grantedScopes = grantedScopes;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The device's accounts carry no profile here, so the name shown is the address.
     */
    public String getDisplayName() {
        return email;
    }

    /**
     * Always null here; Play services gives the profile photo when one exists and the profile was
     * requested.
     */
    public Uri getPhotoUrl() {
        return null;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }

    public Set<Scope> getGrantedScopes() {
        return new HashSet<>(grantedScopes);
    }
}
