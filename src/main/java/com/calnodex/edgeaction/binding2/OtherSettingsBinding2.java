/*
 * Binds a GroupViewModel to a settings layout with two recycler lists, a progress bar, a save
 * button and a group name edit text. setViewModel registers the model at local field 0, and
 * updateDirtyFlags turns its change notices into bits. Field 5 sets bit 2 for the fix list (mask
 * 19), field 29 sets bit 4 for loading (mask 21) and field 7 sets bit 8 for the md list (mask 25).
 * Bit 1 means the model was replaced and bit 16 comes from invalidateAll. executeBindings takes
 * and clears the bits and updates only the views whose mask overlaps them.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemAdapter;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.ui.edge_setting_other.GroupViewModel;

import java.util.List;

public class OtherSettingsBinding2 extends OtherSettingsBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private OnSaveClickListener mSaveClickListener;
   private long mDirtyFlags = -1L;
   private final LinearLayout mRootLayout;
   private final RecyclerView mFixList;
   private final ProgressBar mProgressBar;
   private final RecyclerView mMdList;
   private final AppCompatButton mSaveButton;

   static {
      // edtGroupName is found by id and placed in slot 5, the only view handed to the parent.
      viewsWithIds.put(R.id.edtGroupName, 5);
   }

   public OtherSettingsBinding2(DataBindingComponent bindingComponent, View root) {
      // 6 slots: root, fix list, progress bar, md list, save button and the edit text.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
   }

   private OtherSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Only the edit text goes to OtherSettingsBinding. The other five views are kept as private
      // fields here.
      super(bindingComponent, root, 1, (AppCompatEditText)bindings[5]);
      this.mRootLayout = (LinearLayout)bindings[0];
      this.mRootLayout.setTag((Object)null);
      this.mFixList = (RecyclerView)bindings[1];
      this.mFixList.setTag((Object)null);
      this.mProgressBar = (ProgressBar)bindings[2];
      this.mProgressBar.setTag((Object)null);
      this.mMdList = (RecyclerView)bindings[3];
      this.mMdList.setTag((Object)null);
      this.mSaveButton = (AppCompatButton)bindings[4];
      this.mSaveButton.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Returns false for any field id other than 0, 5, 29 or 7, which leaves that change unhandled.
    * Field 0 marks the whole model as changed by setting bit 1.
    */
   private boolean updateDirtyFlags(GroupViewModel input, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else if(fieldId == 5) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else if(fieldId == 29) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else if(fieldId == 7) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setViewModel(GroupViewModel viewModel) {
      // Moves the change listener to the new model before the rebind is requested.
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
       setViewModel((GroupViewModel) variable);
       return true;
     }
     return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object input, int fieldId) {
      boolean processed = false;
      switch(localFieldId) {
      case 0:
         processed = this.updateDirtyFlags((GroupViewModel)input, fieldId);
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
         // The flags are copied and cleared under the lock, so changes during the pass set new
         // bits.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      List mdApps = null;
      OnSaveClickListener saveClickListener = null;
      ItemAdapter mdAdapter = null;
      ItemListAdapter fixAdapter = null;
      GroupViewModel vm = this.mViewModel;
      boolean isLoading = false;
      List fixApps = null;
      if((31L & dirtyFlags) != 0L) {
         // With a null model isLoading stays false, so the fix list is shown and the progress bar
         // hidden.
         if((21L & dirtyFlags) != 0L) {
            if(vm != null) {
               isLoading = vm.isLoading();
            }
         }

         // If field 7 changes alone, dirtyFlags is 8. 8&25 refreshes the md list, while 8&19, 8&21
         // and 8&17 are all 0.
         if((25L & dirtyFlags) != 0L && vm != null) {
            mdApps = vm.getMdApps();
            mdAdapter = vm.mdAdapter;
         }

         // 17 is 16|1, so the cached save listener is repointed only on a model replacement or
         // invalidateAll.
         if((17L & dirtyFlags) != 0L && vm != null) {
            OnSaveClickListener cachedListener = this.mSaveClickListener;
            if(cachedListener == null) {
               cachedListener = new OnSaveClickListener();
               this.mSaveClickListener = cachedListener;
            }

            saveClickListener = cachedListener.setValue(vm);
         }

         if((19L & dirtyFlags) != 0L && vm != null) {
            fixApps = vm.getFixApps();
            fixAdapter = vm.fixAdapter;
         }
      }

      // the progress bar replaces the first list while loading
      if((21L & dirtyFlags) != 0L) {
         // Always the opposite of isLoading, so exactly one of the two views is visible.
         boolean notLoading;
         if(!isLoading) {
            notLoading = true;
         } else {
            notLoading = false;
         }

         ViewBindings.setVisible(this.mFixList, notLoading);
         ViewBindings.setVisible(this.mProgressBar, isLoading);
      }

      if((19L & dirtyFlags) != 0L) {
         RecyclerViewBindings.setItems(this.mFixList, fixAdapter, fixApps);
      }

      if((25L & dirtyFlags) != 0L) {
         RecyclerViewBindings.setItems(this.mMdList, mdAdapter, mdApps);
      }

      if((17L & dirtyFlags) != 0L) {
         // A null model gives a null listener, which removes the save button's click handling.
         this.mSaveButton.setOnClickListener(saveClickListener);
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
         // 16 is in every mask, so the next pass rebuilds all views.
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   /**
    * Forwards save clicks to submitSave, and setValue returns null for a null model so no listener
    * is attached.
    */
   public static class OnSaveClickListener implements View.OnClickListener {
      private GroupViewModel value;

      public OnSaveClickListener setValue(GroupViewModel value) {
         this.value = value;
         return value == null?null:this;
      }

      @Override
      public void onClick(View view) {
         this.value.submitSave(view);
      }
   }
}
