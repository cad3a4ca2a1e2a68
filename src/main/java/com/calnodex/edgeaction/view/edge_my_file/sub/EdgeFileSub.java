/*
 * Shows details of a selected file, and shows a permission panel while the required permissions
 * are missing. Building the view binds the widgets, registers the page for permission results and
 * listener events, and shows or hides the permission panel from the current permission state. A
 * selection starts a background task: it switches the info area to loading, computes the size text
 * off the main thread, then fills in name, size, date and path. onDestroy removes both
 * registrations that registerListeners added, under the same request code.
 */
package com.calnodex.edgeaction.view.edge_my_file.sub;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.IconTypeMapper;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.popup.SelectionListener;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.storage.FileItem;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.PermissionRequester;

public class EdgeFileSub extends AdPage implements SelectionListener, PermissionResultListener, FileInfoView {
    @BindView(R.id.infoLayout)
    ProgressFrameLayout mInfoLayout;
    @BindView(R.id.permissionLayout)
    View mPermissionLayout;
    @BindView(R.id.tvFileModified)
    TextView mTvFileModified;
    @BindView(R.id.tvFileName)
    TextView mTvFileName;
    @BindView(R.id.tvFilePath)
    TextView mTvFilePath;
    @BindView(R.id.tvFileSize)
    TextView mTvFileSize;

    private View rootView;

    public EdgeFileSub(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // The view is inflated only once and cached. Later calls reuse it but still rebind and
        // re-register, so each call to onCreateView repeats the binding and listener setup.
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.sub_file, parent, false);
        }
        ButterKnife.bind(this, this.rootView);
        // Runs the empty onViewReady hook after the views are bound and before any listener is
        // registered.
        onViewReady();
        registerListeners();
        return this.rootView;
    }

    @Override
    public void onPermissionsGranted(int requestCode, String[] perms) {
        // 8 is View.GONE, so a granted request hides the permission panel. The denied branch below
        // sets 0, View.VISIBLE, to show the panel again.
        this.mPermissionLayout.setVisibility(8);
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
        this.mPermissionLayout.setVisibility(0);
    }

    @Override
    public void onSelected(FileItem fileItem) {
        // Each selection starts its own task, and the page itself is passed as the FileInfoView
        // that receives the loading state and the result.
        new LoadFileInfoTask(fileItem, this).execute(new Void[0]);
    }

    @Override
    public void showLoading() {
        this.mInfoLayout.setVisibility(0);
        this.mInfoLayout.showLoading();
    }

    @Override
    public void showFileInfo(FileItem fileItem, String fileSize) {
        this.mTvFileName.setText(fileItem.getName());
        this.mTvFileSize.setText(fileSize);
        this.mTvFileModified.setText(fileItem.getModifiedDate());
        this.mTvFilePath.setText(fileItem.getPath());
        this.mInfoLayout.showContent();
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        // The request code, permissions and rationale all come from the page's permission
        // settings. The outcome comes back through the registry to onPermissionsGranted or
        // onPermissionsDenied.
        PermissionRequester.requestPermissions(this.context, getPermissionPage().requestCode(), getPermissionPage().requiredPermissions(), getPermissionPage().permissionRationale());
    }

    @Override
    public void onDestroy() {
        PermissionCallbackRegistry.getInstance().removeCallback(getPermissionPage().requestCode(), this);
        IconTypeMapper.getInstance().removeListener(this);
    }

    public void onViewReady() {
    }

    public void registerListeners() {
        PermissionCallbackRegistry.getInstance().addCallback(getPermissionPage().requestCode(), this);
        IconTypeMapper.getInstance().addListener(this);
        // Sets the first panel state: the panel is hidden only when every required permission is
        // already held.
        if (AppPermission.hasAllPermissions(getPermissionPage().requiredPermissions())) {
            this.mPermissionLayout.setVisibility(8);
        } else {
            this.mPermissionLayout.setVisibility(0);
        }
    }

    @Override
    public String title() {
        return AppUtils.getString(R.string.sub_title_file_edge);
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread, so getSizeText is the only step done off the UI thread.
     */
    private static class LoadFileInfoTask extends AsyncTask<Void, Void, String> {
        FileItem fileItem;
        FileInfoView view;

        LoadFileInfoTask(FileItem fileItem, FileInfoView view) {
            this.fileItem = fileItem;
            this.view = view;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return this.fileItem.getSizeText();
        }

        @Override
        protected void onPostExecute(String result) {
            this.view.showFileInfo(this.fileItem, result);
        }

        @Override
        protected void onPreExecute() {
            this.view.showLoading();
        }
    }
}
