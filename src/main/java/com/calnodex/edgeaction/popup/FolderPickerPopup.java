/*
 * Folder browser popup that lets the user pick a destination directory. bindViews attaches a
 * FileMainPresenter with this popup as its FileMainView, fills a RecyclerView through
 * ItemListAdapter and starts loading from the external storage root. Tapping a directory row, or
 * Back, asks the presenter to load another folder, while the FileMainView callbacks showFiles and
 * setCurrentPath update the list and currentPath. Done reports currentPath to the listener,
 * through onRename in mode 3 or onCopy in mode 4.
 */
package com.calnodex.edgeaction.popup;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.storage.FileItem;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_my_file.main.FileMainPresenter;
import com.calnodex.edgeaction.view.edge_my_file.main.FileMainView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderPickerPopup extends PopupBase
    implements FileMainView, OnItemClickListener, View.OnClickListener {
  private View btnGoBack, btnCancel, btnDone;
  private TextView tvTitle, tvPath;
  private RecyclerView rvFolder;
  private ProgressFrameLayout folderLayout;
  private ItemListAdapter adapter;
  private FileMainPresenter presenter;
  /**
   * Folder shown now; it starts at the storage root and afterwards changes only through
   * setCurrentPath.
   */
  private String currentPath;

  public FolderPickerPopup(Context context, int layoutRes, int width, int height, FileItem item,
      int mode) {
    super(context, layoutRes, width, height, item, mode);
  }

  private void dismissPopup() {
      popupWindow.dismiss();
  }

  private void confirmSelection() {
    // Nothing is reported without a non-empty path and a listener, and modes other than 3 and 4
    // report nothing, but the popup closes in every case.
    if (currentPath != null && !currentPath.isEmpty() && listener != null) {
      // mode 3 moves to the chosen folder, mode 4 copies there
      if (mode == 3) {
        listener.onRename(currentPath);
      } else if (mode == 4) {
        listener.onCopy(currentPath);
      }
    }

    popupWindow.dismiss();
  }

  private void goBack() {
    // If currentPath is the filesystem root, File.getParent gives null and that null is passed to
    // loadFolder.
    File currentFolder = new File(currentPath);
    presenter.loadFolder(currentFolder.getParent());
  }

  @Override protected void bindViews() {
    presenter = ViewFactory.getInstance().createMyFileView();
    presenter.attachView(this);

    btnCancel = contentView.findViewById(R.id.btnCancel);
    btnDone = contentView.findViewById(R.id.btnDone);
    tvTitle = contentView.findViewById(R.id.tvTitle);
    tvPath = contentView.findViewById(R.id.tvPath);
    rvFolder = contentView.findViewById(R.id.rvFolder);
    folderLayout = contentView.findViewById(R.id.folderLayout);
    btnGoBack = contentView.findViewById(R.id.btnGoBack);

    tvTitle.setText(mode == 4 ? R.string.file_action_title_copy: R.string.file_action_title_move);

    btnGoBack.setOnClickListener(this);
    btnCancel.setOnClickListener(this);
    btnDone.setOnClickListener(this);

    adapter = new ItemListAdapter(new ArrayList<>(), 17);
    adapter.setListener(this);
    rvFolder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    rvFolder.setAdapter(adapter);

    // Browsing always starts at the external storage root, whatever item the popup was built with.
    currentPath = Environment.getExternalStorageDirectory().getPath();
    presenter.loadFolder(currentPath);
  }

  @Override public void onItemClick(int position, RecyclerView.ViewHolder itemHolder, long itemResId) {
    // Only clicks whose reported id matches the holder's item id navigate, and a non-directory row
    // is ignored, so files cannot be entered.
    if (itemResId == itemHolder.getItemId()) {
      FileItem item = (FileItem) adapter.getItems().get(position);
      if (item.isDirectory()) {
        presenter.loadFolder(item.getPath());
      }
    }
  }

  @Override public void onItemLongClick(int position, RecyclerView.ViewHolder itemHolder, long resItemId) {

  }

  @Override public void showFiles(List<Object> filesObject) {
    // A null list is treated as having no further folder to go back to; it only shows a toast and
    // the current list stays.
    if (filesObject == null) {
      Toast.makeText(context, "Can't go back anymore", Toast.LENGTH_SHORT).show();
    } else {
      // An empty folder switches to the empty state without calling setItems.
      if (filesObject.isEmpty()) {
        folderLayout.showEmpty(R.drawable.icon_extension_file,
            AppUtils.getString(R.string.file_empty_desc),
            AppUtils.getString(R.string.file_empty_desc));
      } else {
        adapter.setItems(filesObject);
        folderLayout.showContent();
      }
    }
  }

  @Override public void setCurrentPath(String path) {
    this.currentPath = path;
    tvPath.setText(path);
  }

  @Override public void showStorageView() {
    Toast.makeText(context, "Can't go back anymore", Toast.LENGTH_SHORT).show();
  }

  @Override public void onClick(View view) {
    if (view == btnGoBack) {
      goBack();
    } else if (view == btnCancel) {
      dismissPopup();
    } else if (view == btnDone) {
      confirmSelection();
    }
  }

}
