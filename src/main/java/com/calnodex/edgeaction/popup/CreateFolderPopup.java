/*
 * Small confirmation popup built on PopupBase: bindViews wires a title and two buttons, Cancel
 * just dismisses, and Done hands the popup's own FileItem to the listener's onMove before
 * dismissing. The mode given at construction only changes the labels, choosing delete wording for
 * mode 5 and create-folder wording otherwise.
 */
package com.calnodex.edgeaction.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.storage.FileItem;

public class CreateFolderPopup extends PopupBase implements View.OnClickListener {
  private View btnCancel;
  private TextView btnDone;
  private TextView tvTitle;

  public CreateFolderPopup(Context context, int layoutRes, int width, int height, FileItem item,
      int mode) {
    super(context, layoutRes, width, height, item, mode);
  }

  private void dismissPopup() {
    popupWindow.dismiss();
  }

  /**
   * Calls onMove whatever the mode; with no listener set the popup still closes.
   */
  private void confirm() {
    if (listener != null) {
      listener.onMove(item);
    }

    popupWindow.dismiss();
  }

  @Override protected void bindViews() {
    btnCancel = contentView.findViewById(R.id.btnRenameCancel);
    btnDone = contentView.findViewById(R.id.btnRenameDone);
    tvTitle = contentView.findViewById(R.id.tvTitle);

    // mode 5 turns this popup into a delete confirmation
    btnDone.setText(mode == 5 ? R.string.common_delete : R.string.common_create);
    tvTitle.setText(
        mode == 5 ? R.string.common_delete : R.string.common_create_folder);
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
