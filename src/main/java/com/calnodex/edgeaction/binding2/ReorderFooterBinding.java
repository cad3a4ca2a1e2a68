/*
 * Binds a ReorderFragment to a footer layout so that tapping its button calls the fragment's
 * onConfirmClick. setFragment stores the fragment, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then attaches or clears the button's click listener. The fragment is not
 * observed, so no change inside it triggers a rebind by itself.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.ui.reorder.ReorderFragment;
import com.google.android.material.button.MaterialButton;

public class ReorderFooterBinding extends ReorderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // rvEdge has an id but no binding expression. Its array index 2 is passed to the
        // superclass as the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvEdge, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final MaterialButton button;
    /**
     * Created on the first bind with a non-null fragment and reused after that; rebinding only
     * changes which fragment it forwards to.
     */
    private ReorderFooterBinding.ReorderClickListener mClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ReorderFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private ReorderFooterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has nothing to handle and always
        // returns false.
        super(bindingComponent, view, 0
            , (RecyclerView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button = (MaterialButton) bindings[1];
        this.button.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and bit 0x1 a new fragment; the 0x3 mask in
                // executeBindings reacts to either one.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable ReorderFragment Model) {
        this.reorderModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setFragment((ReorderFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReorderFragment Model = reorderModel;
        ReorderClickListener modelOnConfirmClickAndroi = null;
        // A null fragment leaves the listener null, which removes any previous click handler from
        // the button.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Model != null) {
                // read model::onConfirmClick(android.view.View)
                if(mClickListener == null) {
                    mClickListener = new ReorderFooterBinding.ReorderClickListener();
                }
                modelOnConfirmClickAndroi = mClickListener.withItem(Model);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(modelOnConfirmClickAndroi);
        }
    }
    // Listener Stub Implementations
    public static class ReorderClickListener implements android.view.View.OnClickListener{
        private ReorderFragment item;

        public ReorderClickListener withItem(ReorderFragment item){
            this.item = item;
            // A null fragment gives a null listener, so no listener is attached when there is no
            // fragment to call.
            return item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.onConfirmClick(arg0);
        }
        }
}
