/*
 * Runs a Google sign-in for the API chosen by the launching intent and reports the result to
 * AccountListenerRegistry. onCreate reads the gsuite_api extra, where 0 means Calendar read-only
 * and 1 means Tasks. It then starts the sign-in intent with a client that asks for that scope and
 * the email. onActivityResult turns an OK result into a sign-in task, whose success or failure
 * listeners notify every registered account callback. The activity finishes after any result.
 */
package com.calnodex.edgeaction.view.edge_gcalendar;

import android.content.Intent;
import android.os.Bundle;

import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.util.Logger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

/**
 * Activity used to sign in to a Google account
 */
public class GsuiteLoginScene extends BaseActivity {
    private static final int REQUEST_CODE_SIGN_IN = 100;
    private static final int REQUEST_CODE_SIGN_OUT = 101;

    /**
     * Set from the intent extra in onCreate before signIn builds the scope; -1 means the extra was
     * missing.
     */
    private int apiType;

    @Override
    protected void releaseResources() {
    }

    private GoogleSignInClient getSignInClient()
    {
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        Scope scope = getScope();
        gsoBuilder.requestScopes(scope);
        gsoBuilder.requestEmail();
        GoogleSignInOptions gso = gsoBuilder.build();
        GoogleSignInClient client = GoogleSignIn.getClient(this, gso);

        return client;
    }

    private Scope getScope()
    {
        // 0 maps to Calendar read-only, 1 to Tasks, and any other value returns null.
        switch (apiType)
        {
            case 0:
                return new Scope("https://www.googleapis.com/auth/calendar.readonly");

            case 1:
                return new Scope("https://www.googleapis.com/auth/tasks");

            default:
                return null;
        }
    }

    private void signIn()
    {
        GoogleSignInClient client = getSignInClient();
        // The result comes back to onActivityResult under this request code.
        int requestCode = REQUEST_CODE_SIGN_IN;
        Intent signInIntent = client.getSignInIntent();

        startActivityForResult(signInIntent, requestCode);
    }

    /**
     * These static entry points let the separate listener classes reach the private callbacks.
     */
    public static void handleSignInSuccess(GsuiteLoginScene owner, GoogleSignInAccount account) {
        owner.onSignedIn(account);
    }

    public static void handleSignInFailure(GsuiteLoginScene owner, Exception e) {
        owner.onSignInFailed(e);
    }

    private void onSignedIn(GoogleSignInAccount account)
    {
        // Passes the Android Account from the signed-in Google account, with signedIn set to true.
        AccountListenerRegistry.getInstance().notifyListeners(true, account.getAccount());
    }

    private void onSignInFailed(Exception e)
    {
        Logger.logWarning("Failed: " + e.getMessage());

        // Failure is reported as false with a null account, so listeners must accept a null
        // account.
        AccountListenerRegistry.getInstance().notifyListeners(false, null);
    }

    @Override
    protected void initLayout() {
    }

    private void readApiType(Intent intent) {
        // A missing extra defaults to -1 and finishes the activity.
        apiType = intent.getIntExtra("gsuite_api", -1);
        if (apiType == -1) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes treat an OK result the same way. Any other result attaches no
        // listeners, so no account callback is notified.
        if (requestCode == REQUEST_CODE_SIGN_IN && resultCode == RESULT_OK) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.addOnSuccessListener(new LoginSuccessListener(this));
            task.addOnFailureListener(new LoginFailureListener(this));
        } else if (requestCode == REQUEST_CODE_SIGN_OUT && resultCode == RESULT_OK) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.addOnSuccessListener(new LoginSuccessListener(this));
            task.addOnFailureListener(new LoginFailureListener(this));
        }

        // finish runs right after the listeners are attached. Those listeners only log and notify
        // the registry, so they still report once the task completes.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        readApiType(intent);

        // Sign-in starts as soon as the activity is created.
        signIn();
    }
}
