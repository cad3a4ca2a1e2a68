// Stand-in for Google Sign-In of Google Play services (play-services-auth), whose sign-in runs in
// the Google Play services app and so can't be had here. The account picked in
// AccountPickerActivity is kept in the app's preferences file google_sign_in with the scopes
// granted to it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /**
     * The account of a sign-in result, or an ApiException when the picker was left without one.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Every result without an address counts as cancelled here, while Play services can also
        // report other codes, such as a failed sign-in.
        String email = data == null ? null : data.getStringExtra(AccountPickerActivity.EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(email,
                toScopes(data.getStringArrayListExtra(AccountPickerActivity.EXTRA_SCOPES))));
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString("email", null);
        if (email == null) {
            return null;
        }
        return new GoogleSignInAccount(email, toScopes(prefs.getStringSet("scopes", new HashSet<>())));
    }

    /**
     * Keeps the account; scopes granted before to the same account stay granted.
     */
    static Set<String> remember(Context context, String email, Collection<String> scopes) {
        SharedPreferences prefs = prefs(context);
        Set<String> granted = new HashSet<>(scopes);
        if (email.equals(prefs.getString("email", null))) {
            granted.addAll(prefs.getStringSet("scopes", new HashSet<>()));
        }
        prefs.edit().putString("email", email).putStringSet("scopes", granted).apply();
        return granted;
    }

    static void forget(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    private static Set<Scope> toScopes(Collection<String> uris) {
        Set<Scope> scopes = new HashSet<>();
        for (String uri : uris) {
            scopes.add(new Scope(uri));
        }
        return scopes;
    }
}
