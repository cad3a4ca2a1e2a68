/*
 * Shows a bottom sheet where the user enters a bookmark title and web address. Save checks both
 * fields, passes a TextPair to the registered BookmarkAddListener and closes the sheet. Cancel
 * only closes the sheet. The text fields are filled by ButterKnife.bind in onCreateView, so
 * validation and saving only work after the view exists.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.pairs.TextPair;

public class AddBookmarkBottomDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.edtTitle)
    EditText edtTitle;

    @BindView(R.id.edtUrl)
    EditText edtUrl;

    private BookmarkAddListener listener;

    private boolean isInputValid() {
        String title = edtTitle.getEditableText().toString();
        String url = edtUrl.getEditableText().toString();

        boolean isPassed = false;

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(getContext(), "Title is empty", 0).show();
            return isPassed;
        }

        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), "Web address is empty", 0).show();
            return isPassed;
        } else {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                Toast.makeText(getContext(),"Web address needs to start with http:// or https://",0).show();
                return isPassed;
            }
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_add_bookmark, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setListener(BookmarkAddListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.btnSave)
    public void save() {
        if (!isInputValid()) return;
        if (listener != null) {
            // The pair is built address first, title second. With no listener set, nothing is
            // delivered and the sheet stays open.
            listener.onBookmarkAdded(new TextPair(edtUrl.getEditableText().toString(), edtTitle.getEditableText().toString()));
            dismiss();
        }
    }
}
