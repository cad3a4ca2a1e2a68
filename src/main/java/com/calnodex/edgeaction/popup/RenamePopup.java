/*
 * Popup with a text field that reports the typed name. In mode 1 it shows rename labels, pre-fills
 * the item's current name, and Done calls onCreateFile. Other modes show create-folder labels with
 * a default folder name, and in mode 2 Done calls onCreateFolder. Cancel only dismisses.
 */
package com.calnodex.edgeaction.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.storage.FileItem;
import com.calnodex.edgeaction.util.AppUtils;

public class RenamePopup extends PopupBase implements View.OnClickListener {
  private EditText edtFileName;
  private View btnCancel;
  private TextView btnDone;
  private TextView tvTitle;

  public RenamePopup(Context context, int layoutRes, int width, int height, FileItem item, int mode) {
    super(context, layoutRes, width, height, item, mode);
  }

  private void dismissPopup() {
      popupWindow.dismiss();
  }

  private void confirm() {
    String name = edtFileName.getEditableText().toString();

    // An empty name, or no listener, sends nothing; the popup still closes.
    if (!name.isEmpty() && listener != null) {
      // mode 1 renames the item, mode 2 creates a folder
      if (mode == 1) {
        listener.onCreateFile(name);
      } else if (mode == 2) {
        listener.onCreateFolder(name);
      }
    }

    popupWindow.dismiss();
  }

  @Override protected void bindViews() {
    edtFileName = contentView.findViewById(R.id.edtFileName);
    btnCancel = contentView.findViewById(R.id.btnRenameCancel);
    btnDone = contentView.findViewById(R.id.btnRenameDone);
    tvTitle = contentView.findViewById(R.id.tvTitle);

    btnDone.setText(mode == 1 ? R.string.common_rename : R.string.common_create);
    tvTitle.setText(
        mode == 1 ? R.string.common_rename : R.string.common_create_folder);
    // Mode 1 needs a non-null item; item is already set because PopupBase assigns it before
    // initPopup calls bindViews.
    edtFileName.setText(mode == 1 ? item.getName()
        : AppUtils.getString(R.string.common_new_folder));
    btnCancel.setOnClickListener(this);
    btnDone.setOnClickListener(this);
  }

  @Override public void onClick(View view) {
    if (view == btnCancel) {
      dismissPopup();
    } else if (view == btnDone) {
      confirm();
    }
  }

}
