/*
 * Shows the Google account last signed in on this device as an avatar, name and email in a custom
 * preference row. Each bind looks up the row's three views, fetches the account again and passes
 * it to bindAccount. That method fills the views from the account, or with an empty avatar and
 * hint text when no one is signed in. Avatar images load through Glide with a cross-fade and
 * AccountImageTransform.
 */
package com.calnodex.edgeaction.ui.setting.customize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.AccountImageTransform;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class AAccountPreference extends Preference {
    /**
     * Fetched again on every bind, so a sign-in or sign-out shows once the row is next bound.
     */
    private GoogleSignInAccount account;

    /**
     * Set in onBindViewHolder before bindAccount runs, which writes to all three without a null
     * check.
     */
    private ImageView avatarView;
    private TextView nameView;
    private TextView emailView;

    public AAccountPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.layout_account_pref);
        initialize(context);
    }

    private void initialize(Context context) {

    }

    /**
     * The null test reads the field account, which onBindViewHolder sets to the same value it
     * passes in, so both name one account.
     */
    private void bindAccount(GoogleSignInAccount signInAccount) {
        if (account == null) {
            // No account: the bundled empty-account drawable gets the same transform, the views
            // show the none label and backup hint, and the method returns early.
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                    .load(R.drawable.ic_account_empty);
            requestBuilder.transition(new DrawableTransitionOptions().crossFade());
            requestBuilder.apply(
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                            .transform(new AccountImageTransform()));
            requestBuilder.into(avatarView);

            nameView.setText(R.string.common_none);
            emailView.setText(R.string.backup_account_hint);
            return;
        }

        Uri resource = signInAccount.getPhotoUrl();
        String name = signInAccount.getDisplayName();
        String email = signInAccount.getEmail();

        // DiskCacheStrategy.DATA caches the downloaded photo bytes rather than the transformed
        // image; the placeholder shows until the photo arrives.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                .load(resource);
        requestBuilder.transition(new DrawableTransitionOptions().crossFade());
        requestBuilder.apply(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transform(new AccountImageTransform())
                        .placeholder(R.drawable.ic_account_empty));
        requestBuilder.into(avatarView);

        nameView.setText(name);
        emailView.setText(email);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Ids come from layout_account_pref, set in the constructor.
        avatarView = (ImageView) holder.findViewById(R.id.imgAccount);
        nameView = (TextView) holder.findViewById(R.id.tvAccountName);
        emailView = (TextView) holder.findViewById(R.id.tvAccountEmail);
        account = GoogleSignIn.getLastSignedInAccount(getContext());
        bindAccount(account);
    }
}
