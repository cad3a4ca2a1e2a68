/*
 * Binds a task list screen to a GoogleTasksManager: the root is shown only when signed in without
 * a network error, and inside it a RecyclerView, a progress bar and an empty-state layout switch
 * by loading state and by whether the task list is empty, while an image view forwards clicks to
 * onRefreshClick. setListModel registers the manager as observed slot 0, and its property
 * notifications become dirty bits in onListModelChanged. executeBindings derives extra bits from
 * the values it reads so later masks pick the right branch, then applies only the view updates
 * whose inputs changed.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.y.task.GoogleTasksManager;

import java.util.List;

public class SpotifyListBindingImpl extends SpotifyListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ItemClickListener mClickListener;
    private final FrameLayout mboundView0;
    private final RecyclerView mboundView1;
    private final ProgressBar mboundView2;
    private final LinearLayout mboundView3;
    private final AppCompatImageView mboundView4;
    /**
     * Input bits: 0x1 manager replaced or any-field change, 0x2, 0x4, 0x8 and 0x10 for properties
     * 31, 37, 52 and 53, 0x20 full invalidate. Derived within a pass: 0x40 and 0x80 signed out or
     * in, 0x100 and 0x400 loading, 0x200 and 0x800 not loading.
     */
    private long mDirtyFlags = -1L;

    public SpotifyListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SpotifyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five view slots are mapped; 1 is the count of observed slots, the manager alone.
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each recognised fieldId sets its own bit and returns true; unknown ids return false and
     * schedule no rebind.
     */
    private boolean onListModelChanged(GoogleTasksManager listModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListModel(GoogleTasksManager listModel) {
        updateRegistration(0, listModel);
        this.mListModel = listModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setListModel((GoogleTasksManager) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListModelChanged((GoogleTasksManager) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoogleTasksManager listModel = mListModel;
        ItemClickListener androidxDatabindingViewBindingsToFragmentAndroidViewViewOnClickListener = null;
        List listModelTasks = null;
        boolean emptyViewFallback = false;
        boolean listModelIsTaskLoading;
        boolean visibilityHideIsTaskLoading;
        boolean listModelIsSignedIn;
        ItemAdapter listModelTaskAdapter;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x39 is 0x1|0x8|0x10|0x20, so loading state is reread for a new manager, properties
            // 52 or 53, or a full invalidate; a null manager counts as not loading.
            long loadingDirtyFlags = dirtyFlags & 0x39L;
            if (loadingDirtyFlags != 0) {
                if (listModel != null) {
                    listModelIsTaskLoading = listModel.isTaskLoading();
                } else {
                    listModelIsTaskLoading = false;
                }
                visibilityHideIsTaskLoading = !listModelIsTaskLoading;
                if (loadingDirtyFlags != 0) {
                    // 0x200/0x800 mark the not-loading branch, which needs the task list's emptiness below
                    if (visibilityHideIsTaskLoading) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                    }
                }
            } else {
                listModelIsTaskLoading = false;
                visibilityHideIsTaskLoading = false;
            }
            // 0x27 is 0x1|0x2|0x4|0x20, so properties 31 and 37 feed only the signed-in check; a
            // null manager counts as signed out.
            long signedInDirtyFlags = dirtyFlags & 0x27L;
            if (signedInDirtyFlags != 0) {
                if (listModel != null) {
                    listModelIsSignedIn = listModel.isSignedIn();
                } else {
                    listModelIsSignedIn = false;
                }
                if (signedInDirtyFlags != 0) {
                    if (listModelIsSignedIn) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                listModelIsSignedIn = false;
            }
            // 0x31 is 0x1|0x10|0x20: the task list and adapter are refetched for a new manager,
            // property 53 or a full invalidate.
            if ((dirtyFlags & 0x31L) != 0 && listModel != null) {
                listModelTasks = listModel.getTasks();
                listModelTaskAdapter = listModel.taskAdapter;
            } else {
                listModelTaskAdapter = null;
                listModelTasks = null;
            }
            // The click listener object is created once and retargeted; with a null manager the
            // local stays null, so the refresh view's listener is cleared below.
            if ((dirtyFlags & 0x21L) != 0 && listModel != null) {
                androidxDatabindingViewBindingsToFragmentAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ItemClickListener()) : mClickListener).setValue(listModel));
            }
        } else {
            listModelTaskAdapter = null;
            androidxDatabindingViewBindingsToFragmentAndroidViewViewOnClickListener = null;
            listModelIsTaskLoading = false;
            visibilityHideIsTaskLoading = false;
            listModelIsSignedIn = false;
        }
        boolean listModelTasksIsEmpty;
        boolean listVisible;
        // Runs only when the not-loading bits were just added, since emptiness matters only then.
        // A null task list counts as not empty, which keeps the list visible and the empty view
        // hidden.
        if ((dirtyFlags & 0xa00L) != 0) {
            if (listModel != null) {
                listModelTasks = listModel.getTasks();
            }
            if (listModelTasks != null) {
                listModelTasksIsEmpty = listModelTasks.isEmpty();
            } else {
                listModelTasksIsEmpty = false;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                listVisible = !listModelTasksIsEmpty;
            } else {
                listVisible = false;
            }
        } else {
            listVisible = false;
            listModelTasksIsEmpty = false;
        }
        // The root is visible only when signed in and the manager reports no network error; a null
        // manager leaves it hidden.
        boolean listModelSignedInListModelHasTask = (dirtyFlags & 0x80L) != 0 ? !(listModel != null ? listModel.isNetworkError() : false) : false;
        long rootDirtyFlags = dirtyFlags & 0x27L;
        if (rootDirtyFlags == 0 || !listModelIsSignedIn) {
            listModelSignedInListModelHasTask = false;
        }
        long contentDirtyFlags = dirtyFlags & 0x39L;
        boolean emptyViewVisible;
        // Example: not loading with an empty list gives list hidden and empty view shown; not
        // loading with tasks gives the reverse; while loading both are hidden and the progress
        // bar, driven by mask 0x29, is shown.
        if (contentDirtyFlags != 0) {
            if (!visibilityHideIsTaskLoading) {
                listVisible = false;
            }
            emptyViewVisible = visibilityHideIsTaskLoading ? listModelTasksIsEmpty : emptyViewFallback;
        } else {
            emptyViewVisible = false;
            listVisible = false;
        }
        if (rootDirtyFlags != 0) {
            com.calnodex.edgeaction.binding.ViewBindings.setVisible(this.mboundView0, listModelSignedInListModelHasTask);
        }
        if (contentDirtyFlags != 0) {
            com.calnodex.edgeaction.binding.ViewBindings.setVisible(this.mboundView1, listVisible);
            com.calnodex.edgeaction.binding.ViewBindings.setVisible(this.mboundView3, emptyViewVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The adapter and task list are handed to the RecyclerView together in one call.
            com.calnodex.edgeaction.binding.RecyclerViewBindings.setItems(this.mboundView1, listModelTaskAdapter, listModelTasks);
        }
        // 0x29 is 0x1|0x8|0x20, so property 52 updates the progress bar without touching the root
        // or the list items.
        if ((dirtyFlags & 0x29L) != 0) {
            com.calnodex.edgeaction.binding.ViewBindings.setVisible(this.mboundView2, listModelIsTaskLoading);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView4.setOnClickListener(androidxDatabindingViewBindingsToFragmentAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone passes every input mask, so the next pass recomputes all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public static class ItemClickListener implements android.view.View.OnClickListener{
        private GoogleTasksManager value;
        /**
         * Returns null for a null target so callers pass the result straight to
         * setOnClickListener; onClick relies on a stored target.
         */
        public ItemClickListener setValue(GoogleTasksManager value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        public void onClick(android.view.View arg0){
            this.value.onRefreshClick(arg0);
        }
    }
}
