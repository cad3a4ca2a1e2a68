/*
 * Shows a folder path from a LabelItem by its last path segment. A checkbox marks whether it is
 * the folder saved in the preferences. Row taps go to the listener once hasValidPosition passes;
 * the checkbox has no listener of its own here.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.common.DownloadPath;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.labels.LabelItem;

import java.io.File;

public class FIXFolderViewHolder extends SimpleViewHolder {

    @BindView(R.id.tvDirName)
    TextView mFolderName;

    @BindView(R.id.cboChoose)
    CheckBox mCboChoose;

    /**
     * Taken from the App singleton once per holder, when the holder is constructed.
     */
    private PrefsStore prefs = App.getInstance().getPrefs();

    public FIXFolderViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && hasValidPosition()) {
                    listener.onItemClick(getAdapterPosition(), FIXFolderViewHolder.this,
                            getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof LabelItem) {
            LabelItem labelItem = (LabelItem) item;
            String path = labelItem.getText();
            // Keeps the text after the last separator, so "/x/Shots" shows "Shots". With no
            // separator, lastIndexOf gives -1 and the whole string shows; a trailing separator
            // leaves an empty name.
            mFolderName.setText(path.substring(path.lastIndexOf(File.separator) + 1));
            // Compares the exact string against pref_scr_savepath, which falls back to
            // DownloadPath.downloadPath when unset. Both branches set the box because a recycled
            // row keeps its old checked state.
            if (path.equals(prefs.getString("pref_scr_savepath", DownloadPath.downloadPath))) {
                mCboChoose.setChecked(true);
            } else {
                mCboChoose.setChecked(false);
            }
        }
    }

    @Override
    public void bindExtra(Object item) {

    }
}
