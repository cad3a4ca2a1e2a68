/*
 * Shows a three-column grid of images listed in a Firebase database. When the user taps one, it
 * downloads that file from Firebase Storage into the app cache and finishes the host activity with
 * RESULT_OK and the file's path. createView binds the views and builds the adapter, and building
 * the adapter starts the database fetch. onItemClick starts the download and passes this fragment
 * as both the success and the failure listener. The downloading flag and the snackbar are shared
 * across onItemClick, the progress listener, onFailure and onDownloadComplete, which allows one
 * download at a time. createDownloadFile sets imagePath before the result Intent reads it.
 */
package com.calnodex.edgeaction.ui.gallery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.EdgeStateAdapter;
import com.calnodex.edgeaction.adapter.EdgeListCallback;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.external.storage.FirebaseHelper;
import com.calnodex.edgeaction.external.database.FirebaseDatabaseHelper;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.model.firebase.FirebaseImage;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppGalleryFragment extends BaseGalleryFragment
        implements EdgeListCallback, OnFailureListener, OnSuccessListener {
    private EdgeStateAdapter imageAdapter;

    @BindView(R.id.rvFirebaseImage)
    RecyclerView mRvFirebaseImage;
    @BindView(R.id.progressFrameLayout)
    ProgressFrameLayout mProgressFrameLayout;

    private FirebaseHelper firebaseHelper;
    private Snackbar snackbar;
    /**
     * Set when a tap starts a download and reset by onFailure, onDownloadComplete or an early
     * exit; onItemClick ignores taps while it is true.
     */
    private boolean downloading;
    /**
     * Absolute path of the file the current download writes to; set in createDownloadFile and
     * returned to the caller in onDownloadComplete.
     */
    private String imagePath;


    public AppGalleryFragment() {
        this.firebaseHelper = FirebaseHelper.getInstance();
        downloading = false;
    }

    @Override
    protected void onLoadData() {

    }

    /**
     * Kept across createView calls so the layout is inflated only once per fragment instance,
     * though the views are rebound and a new adapter is built on every call.
     */
    View rootView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_theme_default_gallery, container, false);
        }
        ButterKnife.bind(this, rootView);
        initViews();
        setupRecyclerView();
        return rootView;
    }

    public void initViews() {
    }

    public void setupRecyclerView() {
        // The adapter starts with an empty list; the grid is filled later by the database listener
        // in loadImages.
        imageAdapter = new EdgeStateAdapter(getContext(), new ArrayList<>(), 12);
        imageAdapter.setListener(this);
        mRvFirebaseImage.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mRvFirebaseImage.setAdapter(imageAdapter);
        loadImages();
    }

    private void loadImages() {
        mProgressFrameLayout.showLoading();
        // Each child of the snapshot that maps to a FirebaseImage becomes a grid item, and other
        // children are skipped. An empty result still swaps the loading view for an empty grid. On
        // cancellation the error is only logged, so the loading view stays on screen.
        FirebaseDatabaseHelper.getInstance().fetchImages(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<Object> images = new ArrayList<>();
                for (DataSnapshot item : dataSnapshot.getChildren()) {
                    FirebaseImage image = item.getValue(FirebaseImage.class);
                    if (image != null) {
                        images.add(image);
                    }
                }
                mProgressFrameLayout.showContent();
                imageAdapter.setItems(images);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Logger.logError("Get image from firebase failed. " + databaseError.getMessage());
            }
        });
    }

    @Override
    public String getTabTitle() {
        return AppUtils.getString(R.string.background_tab_firebase);
    }

    @Override
    public void finishScene() {
        getActivity().finish();
    }

    @Override
    public void onSuccess(Object taskSnapshot) {
        // The fragment implements OnSuccessListener without a type argument, so the snapshot
        // arrives as Object and is cast back to the download snapshot registered in onItemClick.
        onDownloadComplete((FileDownloadTask.TaskSnapshot) taskSnapshot);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        // Only one download at a time
        if (downloading) {
            Logger.logInfo("Downloading.. ignore");
            return;
        }
        List<Object> items = imageAdapter.getItems();
        // position indexes the adapter's current items, and every one of them was added by
        // loadImages as a FirebaseImage.
        FirebaseImage image = (FirebaseImage) items.get(position);
        StorageReference child = firebaseHelper.getStorageReference(image.getStoragePath());
        try {
            // The snackbar stays open until onFailure or onDownloadComplete dismisses it, and the
            // progress listener rewrites its text in the meantime.
            this.snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Downloading ...", Snackbar.LENGTH_INDEFINITE);
            this.snackbar.show();
            // The flag is set before the file is created so a second tap is ignored; the null-file
            // exit and the IOException handler both reset it.
            this.downloading = true;
            File downloadFile = createDownloadFile();
            if (downloadFile == null) {
                Logger.logError("Can't create download file. ");
                this.downloading = false;
                return;
            }
            firebaseHelper.download(child, downloadFile, this, this)
                    .addOnProgressListener(new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
                            // Bytes received as a percentage, truncated to an int; for example,
                            // 512 of 2048 bytes gives 25.0, which is shown as "Downloading 25%".
                            double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                            int currentProgress = (int) progress;
                            // The snackbar is null once the download has finished or failed, and a
                            // progress event arriving after that changes nothing.
                            if (snackbar != null) {
                                snackbar.setText(String.format("Downloading %d%%", currentProgress));
                            }
                        }
                    });
        } catch (IOException e) {
            Logger.logError("Exception cmnr. " + e.getMessage());
            this.downloading = false;
        }
    }

    @Override
    public void onFailure(Exception e) {
        Logger.logError("Download file from storage failed. " + e.getMessage());
        // Clearing the flag lets the user tap another image, and nulling the snackbar stops the
        // progress listener from touching the dismissed bar.
        this.downloading = false;
        if (this.snackbar != null) {
            this.snackbar.dismiss();
            this.snackbar = null;
        }
    }

    public void onDownloadComplete(FileDownloadTask.TaskSnapshot snapshot) {
        this.downloading = false;
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        Intent data = new Intent();
        data.putExtra("INTENT_KEY_IMAGE_PATH", this.imagePath);
        // The result is set before finish so the launching activity receives the path under
        // "INTENT_KEY_IMAGE_PATH".
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    protected void onSceneDestroy() {

    }

    // Recreates the cache folder and an empty target file; returns null on failure.
    private File createDownloadFile() {
        App app = App.getInstance();
        // Downloads go into a ".EdgeAction" folder under the app cache. An existing folder is
        // deleted first, and isDirectory covers the case where mkdir returns false because the
        // folder is still there.
        File downloadDir = new File(app.getCacheDir(), ".EdgeAction");
        if (downloadDir.exists()) {
            downloadDir.delete();
        }
        boolean success = downloadDir.mkdir() || downloadDir.isDirectory();
        Logger.logInfo("Mkdir result: " + success);
        if (!success) {
            return null;
        }
        // The file is named by System.currentTimeMillis, so each download gets a fresh name in the
        // folder.
        this.imagePath = downloadDir.getAbsolutePath() + File.separator + System.currentTimeMillis();
        File file = new File(this.imagePath);
        try {
            // createNewFile returns false when a file with that name already exists; that case is
            // treated as a failure, the same as an IOException.
            boolean created = file.createNewFile();
            if (!created) {
                return null;
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
