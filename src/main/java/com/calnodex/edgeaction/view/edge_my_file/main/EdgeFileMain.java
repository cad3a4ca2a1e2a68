/*
 * Shows a file browser page with three panels (a permission panel, a storage shortcut list and a
 * folder listing), and switchView shows one of them by type 0, 1 or 2. onCreateView inflates once,
 * binds the views, attaches a presenter from ViewFactory and builds the adapters, menus and
 * full-screen observer. Folder loads go through presenter.loadFolder, which answers via showFiles,
 * setCurrentPath or showStorageView; currentPath is the shared state read by goBack, folder
 * creation and the refresh after every FileOperationTask. A long press stores the chosen row in
 * fileManager, which the quick-action menus, popups and background tasks then act on. Permission
 * results arrive through PermissionCallbackRegistry keyed by requestCode, and onDestroy undoes
 * that registration and the observer.
 */
package com.calnodex.edgeaction.view.edge_my_file.main;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.viewholder.FIXFileBookmarkViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXFileViewHolder;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.IconTypeMapper;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.popup.CreateFolderPopup;
import com.calnodex.edgeaction.popup.FolderPickerPopup;
import com.calnodex.edgeaction.popup.PopupBase;
import com.calnodex.edgeaction.popup.PopupListener;
import com.calnodex.edgeaction.popup.RenamePopup;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.storage.FileBookmark;
import com.calnodex.edgeaction.storage.FileItem;
import com.calnodex.edgeaction.storage.StorageShortcuts;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.PermissionRequester;
import com.calnodex.edgeaction.util.ViewUtils;

