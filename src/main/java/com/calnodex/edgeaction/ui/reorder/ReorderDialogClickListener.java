/*
 * Passes a dialog button click, with the dialog and the button index unchanged, to
 * ReorderFragment.onReorderConfirmed. ReorderFragment uses it for the OK button of its
 * confirmation dialog.
 */
package com.calnodex.edgeaction.ui.reorder;

import android.content.DialogInterface;

public final class ReorderDialogClickListener implements DialogInterface.OnClickListener {

    private final ReorderFragment fragment;

    public ReorderDialogClickListener(ReorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface p1, int p2) {
        fragment.onReorderConfirmed(p1, p2);
    }

}
