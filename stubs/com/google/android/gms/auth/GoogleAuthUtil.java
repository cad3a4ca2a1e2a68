// Stand-in for the OAuth token service of Google Play services (play-services-auth-base), which
// can't run without Google Play services. It hands out a token only for the account signed in
// through the sign-in stand-in (api/signin); the token names that account, which the loopback
// Google API server (stubs/googleapis) keys its data by.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /**
     * The scope is ignored here, unlike Play services, which issues an access token for that
     * scope.
     */
    public static String getToken(Context context, Account account, String scope) throws IOException {
        GoogleSignInAccount signedIn = GoogleSignIn.getLastSignedInAccount(context);
        if (signedIn == null || !signedIn.getEmail().equals(account.name)) {
            throw new IOException("Not signed in: " + account.name);
        }
        return account.name;
    }
}
