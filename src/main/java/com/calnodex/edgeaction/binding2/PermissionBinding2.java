/*
 * Binds a permission layout that declares no variables and watches no observables. setVariable
 * rejects every id, onFieldChange reports nothing handled, and executeBindings only clears the
 * dirty bit. The binding's work is finding the request button by id and the action container by
 * tag and handing both to ActionBarBinding.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.R;

public class PermissionBinding2 extends ActionBarBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private long mDirtyFlags = -1L;

   static {
      // The request button is found by id in slot 1, so its tag is never cleared.
      viewsWithIds.put(R.id.btnRequestPermission, 1);
   }

   private PermissionBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // 0 local fields means no observable is ever registered.
      super(bindingComponent, view, 0, (AppCompatButton)bindings[1], (LinearLayout)bindings[0]);
      this.actionContainer.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   public PermissionBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
     return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object input, int fieldId) {
      boolean processed = false;
      return processed;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 1 is the only flag in use, and executeBindings clears it without touching any view.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
