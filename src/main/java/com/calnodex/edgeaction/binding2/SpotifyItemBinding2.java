/*
 * Shows the root layout only while SpotifyPlayer.getConnectionState returns 4, and hides it
 * otherwise. setViewModel registers the player at local field 0. A model replacement sets bit 1, a
 * change to field 19 sets bit 2 and invalidateAll sets bit 4, and any of these makes
 * executeBindings recompute the visibility.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public class SpotifyItemBinding2 extends SpotifyBinding2 {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   /**
    * No view is found by id, and the root is the single bound view.
    */
   private static final SparseIntArray viewsWithIds = null;
   private long mDirtyFlags = -1L;
   private final LinearLayout mRootLayout;

   public SpotifyItemBinding2(DataBindingComponent bindingComponent, View root) {
      // 1 slot, holding the root layout.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
   }

   private SpotifyItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1);
      this.mRootLayout = (LinearLayout)bindings[0];
      this.mRootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Any id other than 0 or 19 returns false and causes no rebind.
    */
   private boolean updateDirtyFlags(SpotifyPlayer input, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else if(fieldId == 19) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setViewModel(SpotifyPlayer viewModel) {
      this.updateRegistration(0, viewModel);
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(60);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
     if (60 == variableId) {
       setViewModel((SpotifyPlayer) variable);
       return true;
     }
     return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object input, int fieldId) {
      boolean processed = false;
      switch(localFieldId) {
      case 0:
         processed = this.updateDirtyFlags((SpotifyPlayer)input, fieldId);
         break;
      default:
         processed = false;
      }

      return processed;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0L;
      synchronized(this) {
         // The snapshot is taken and cleared under the lock, so a state change during the pass
         // triggers another one.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      boolean visible = false;
      SpotifyPlayer vm = this.mViewModel;
      // 7 is 4|2|1, so any pending bit recomputes visibility.
      if((7L & dirtyFlags) != 0L) {
         int connectionState = 0;
         boolean inStateFour;
         if(vm != null) {
            connectionState = vm.getConnectionState();
         }

         // A state of 4 makes the root visible, and a state of 3 hides it. A null player leaves
         // connectionState at 0, which also hides it.
         if(connectionState == 4) {
            inStateFour = true;
         } else {
            inStateFour = false;
         }

         visible = inStateFour;
      }

      if((7L & dirtyFlags) != 0L) {
         ViewBindings.setVisible(this.mRootLayout, visible);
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
         // 4 is inside mask 7, so the next pass sets the visibility.
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }
}
