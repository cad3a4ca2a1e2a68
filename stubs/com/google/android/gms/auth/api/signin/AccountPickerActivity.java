// Stand-in for the account chooser of Google Play services (play-services-auth signs in there, and
// it can't be had here): lists the Google accounts on the device, and the one the user taps is
// signed in with the requested scopes.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class AccountPickerActivity extends Activity {
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_SCOPES = "scopes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> emails = new ArrayList<>();
        for (Account account : AccountManager.get(this).getAccountsByType("com.google")) {
            emails.add(account.name);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, emails));
        list.setOnItemClickListener((parent, view, position, id) -> pick(emails.get(position)));
        setContentView(list);
    }

    private void pick(String email) {
        ArrayList<String> requested = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
        ArrayList<String> granted = new ArrayList<>(GoogleSignIn.remember(this, email,
                requested == null ? new ArrayList<>() : requested));
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_EMAIL, email)
                .putStringArrayListExtra(EXTRA_SCOPES, granted));
        finish();
    }
}
