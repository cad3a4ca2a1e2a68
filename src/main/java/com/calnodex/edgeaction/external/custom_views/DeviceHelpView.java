/*
 * A help banner that inflates its layout into itself with a check button and an ignore button, and
 * hides itself once the "dontkill" preference is true. updateVisibility reads that stored flag
 * when the view is built, and dismiss writes it, so later instances start hidden. The static
 * launchFrom and dismissFrom run the private actions on a given instance.
 */
package com.calnodex.edgeaction.external.custom_views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;

public class DeviceHelpView extends FrameLayout {

    private TextView messageView;
    private View checkButton;
    private View ignoreButton;

    public DeviceHelpView(Context context) {
        super(context);
        setUpViews(context);
    }

    public DeviceHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViews(context);
    }

    public DeviceHelpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpViews(context);
    }

    private void updateVisibility() {
        // Read only during setup, and nothing here makes the view visible again; the default false
        // keeps a new banner shown.
        if (App.getInstance().getPrefsStore().getBoolean("dontkill", false)) {
            setVisibility(GONE);
        }
    }

    private void setUpViews(Context context) {
        // Inflated without attaching and added last, after listeners are set and visibility is
        // checked.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_help, this, false);
        messageView = (TextView) contentView.findViewById(R.id.tvMessage);
        checkButton = contentView.findViewById(R.id.btnCheck);
        ignoreButton = contentView.findViewById(R.id.btnIgnore);

        checkButton.setOnClickListener(new CheckClickListener(this));
        ignoreButton.setOnClickListener(new IgnoreClickListener(this));
        updateVisibility();
        addView(contentView);
    }

    /**
     * Opens the page in an external viewer; FLAG_ACTIVITY_NEW_TASK is needed when the context is
     * not an activity. If no app can handle the link, the exception is swallowed and nothing
     * happens.
     */
    private void launchDontKillUrl(View v) {
        try {
            Intent app = new Intent(Intent.ACTION_VIEW);
            app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.setData(Uri.parse("https://dontkillmyapp.com"));
            getContext().startActivity(app);
        } catch (ActivityNotFoundException e) {
            // never mind
        }
    }

    /**
     * Hides this instance and stores the flag so instances built later hide themselves.
     */
    private void dismiss(View v) {
        setVisibility(GONE);
        markDontKill();
    }

    private void markDontKill() {
        App.getInstance().getPrefsStore().setBoolean("dontkill", true);
    }

    /**
     * Static entry points that run the matching private action on the given instance.
     */
    public static void launchFrom(DeviceHelpView view, View v) {
        view.launchDontKillUrl(v);
    }

    public static void dismissFrom(DeviceHelpView view, View v) {
        view.dismiss(v);
    }
}
