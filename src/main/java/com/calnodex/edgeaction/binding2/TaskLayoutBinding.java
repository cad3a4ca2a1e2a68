/*
 * Binds a vertical container that includes three child layouts and passes a single
 * GoogleTasksManager model down to each of them. Its own dirtyFlags use bit 1 for a model change
 * and bit 2 for a full invalidation. Pending-work checks and invalidation are both forwarded to
 * the child bindings. executeBindings hands the model to the children when either bit is set, and
 * then always runs each child's pending bindings, so a parent pass also flushes child changes.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.y.task.GoogleTasksManager;

public class TaskLayoutBinding extends AltModelBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout root;
    private final ModelBaseBinding loginLayout;
    private final SpotifyListBinding contentLayout;
    private final TaskNetworkBinding networkLayout;
    private long dirtyFlags = -1L;

    static {
        // The includes are declared inside slot 0, the root, and each layout name is paired with
        // its slot (1 to 3) and its layout resource; mapBindings puts the child bindings in those
        // slots.
        sIncludes.setIncludes(0, new String[]{"layout_task_login", "layout_task_content", "layout_task_network"}, new int[]{1, 2, 3}, new int[]{R.layout.layout_task_login, R.layout.layout_task_content, R.layout.layout_task_network});
        sViewsWithIds = null;
    }

    public TaskLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private TaskLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, 1);
        this.loginLayout = (ModelBaseBinding) os[1];
        // Links each child to this parent, so a rebind request from a child is routed through this
        // binding.
        setContainedBinding(this.loginLayout);
        this.root = (LinearLayout) os[0];
        this.root.setTag(null);
        this.contentLayout = (SpotifyListBinding) os[2];
        setContainedBinding(this.contentLayout);
        this.networkLayout = (TaskNetworkBinding) os[3];
        setContainedBinding(this.networkLayout);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first, under the lock, and then each child in turn, so the layout
        // reports pending work while any child has some.
        if (this.loginLayout.hasPendingBindings()) {
            return true;
        } else if (this.contentLayout.hasPendingBindings()) {
            return true;
        } else if (this.networkLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Children are invalidated too, so a full pass redraws every included layout and not just
        // the model hand-off.
        this.loginLayout.invalidateAll();
        this.contentLayout.invalidateAll();
        this.networkLayout.invalidateAll();
        requestRebind();
    }

    private boolean onChangeItem(GoogleTasksManager model, int fieldId) {
        // Only id 0, a change of the whole object, sets bit 1; for any other property id the model
        // is not handed down again.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setModel((GoogleTasksManager) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((GoogleTasksManager) object, fieldId);
    }

    @Override
    public void setModel(GoogleTasksManager Model) {
        // Registers the model under local field 0, the only slot onFieldChange accepts.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoogleTasksManager model = this.model;
        // the same model is handed to all three included layouts
        if ((dirtyFlags & 3) != 0) {
            this.loginLayout.setModel(model);
            this.contentLayout.setListModel(model);
            this.networkLayout.setItem(model);
        }
        // These calls run on every pass, even when neither bit is set, so children with their own
        // pending changes are executed within the parent's pass.
        ViewDataBinding.executeBindingsOn(this.loginLayout);
        ViewDataBinding.executeBindingsOn(this.contentLayout);
        ViewDataBinding.executeBindingsOn(this.networkLayout);
    }
}