import me.piruin.quickaction.ActionItem;
import me.piruin.quickaction.QuickAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EdgeFileMain extends PermissionPage
        implements OnItemClickListener, FileMainView, PermissionResultListener,
        QuickAction.OnActionItemClickListener, PopupListener {

    /**
     * Null until onCreateView runs initPresenter; every folder load goes through it.
     */
    private FileMainPresenter presenter;
    private EdgeSettingsSource settings;
    private IconTypeMapper fileHelper;

    private View rootView;

    @BindView(R.id.layoutFileMain)
    View mViewMain;

    @BindView(R.id.layoutStorage)
    View mViewStorate;

    @BindView(R.id.mainPermissionLayout)
    View mViewPermission;

    @BindView(R.id.rvFile)
    RecyclerView mRvFile;

    @BindView(R.id.rvFileBookmark)
    RecyclerView mRvFileBookmark;

    private ItemListAdapter fileAdapter;
    private ItemListAdapter bookmarkAdapter;
    private QuickAction fileMenu;
    private QuickAction bookmarkMenu;

    @BindView(R.id.rootLayout)
    ProgressFrameLayout mRootLayout;

    @BindView(R.id.btnGoBack)
    View mBtnGoBack;

    @BindView(R.id.btnNewFolder)
    View mBtnNewFolder;

    /**
     * Starts at the external storage root and changes only through setCurrentPath, called when a
     * folder is tapped and by the presenter after a folder lists.
     */
    private String currentPath = Environment.getExternalStorageDirectory().getPath();

    /**
     * The item the menus, popups and FileOperationTask act on; null until the first long press.
     */
    private FileItem fileManager;

    /**
     * Kept so onDestroy can remove exactly this observer from the live setting.
     */
    private Observer<Boolean> fullScreenObserver;

    public EdgeFileMain(Context context) {
        super(context);

        // The returned store is not kept.
        App.getInstance().getPrefsStore();
        settings = App.getInstance().getSettingViewModel();

    }

    @Override
    public View onCreateView(ViewGroup parent) {

        // Inflating, binding and setup happen once per instance; later calls return the same view.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_file, parent, false);
            // Binding must come before initContent, which uses the bound RecyclerViews and panels.
            ButterKnife.bind(this, rootView);
            initPresenter();
            initContent();
        }

        return rootView;
    }

    public void initPresenter() {
        presenter = ViewFactory.getInstance().createMyFileView();
        presenter.attachView(this);
    }

    public void initContent() {

        // Registered under requestCode() so results of requestPermission reach
        // onPermissionsGranted and onPermissionsDenied here.
        PermissionCallbackRegistry.getInstance().addCallback(requestCode(), this);

        fileHelper = IconTypeMapper.getInstance();

        createQuickActions();

        // The file list starts empty and is filled by showFiles.
        fileAdapter = new ItemListAdapter(new ArrayList<>(), 17);
        fileAdapter.setListener(this);
        mRvFile.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRvFile.setAdapter(fileAdapter);

        bookmarkAdapter = new ItemListAdapter(StorageShortcuts.getShortcuts(), 32);
        bookmarkAdapter.setListener(this);
        mRvFileBookmark.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false));
        mRvFileBookmark.setAdapter(bookmarkAdapter);

        // Initial panel: with every permission held the storage panel (type 1) shows; otherwise
        // the full-screen setting picks the panel through updatePermissionState.
        if (requiredPermissions() != null && AppPermission.hasAllPermissions(requiredPermissions())) {
            switchView(1);
        } else {
            updatePermissionState(settings.isFullScreen());
        }

        // observeForever has no lifecycle owner, so this observer is removed again in onDestroy.
        fullScreenObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // While permissions are missing, each full-screen setting change switches between the
                // permission panel and the permission message.
                if (requiredPermissions() == null
                        || !AppPermission.hasAllPermissions(requiredPermissions())) {
                    updatePermissionState(aBoolean);
                }
            }
        };
        settings.getFullScreenLive().observeForever(fullScreenObserver);
    }

    private void createQuickActions() {

        // These ids are the cases handled in onItemClick(ActionItem): 1 share, 2 delete, 3 copy, 4
        // move, 5 rename, 6 details.
        ActionItem shareAction =
                new ActionItem(1, AppUtils.getString(R.string.common_share),
                        R.drawable.icon_file_share);

        ActionItem copyAction =
                new ActionItem(3, AppUtils.getString(R.string.common_copy),
                        R.drawable.icon_file_copy);

        ActionItem moveAction =
                new ActionItem(4, AppUtils.getString(R.string.file_action_move),
                        R.drawable.icon_file_move);

        ActionItem deleteAction =
                new ActionItem(2, AppUtils.getString(R.string.common_delete),
                        R.drawable.icon_file_delete);

        ActionItem renameAction =
                new ActionItem(5, AppUtils.getString(R.string.common_rename),
                        R.drawable.icon_file_rename);

        ActionItem detailsAction =
                new ActionItem(6, AppUtils.getString(R.string.file_action_detail),
                        R.drawable.icon_file_detail);

        // Both menus use this page as listener, so the action handler cannot tell which menu fired
        // and acts on fileManager set by the long press.
        fileMenu = new QuickAction(context, 1);
        fileMenu.setColorRes(R.color.quickaction_file_color);
        fileMenu.setTextColorRes(R.color.quickaction_text);
        fileMenu.setOnActionItemClickListener(this);

        bookmarkMenu = new QuickAction(context, 1);
        bookmarkMenu.setColorRes(R.color.quickaction_file_color);
        bookmarkMenu.setTextColorRes(R.color.quickaction_text);
        bookmarkMenu.setOnActionItemClickListener(this);

        fileMenu.addActionItem(copyAction, moveAction, renameAction, deleteAction, shareAction, detailsAction);

        // The bookmark menu shares the same ActionItem objects but has no share entry.
        bookmarkMenu.addActionItem(copyAction, moveAction, renameAction, deleteAction, detailsAction);
    }

    @Override
    public void onItemClick(int pos, RecyclerView.ViewHolder vh, long id) {
        if (vh instanceof FIXFileViewHolder) {
            // Acting only when the holder's id matches the clicked id keeps a click from landing
            // on a rebound row.
            if (vh.getItemId() == id) {
                // pos indexes fileAdapter's items, which showFiles fills with the FileItem objects
                // the presenter builds, so the cast holds.
                FileItem file = (FileItem) fileAdapter.getItems().get(pos);
                // Only a folder becomes currentPath; a file is opened by its own path.
                if (file.isDirectory()) {
                    setCurrentPath(file.getPath());
                    loadFolder(file.getPath());
                } else {
                    openFile(file.getPath());
                }
            }
        } else if (vh instanceof FIXFileBookmarkViewHolder && id == vh.getItemId()) {
            // Bookmark rows come from StorageShortcuts.getShortcuts(), hence the cast to
            // FileBookmark.
            FileBookmark shortcut = (FileBookmark) bookmarkAdapter.getItems().get(pos);

            openBookmark(shortcut);
        }

    }

    @Override
    public void onItemLongClick(int pos, RecyclerView.ViewHolder vh, long id) {
        // The long-pressed row becomes the file that the menu's actions work on.
        if (vh instanceof FIXFileViewHolder && vh.getItemId() == id) {
            fileManager = (FileItem) fileAdapter.getItems().get(pos);
            fileMenu.show(vh.itemView);
        } else if (vh instanceof FIXFileBookmarkViewHolder && id == vh.getItemId()) {
            // The bookmark is wrapped in a new FileItem from its path so the same menu actions
            // work on it.
            fileManager = new FileItem(((FileBookmark) bookmarkAdapter.getItems().get(pos)).getPath());
            bookmarkMenu.show(vh.itemView);
        }
    }

    @Override
    public String[] requiredPermissions() {
        return new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    @Override
    public int requestCode() {
        // This code keys the registry entry, the permission request and its removal in onDestroy;
        // all three must agree.
        return 109;
    }

    @Override
    public String permissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public void onPermissionsGranted(int requestCode, String[] perms) {
        // A grant shows the storage panel, the same as the granted path in initContent.
        switchView(1);
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
        // The shown panel still depends on settings.isFullScreen() after a denial.
        updatePermissionState(settings.isFullScreen());
    }

    /**
     * Handle request permission
     *
     * @see OnClick
     */
    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        // The result comes back through the registry entry added in initContent under the same
        // request code.
        PermissionRequester.requestPermissions(context, requestCode(), requiredPermissions(),
                permissionRationale());
    }

    @Override
    public void showFiles(List<Object> files) {
        // Null from the presenter means the folder could not be listed; the storage panel shows
        // and currentPath keeps its old value.
        if (files == null) {
            // Switch to storage view
            switchView(1);
            return;
        }
        switchView(2);
        mBtnGoBack.setVisibility(View.VISIBLE);

        // On this path fileAdapter is not updated; only the empty state is shown.
        if (files.isEmpty()) {
            mRootLayout.showEmpty(R.drawable.icon_extension_file, AppUtils.getString(R.string.file_empty_desc),
                    AppUtils.getString(R.string.file_empty_desc));
        } else {
            fileAdapter.setItems(files);
            mRootLayout.showContent();
        }
    }

    @Override
    public void showStorageView() {
        switchView(1);
    }

    private void openBookmark(FileBookmark shortcut) {
        loadFolder(shortcut.getPath());
    }

    /**
     * For example, b false shows the permission panel (type 0); b true shows the main panel with a
     * permission message and hides the back button, so there is no folder to navigate.
     */
    private void updatePermissionState(boolean b) {
        if (!b) {
            switchView(0);
            return;
        }
        switchView(2);
        mBtnGoBack.setVisibility(View.GONE);
        mRootLayout.showEmpty(R.drawable.icon_permission, AppUtils.getString(R.string.permission_request_message),
                AppUtils.getString(R.string.permission_description));
    }

    /**
     * All three panels are hidden first so only the requested one ends visible; a type outside 0
     * to 2 leaves all of them hidden.
     */
    private void switchView(int type) {
        ViewUtils.hide(mViewPermission);
        ViewUtils.hide(mViewStorate);
        ViewUtils.hide(mViewMain);

        switch (type) {
            case 0:
                mViewPermission.setVisibility(View.VISIBLE);
                break;
            case 1:
                mViewStorate.setVisibility(View.VISIBLE);
                break;
            case 2:
                mViewMain.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.btnGoBack)
    void goBack() {
        // For currentPath "/storage/emulated/0/Music" the parent is "/storage/emulated/0"; at "/"
        // getParent returns null, and loadFolder(null) makes the presenter show the storage panel.
        String parentFolder = new File(currentPath).getParent();
        loadFolder(parentFolder);
    }

    private void loadFolder(String parentFolder) {
        presenter.loadFolder(parentFolder);
    }

    @Override
    public void setCurrentPath(String path) {
        this.currentPath = path;
    }

    @Override
    public void onItemClick(ActionItem quickActionItem) {
        // Each action works on fileManager, the item stored by the last long press.
        switch (quickActionItem.getActionId()) {
            case 3:
                // file copy
                showCopyFolderPicker();
                break;
            case 4:
                // file move
                showMoveFolderPicker();
                break;
            case 5:
                // file rename
                showRenameDialog();
                break;
            case 2:
                // file delete
                showDeleteDialog();
                break;
            case 0:
                // File open
                appComponents.sendCommand(0, new ActionCallback() {
                    @Override
                    public void onAction() {
                        AppUtils.openFile(context, fileManager.getPath());
                    }
                });
                break;
            case 1:
                // File share
                shareFile();
                break;

            case 6:
                // File details
                fileHelper.notifyListeners(fileManager.getPath());
                break;

        }
    }

    private void shareFile() {
        appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                AppUtils.shareFile(context, fileManager.getPath());
            }
        });
    }

    @Override
    public void onDestroy() {
        PermissionCallbackRegistry.getInstance().removeCallback(requestCode(), this);
        // The null check covers onDestroy running before onCreateView reached initContent.
        if (fullScreenObserver != null) {
            settings.getFullScreenLive().removeObserver(fullScreenObserver);
        }
    }

    @OnClick(R.id.btnNewFolder)
    public void onCreateNewFolder() {

        // The popup reports its result through this page's PopupListener methods below.
        PopupBase popup =
                new RenamePopup(context, R.layout.bottom_sheet_file_rename, AppUtils.dpToPx(300),
                        ViewGroup.LayoutParams.WRAP_CONTENT, fileManager, 2);

        popup.setListener(this);
        popup.show2(rootView, Gravity.CENTER);
    }

    private void showRenameDialog() {
        PopupBase popup =
                new RenamePopup(context, R.layout.bottom_sheet_file_rename, AppUtils.dpToPx(300),
                        ViewGroup.LayoutParams.WRAP_CONTENT, fileManager, 1);

        popup.setListener(this);
        popup.show2(rootView, Gravity.CENTER);
    }

    private void showMoveFolderPicker() {
        PopupBase popup = new FolderPickerPopup(context,
                R.layout.bottom_sheet_file_choose_folder,
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getScreenHeight() / 2,
                fileManager, 3);

        popup.setListener(this);
        popup.show2(rootView, Gravity.BOTTOM);
    }

    private void showCopyFolderPicker() {
        PopupBase popup = new FolderPickerPopup(context,
                R.layout.bottom_sheet_file_choose_folder,
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getScreenHeight() / 2,
                fileManager, 4);

        popup.setListener(this);
        popup.show2(rootView, Gravity.BOTTOM);
    }

    private void showDeleteDialog() {
        PopupBase popup =
                new CreateFolderPopup(context, R.layout.dialog_file_remove,
                        AppUtils.dpToPx(300),
                        ViewGroup.LayoutParams.WRAP_CONTENT, fileManager, 5);

        popup.setListener(this);
        popup.show2(rootView, Gravity.CENTER);
    }

    private void openFile(final String path) {
        appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                AppUtils.openFile(context, path);
            }
        });
    }

    @Override
    public void onCreateFolder(String folderName) {
        // Built from currentPath, so the folder lands in whatever folder was last set.
        String folderPath = currentPath + File.separator + folderName;

        new FileOperationTask(2).execute(folderPath);
    }

    @Override
    public void onRename(String target) {
        // For target "/sdcard/Docs" and a selected file named "a.txt" this gives
        // "/sdcard/Docs/a.txt", passed to operation 4.
        String path = target + File.separator + fileManager.getName();
        new FileOperationTask(4).execute(path);
    }

    @Override
    public void onCopy(String target) {
        // Builds the destination inside the chosen folder under the selected file's own name, for
        // example "/sdcard/Docs/a.txt".
        String path = target + File.separator + fileManager.getName();
        new FileOperationTask(3).execute(path);
    }

    @Override
    public void onMove(FileItem target) {
        // Operation 5 does not read the argument array, so none is passed.
        new FileOperationTask(5).execute();
    }

    @Override
    public void onCreateFile(String fileName) {
        // The new path sits beside the selected file: its parent path plus the new name.
        String filePath = fileManager.getParentPath() + File.separator + fileName;
        new FileOperationTask(4).execute(filePath);
    }

    /**
     * Runs one file operation off the main thread, chosen by code (1 create, 2 make folder, 3
     * copy, 4 rename, 5 delete), then reloads currentPath on the main thread. It reads fileManager
     * when it runs, not when it is created.
     */
    private class FileOperationTask extends AsyncTask<String, Void, Void> {

        int operation;

        public FileOperationTask(int operation) {
            this.operation = operation;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... strings) {
            switch (operation) {
                case 1:
                    // Every case but 5 reads strings[0], so those operations must be executed with
                    // one argument.
                    fileManager.create(strings[0]);
                    break;
                case 2:
                    File folderPath = new File(strings[0]);
                    // mkdir creates only the last path element, so the parent folder must already
                    // exist.
                    folderPath.mkdir();
                    break;
                case 3:
                    fileManager.copyTo(strings[0]);
                    break;
                case 4:
                    fileManager.rename(strings[0]);
                    break;
                case 5:
                    fileManager.delete();
                    break;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Reloads currentPath, not the folder an item was copied or moved into, so the listing
            // shows the folder the user is in.
            presenter.loadFolder(currentPath);
        }
    }
}
