/*
 * Binds an AppSettingViewModel to a layout with two buttons, two recycler lists and a progress
 * bar. setViewModel registers the model at local field 0, so the model's change notices come back
 * through onFieldChange and updateDirtyFlags and become bits in mDirtyFlags. executeBindings takes
 * and clears those bits and refreshes only the views whose mask overlaps them. Bit 1 means the
 * model was replaced and bit 16 comes from invalidateAll. Bits 2, 4 and 8 each belong to one model
 * field. The two nested listeners forward button clicks to the current model.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemAdapter;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.appedge.AppSettingViewModel;

import java.util.List;

public class DeviceAppsBinding extends ListBinding {
   /**
    * No included layouts, so mapBindings has no nested layouts to map.
    */
   private static final ViewDataBinding.IncludedLayouts includes = null;
   /**
    * Views listed here are found by their id instead of by a binding tag.
    */
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private OnSecondaryClickListener mSecondaryClickListener;
   private OnPrimaryClickListener mPrimaryClickListener;
   /**
    * Starts with every bit set, but the constructor's invalidateAll replaces this with 16 before
    * any binding runs.
    */
   private long mDirtyFlags = -1L;
   private final LinearLayout mRootLayout;
   private final ProgressBar mProgressBar;

   static {
      // Puts deviceAppLayout in slot 6 of the bindings array, which is the FrameLayout handed to
      // the parent without a tag reset.
      viewsWithIds.put(R.id.deviceAppLayout, 6);
   }

   private DeviceAppsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Each cast depends on the slot the view takes in the bindings array, so moving a view in
      // the layout makes these casts throw ClassCastException.
      super(bindingComponent, view, 1, (AppCompatButton)bindings[2], (AppCompatButton)bindings[1], (FrameLayout)bindings[6], (RecyclerView)bindings[5], (RecyclerView)bindings[3]);
      // Clearing each tag removes the marker mapBindings used to find the view.
      this.leftButton.setTag((Object)null);
      this.rightButton.setTag((Object)null);
      this.mRootLayout = (LinearLayout)bindings[0];
      this.mRootLayout.setTag((Object)null);
      this.mProgressBar = (ProgressBar)bindings[4];
      this.mProgressBar.setTag((Object)null);
      this.firstList.setTag((Object)null);
      this.secondList.setTag((Object)null);
      // Stores this binding on the root view so the library can find it from the view.
      this.setRootTag(view);
      // Sets bit 16, which every mask in executeBindings contains, so the first pass refreshes
      // every view.
      this.invalidateAll();
   }

   public DeviceAppsBinding(DataBindingComponent bindingComponent, View root) {
      // 7 is the size of the bindings array, which holds slots 0 to 6.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
   }

   /**
    * Maps a model property id to one dirty bit and returns false for any other id, which leaves
    * that change unhandled. Field 0, the id the library reports for a change to the whole object,
    * sets bit 1 like setViewModel does, so everything tied to the model rebinds.
    */
   private boolean updateDirtyFlags(AppSettingViewModel input, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else if(fieldId == 29) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else if(fieldId == 5) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else if(fieldId == 6) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setViewModel(AppSettingViewModel viewModel) {
      // Registering first removes the listener on the previous model and adds one on the new
      // model, so stale change notices stop arriving.
      this.updateRegistration(0, viewModel);
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(60);
      // This schedules executeBindings instead of running it now, so several setter calls share
      // one pass.
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
     // 60 is the only variable id this binding accepts, and false tells the caller the variable
     // was not used.
     if (60 == variableId) {
       setViewModel((AppSettingViewModel) variable);
       return true;
     }
     return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object input, int fieldId) {
      boolean processed = false;
      // Only the model is registered, at local field 0, so any other local field id is ignored.
      switch(localFieldId) {
      case 0:
         processed = this.updateDirtyFlags((AppSettingViewModel)input, fieldId);
         break;
      default:
         processed = false;
      }

      return processed;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0L;
      // The flags are copied and cleared under the lock, so a change that arrives during the pass
      // sets new bits and leads to another pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      boolean viewModelIsEditing = false;
      boolean viewModelNotEditing = false;
      List viewModelApps = null;
      OnPrimaryClickListener primaryClickListener = null;
      ItemListAdapter appAdapter = null;
      AppSettingViewModel appSettingViewModel = this.mViewModel;
      OnSecondaryClickListener secondaryClickListener = null;
      ItemAdapter groupAdapter = null;
      List appsInGroup = null;
      // 31 is 16|8|4|2|1, so this block runs when any bit is set.
      if((31L & dirtyFlags) != 0L) {
         // 19 is 16|2|1: the model was replaced, everything was invalidated, or field 29 changed.
         if((dirtyFlags & 19L) != 0L) {
            if(appSettingViewModel != null) {
               viewModelIsEditing = appSettingViewModel.isEditing();
            }

            // A null view model leaves editing false, so the app list is shown and the progress
            // bar hidden.
            viewModelNotEditing = !viewModelIsEditing;
         }

         // If field 6 changes alone, dirtyFlags is 8, and 8&25 = 8 refreshes the groups while 8&21
         // = 0 leaves the app list alone.
         if((dirtyFlags & 25L) != 0L && appSettingViewModel != null) {
            groupAdapter = appSettingViewModel.groupAdapter;
            appsInGroup = appSettingViewModel.getGroups();
         }

         if((dirtyFlags & 21L) != 0L && appSettingViewModel != null) {
            viewModelApps = appSettingViewModel.getApps();
            appAdapter = appSettingViewModel.appAdapter;
         }

         // 17 is 16|1, so the listeners are rebuilt only when the model is replaced or on
         // invalidateAll. The cached instances are reused and setValue points them at the current
         // model.
         if((dirtyFlags & 17L) != 0L && appSettingViewModel != null) {
            OnSecondaryClickListener onSecondaryClickListenerViewModelEdit = this.mSecondaryClickListener;
            if(onSecondaryClickListenerViewModelEdit == null) {
               onSecondaryClickListenerViewModelEdit = new OnSecondaryClickListener();
               this.mSecondaryClickListener = onSecondaryClickListenerViewModelEdit;
            }

            secondaryClickListener = onSecondaryClickListenerViewModelEdit.setValue(appSettingViewModel);
            OnPrimaryClickListener onPrimaryClickListenerViewModelAdd = this.mPrimaryClickListener;
            if(onPrimaryClickListenerViewModelAdd == null) {
               onPrimaryClickListenerViewModelAdd = new OnPrimaryClickListener();
               this.mPrimaryClickListener = onPrimaryClickListenerViewModelAdd;
            }

            primaryClickListener = onPrimaryClickListenerViewModelAdd.setValue(appSettingViewModel);
         }
      }

      // With a null model both listeners stay null, which removes the click handlers from the
      // buttons.
      if((dirtyFlags & 17L) != 0L) {
         this.leftButton.setOnClickListener(primaryClickListener);
         this.rightButton.setOnClickListener(secondaryClickListener);
      }

      // the progress bar and the app list take turns while editing
      if((dirtyFlags & 19L) != 0L) {
         ViewBindings.setVisible(this.mProgressBar, viewModelIsEditing);
         ViewBindings.setVisible(this.secondList, viewModelNotEditing);
      }

      if((dirtyFlags & 25L) != 0L) {
         // With a null model, a null adapter and a null list are passed to setItems.
         RecyclerViewBindings.setItems(this.firstList, groupAdapter, appsInGroup);
      }

      if((dirtyFlags & 21L) != 0L) {
         RecyclerViewBindings.setItems(this.secondList, appAdapter, viewModelApps);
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
         // Assigns 16 instead of ORing it in, because 16 is in every mask and already covers any
         // bits still pending.
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   /**
    * Forwards clicks to onAddClick on the model it holds. setValue returns null for a null model,
    * so the button gets no listener instead of one with nothing to call.
    */
   public static class OnPrimaryClickListener implements View.OnClickListener {
      private AppSettingViewModel value;

      public OnPrimaryClickListener setValue(AppSettingViewModel value) {
         this.value = value;
         return value == null?null:this;
      }

      @Override
      public void onClick(View view) {
         this.value.onAddClick(view);
      }
   }

   /**
    * Forwards clicks to onEditClick. Like the primary listener, it returns null from setValue when
    * the model is null.
    */
   public static class OnSecondaryClickListener implements View.OnClickListener {
      private AppSettingViewModel value;

      public OnSecondaryClickListener setValue(AppSettingViewModel value) {
         this.value = value;
         return value == null?null:this;
      }

      @Override
      public void onClick(View view) {
         this.value.onEditClick(view);
      }
   }
}
