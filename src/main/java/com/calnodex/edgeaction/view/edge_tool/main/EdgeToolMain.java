/*
 * Shows quick tools in a two-column grid, reloads them from onToolChanged, and routes taps and
 * long presses to each tool. setupRecycler registers this page with ToolManager and starts the
 * SettingsObserver; onDestroy undoes both. Every load passes through showTools, which swaps the
 * QuickTool entries in PermissionCallbackRegistry so that it holds the tools now shown, keyed by
 * their request codes. Some clicks run a tool directly, while others are wrapped in an
 * ActionCallback handed to appComponents.sendCommand.
 */
package com.calnodex.edgeaction.view.edge_tool.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.data.ToolManager;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.quicktool.QuickTool;
import com.calnodex.edgeaction.receiver.SettingsObserver;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.ui.edge_setting_tool.ToolChangeListener;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.feature.base.PermissionPage;

import java.util.ArrayList;
import java.util.List;

public class EdgeToolMain extends PermissionPage implements ToolView,
        OnItemClickListener, ToolChangeListener {
    @BindView(R.id.rvTool)
    RecyclerView mRvTool;

    private View rootView;
    private ToolPresenter presenter;
    private ToolManager toolManager = ToolManager.getInstance();
    private ItemListAdapter adapter;
    private SettingsObserver settingsObserver;
    /**
     * This edge id is forwarded to EdgeSettingScene under the EDGE_ID_KEY extra when a tool lacks
     * data.
     */
    private int edgeId;

    public EdgeToolMain(Context context, int edgeId) {
        super(context);
        // The no-argument Handler is tied to the looper of the thread running this constructor.
        settingsObserver = new SettingsObserver(this.context, new Handler());
        this.edgeId = edgeId;
    }

    /**
     * Registers each QuickTool currently in the adapter under its own request code and skips any
     * item that is not a tool.
     */
    private void registerTools() {
        final List<Object> items = adapter.getItems();
        if (!items.isEmpty()) {
            for (Object item : items) {
                if (item instanceof QuickTool) {
                    final QuickTool tool = (QuickTool) item;
                    PermissionCallbackRegistry.getInstance().addCallback(tool.getRequestCode(), tool);
                }
            }
        }
    }

    /**
     * Mirrors registerTools, removing the same request-code and tool pair for each QuickTool in
     * the adapter.
     */
    private void unregisterTools() {
        final List<Object> items = adapter.getItems();
        if (!items.isEmpty()) {
            for (Object item : items) {
                if (item instanceof QuickTool) {
                    final QuickTool tool = (QuickTool) item;
                    PermissionCallbackRegistry.getInstance().removeCallback(tool.getRequestCode(), tool);
                }
            }
        }
    }

    @Override
    public View onCreateView(ViewGroup container) {
        // The first inflated view is reused, but the binding, presenter, observer registration and
        // adapter are set up again on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_tool, container, false);
        }

        ButterKnife.bind(this, rootView);
        initPresenter();
        setupRecycler();

        return rootView;
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long id) {
        // The click is ignored unless the reported id still matches the holder's item id.
        if (viewHolder.getItemId() == id) {
            final Object item = adapter.getItems().get(position);
            if (item instanceof QuickTool) {
                final QuickTool tool = (QuickTool) item;
                // A tool that is missing data opens the edge settings screen instead of running.
                // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
                if (tool.isMissingData()) {
                    appComponents.sendCommand(0, new ActionCallback() {
                        @Override
                        public void onAction() {
                            final Intent intent = new Intent(context, EdgeSettingScene.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("EDGE_ID_KEY", edgeId);
                            AppUtils.startActivityWithSlideAnimation(context, intent);
                        }
                    });
                } else {
                    // Tools with a toggle state run through sendCommand; all others run their
                    // onClick at once.
                    if (tool.hasToggleState()) {
                        appComponents.sendCommand(0, new ActionCallback() {
                            @Override
                            public void onAction() {
                                tool.onClick();
                            }
                        });
                    } else {
                        tool.onClick();
                    }
                }
            }
        }
    }

    @Override
    public void showTools(List<Object> items) {
        // The order matters. The old items are unregistered before setItems replaces them, and the
        // new ones are registered afterwards, so tools that left the list no longer receive
        // permission results.
        unregisterTools();
        adapter.setItems(items);
        registerTools();
    }

    @Override
    public void onToolChanged() {
        presenter.loadTools();
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long id) {
        if (viewHolder.getItemId() == id) {
            final Object item = adapter.getItems().get(position);
            if (item instanceof QuickTool) {
                final QuickTool tool = (QuickTool) item;
                // Tools with a settings screen take the long press through sendCommand; the rest
                // handle it immediately.
                if (tool.hasSettingsScreen()) {
                    appComponents.sendCommand(0, new ActionCallback() {
                        @Override
                        public void onAction() {
                            tool.onLongClick();
                        }
                    });
                } else {
                    tool.onLongClick();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // stop listening to settings changes
        toolManager.removeTool(this);
        settingsObserver.unregister();
    }

    /**
     * The page itself requests no permissions: it has a null rationale, code 0 and an empty list.
     * Per-tool request codes come from each QuickTool instead.
     */
    @Override
    public String permissionRationale() {
        return null;
    }

    @Override
    public int requestCode() {
        return 0;
    };

    @Override
    public String[] requiredPermissions() {
        return new String[]{};
    }

    public void initPresenter() {
        presenter = ViewFactory.getInstance().createToolView();
        presenter.attachView(this);
    }

    /**
     * Registration with ToolManager and the observer happens before the adapter exists. loadTools
     * must come last because it calls back into showTools, which reads and refills the adapter.
     */
    public void setupRecycler() {
        // start listening to settings changes
        toolManager.addTool(this);
        settingsObserver.register();

        mRvTool.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        // With a fixed size, the RecyclerView skips re-measuring itself when the adapter contents
        // change.
        mRvTool.setHasFixedSize(true);
        adapter = new ItemListAdapter(new ArrayList<>(), 3);
        adapter.setListener(this);
        mRvTool.setAdapter(adapter);

        presenter.loadTools();
    }
}
