/*
 * Binds a tasks manager to a screen with a task-list RecyclerView, a progress bar and two included
 * layouts, one for login and one for network state. setTaskManager registers the manager as
 * observable slot 0; its property changes become bits 1 to 16 in onViewModelChanged, and
 * invalidateAll sets bit 32 and also invalidates both included bindings. executeBindings picks
 * which values to read from the stored bits, adds temporary bits of its own (64 and above) to
 * carry the sign-in, loading and list decisions between steps, then updates the views and runs the
 * included bindings' own passes.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.y.task.GoogleTasksManager;
import com.calnodex.edgeaction.adapter2.ItemAdapter;

import java.util.List;

public class TaskSettingBinding extends CardBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        // Five binding slots; the root in slot 0 includes the login layout into slot 3 and the
        // network layout into slot 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0,
                new String[]{"layout_task_setting_login", "layout_task_setting_nework"},
                new int[]{3, 4},
                new int[]{R.layout.layout_task_setting_login, R.layout.layout_task_setting_nework});
        viewIdMap = null;
    }

    private final AccountButtonBinding loginBinding;
    private final FrameLayout rootLayout;
    private final AbstractItemBinding networkBinding;
    private final RecyclerView recyclerView;
    private final ProgressBar progressBar;
    private long dirtyFlags;

    public TaskSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private TaskSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginBinding = (AccountButtonBinding) bindings[3];
        // Included layouts arrive as their own bindings and are registered as children of this
        // one.
        setContainedBinding(this.loginBinding);
        this.networkBinding = (AbstractItemBinding) bindings[4];
        setContainedBinding(this.networkBinding);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onViewModelChanged(GoogleTasksManager model, int mask) {
        if (mask == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        // Property ids 31, 50 and 37 set bits 2, 4 and 8, which feed the visibility mask 47; id 51
        // sets bit 16, which feeds only the list mask 49.
        if (mask == 31) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        if (mask == 50) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        if (mask == 37) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        if (mask == 51) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTaskManager(GoogleTasksManager item) {
        // Registering first lets the manager's property changes reach onFieldChange; a null
        // manager unregisters slot 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setTaskManager((GoogleTasksManager) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((GoogleTasksManager) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GoogleTasksManager item = this.item;
        List taskLists = null;
        boolean isSignedIn = false;
        boolean isListLoading = false;
        boolean isNetworkOkay = false;
        boolean visible = false;
        boolean visibleInverse = false;
        boolean visibleIfLoading = false;
        ItemAdapter listAdapter = null;

        if ((dirtyFlags & 63L) != 0L) {
            // 49 = 1|16|32: the list and adapter are read only for a new manager, property 51 or a
            // full rebind.
            if ((dirtyFlags & 49L) != 0L && item != null) {
                taskLists = item.getTaskLists();
                listAdapter = item.listAdapter;
            }

            // 47 = 1|2|4|8|32: sign-in state is read for every change except property 51 alone.
            if ((dirtyFlags & 47L) != 0L) {
                if (item != null) {
                    isSignedIn = item.isSignedIn();
                }
                if ((dirtyFlags & 47L) != 0L) {
                    if (isSignedIn) {
                        // Bits from 64 up live only in this local copy and steer later steps of
                        // the pass; 128 and 8192 mean signed in.
                        dirtyFlags |= 128L;
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 4096L;
                    }
                }
            }
        }

        // 8320 = 128|8192, so loading state is read only when signed in; signed out, isListLoading
        // stays false.
        if ((dirtyFlags & 8320L) != 0L) {
            if (item != null) {
                isListLoading = item.isListLoading();
            }
            if ((dirtyFlags & 128L) != 0L) {
                visibleInverse = !isListLoading;
            }
        }

        if ((dirtyFlags & 47L) != 0L) {
            // Signed out forces both decisions false, so neither the list nor the progress bar can
            // show.
            if (!isSignedIn) {
                visibleInverse = false;
            }
            if (!isSignedIn) {
                isListLoading = false;
            }
            if ((dirtyFlags & 47L) != 0L) {
                if (visibleInverse) {
                    // 2048 marks the list as a candidate to show and 512 marks loading; 2560 below
                    // is their union.
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            if ((dirtyFlags & 47L) != 0L) {
                if (isListLoading) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
        }

        // The network flag is read only if one of the views might show; otherwise isNetworkOkay
        // stays false and both results below are false anyway.
        if ((dirtyFlags & 2560L) != 0L) {
            boolean isNetworkError = false;
            if (item != null) {
                isNetworkError = item.isNetworkError();
            }
            isNetworkOkay = !isNetworkError;
        }

        // The list shows when signed in and idle, the progress bar when signed in and loading;
        // both stay hidden on a network error.
        if ((dirtyFlags & 47L) != 0L) {
            // Example: signed in and loading with no network error sets 128, 8192, 1024 and 512;
            // 512 triggers the network read, so visibleIfLoading is true and visible false,
            // showing the progress bar and hiding the list.
            if (isListLoading) {
                visibleIfLoading = isNetworkOkay;
            }
            if (visibleInverse) {
                visible = isNetworkOkay;
            }
        }

        // 33 = 1|32: the included bindings receive the manager only when it is replaced or on a
        // full rebind.
        if ((dirtyFlags & 33L) != 0L) {
            this.loginBinding.setAccount(item);
            this.networkBinding.setItem(item);
        }
        if ((dirtyFlags & 47L) != 0L) {
            ViewBindings.setVisible(this.recyclerView, visible);
            ViewBindings.setVisible(this.progressBar, visibleIfLoading);
        }
        if ((dirtyFlags & 49L) != 0L) {
            RecyclerViewBindings.setItems(this.recyclerView, listAdapter, taskLists);
        }
        // Included bindings run their own pass every time, whatever bits are set here.
        ViewDataBinding.executeBindingsOn(this.loginBinding);
        ViewDataBinding.executeBindingsOn(this.networkBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (this.loginBinding.hasPendingBindings()) {
            return true;
        }
        if (this.networkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        // Invalidating the includes as well makes the next pass refresh them fully too.
        this.loginBinding.invalidateAll();
        this.networkBinding.invalidateAll();
        requestRebind();
    }
}
