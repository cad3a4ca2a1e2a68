/*
 * Connects the bookmark sheet's layout to its fields and click handlers. The constructor looks up
 * both text fields and both buttons by id, stores the fields on the fragment, and routes button
 * clicks to save() and cancel(). unbind() reverses all of this and works only once.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class AddBookmarkBottomDialogFragment_ViewBinding implements Unbinder {
    private AddBookmarkBottomDialogFragment target;
    private View viewSave;
    private View viewCancel;

    public AddBookmarkBottomDialogFragment_ViewBinding(final AddBookmarkBottomDialogFragment addBookmarkBottomDialogFragment, View view) {
        this.target = addBookmarkBottomDialogFragment;
        // Each lookup requires a view with this id and type in the layout. The quoted description
        // names the field in the resulting error.
        addBookmarkBottomDialogFragment.edtTitle = Utils.findRequiredViewAsType(view, R.id.edtTitle, "field 'edtTitle'", EditText.class);
        addBookmarkBottomDialogFragment.edtUrl = Utils.findRequiredViewAsType(view, R.id.edtUrl, "field 'edtUrl'", EditText.class);
        View save = Utils.findRequiredView(view, R.id.btnSave, "method 'save'");
        this.viewSave = save;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap on Save does not call save() twice in a row.
        save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                addBookmarkBottomDialogFragment.save();
            }
        });
        View cancel = Utils.findRequiredView(view, R.id.btnCancel, "method 'cancel'");
        this.viewCancel = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                addBookmarkBottomDialogFragment.cancel();
            }
        });
    }

    /**
     * The target is cleared first, so a second call finds it null and throws. The click listeners
     * are removed so the buttons no longer reach the fragment.
     */
    public void unbind() {
        AddBookmarkBottomDialogFragment addBookmarkBottomDialogFragment = this.target;
        if (addBookmarkBottomDialogFragment != null) {
            this.target = null;
            addBookmarkBottomDialogFragment.edtTitle = null;
            addBookmarkBottomDialogFragment.edtUrl = null;
            this.viewSave.setOnClickListener(null);
            this.viewSave = null;
            this.viewCancel.setOnClickListener(null);
            this.viewCancel = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
