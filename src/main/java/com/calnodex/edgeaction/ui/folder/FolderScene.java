/*
 * A folder picker built on the files panel's presenter. initLayout wires the path label, two
 * buttons and the list, attaches this scene as the presenter's view, then asks for the first
 * folder. Every move goes through presenter.loadFolder, and results come back through the
 * FileMainView callbacks. currentPath, set only in setCurrentPath, is what the up and choose
 * buttons work from. Only taps on directories navigate; files are listed but do nothing.
 */
package com.calnodex.edgeaction.ui.folder;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.storage.FileItem;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_my_file.main.FileMainPresenter;
import com.calnodex.edgeaction.view.edge_my_file.main.FileMainView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a folder, starting from INIT_FOLDER_KEY: a tap opens a folder, back goes up,
 * and "choose" returns the folder shown under NEW_FOLDER.
 */
public class FolderScene extends BaseActivity implements FileMainView, OnItemClickListener, View.OnClickListener {

    /**
     * Intent extra key for the starting folder path; the extra may be absent.
     */
    public static final String INIT_FOLDER_KEY = "INIT_FOLDER_KEY";
    /**
     * Result extra key that carries the chosen folder's path.
     */
    public static final String NEW_FOLDER = "NEW_FOLDER";

    private TextView tvPath;
    private View btnGoBack;
    private View btnSelect;
    private ItemListAdapter adapter;
    private FileMainPresenter presenter;
    /**
     * The last path reported through setCurrentPath, and null until that first runs.
     */
    private String currentPath;

    @Override
    protected void initLayout() {
        setContentView(R.layout.scene_folder);
        AppUtils.setupToolbar(this, v -> finish());
        tvPath = findViewById(R.id.tvPath);
        btnGoBack = findViewById(R.id.btnGoBack);
        btnSelect = findViewById(R.id.btnDone);
        btnGoBack.setOnClickListener(this);
        btnSelect.setOnClickListener(this);

        // Starts empty; showFiles fills it.
        adapter = new ItemListAdapter(new ArrayList<>(), 17);
        adapter.setListener(this);
        RecyclerView rvFolder = findViewById(R.id.rvFolder);
        rvFolder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvFolder.setAdapter(adapter);

        // The view is attached before the first loadFolder, because results arrive through this
        // scene's callbacks.
        presenter = ViewFactory.getInstance().createMyFileView();
        presenter.attachView(this);

        // A folder that is not there yet (the default save folder) starts the walk at the storage
        // root instead.
        String initFolder = getIntent().getStringExtra(INIT_FOLDER_KEY);
        // Null covers a missing extra. isDirectory is false for both a missing path and a plain
        // file, so either case falls back to the storage root.
        if (initFolder == null || !new File(initFolder).isDirectory()) {
            initFolder = Environment.getExternalStorageDirectory().getPath();
        }
        presenter.loadFolder(initFolder);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onClick(View view) {
        if (view == btnGoBack) {
            // Goes up one level from the folder on screen, for example
            // /storage/emulated/0/Download to /storage/emulated/0.
            presenter.loadFolder(new File(currentPath).getParent());
        } else if (view == btnSelect) {
            // Returns the folder being shown, not a tapped item, so the user opens a folder before
            // choosing it.
            setResult(RESULT_OK, new Intent().putExtra(NEW_FOLDER, currentPath));
            finish();
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
        // The position indexes the adapter's current list, which is the one last passed to
        // showFiles.
        FileItem item = (FileItem) adapter.getItems().get(position);
        if (item.isDirectory()) {
            presenter.loadFolder(item.getPath());
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {
    }

    @Override
    public void showFiles(List<Object> files) {
        // A null list means the folder could not be read: a toast appears and the previous listing
        // stays on screen.
        if (files == null) {
            Toast.makeText(this, R.string.folder_unreadable, Toast.LENGTH_SHORT).show();
        } else {
            adapter.setItems(files);
        }
    }

    @Override
    public void setCurrentPath(String path) {
        currentPath = path;
        tvPath.setText(path);
    }

    @Override
    public void showStorageView() {
        // Reuses the unreadable-folder message and leaves the list unchanged.
        Toast.makeText(this, R.string.folder_unreadable, Toast.LENGTH_SHORT).show();
    }
}
