/*
 * setViewModel registers the CalendarPresenter at local field 0, and updateDirtyFlags turns its
 * change notices into bits 1, 2 and 4, while invalidateAll sets bit 8. executeBindings snapshots
 * and clears the bits and reads isNetworkError. Only on the error branch does it also read
 * isShowingCalendars. It then sets the root visibility and the toggle button listener. Bits 16 and
 * 32 are added only to the local copy, to record which branch was taken, and never reach
 * mDirtyFlags.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

/**
 * Binds the calendar network layout to a CalendarPresenter. The root is visible only when the
 * presenter has a network error and is not showing calendars; the toggle button forwards its clicks.
 */
public class GCalendarItemBinding3 extends GoogleCalendarBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewsWithIds = null;
   private OnToggleClickListener mToggleClickListener;
   private long mDirtyFlags = -1L;
   private final LinearLayout mRootLayout;
   private final AppCompatButton mToggleButton;

   public GCalendarItemBinding3(DataBindingComponent bindingComponent, View root) {
      // 2 slots: the root layout and the toggle button.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
   }

   private GCalendarItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1);
      this.mRootLayout = (LinearLayout)bindings[0];
      this.mRootLayout.setTag((Object)null);
      this.mToggleButton = (AppCompatButton)bindings[1];
      this.mToggleButton.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Field 37 sets bit 2 and field 30 sets bit 4. Both are only in mask 15, so either one
    * recomputes visibility but leaves the button listener as it is.
    */
   private boolean updateDirtyFlags(CalendarPresenter input, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else if(fieldId == 37) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else if(fieldId == 30) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setViewModel(CalendarPresenter viewModel) {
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
       setViewModel((CalendarPresenter) variable);
       return true;
     }
     return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object input, int fieldId) {
      boolean processed = false;
      switch(localFieldId) {
      case 0:
         processed = this.updateDirtyFlags((CalendarPresenter)input, fieldId);
         break;
      default:
         processed = false;
      }

      return processed;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0L;
      // Set to 1 when calendars are not showing. It is computed and read only on the network-error
      // branch.
      long flag_is_loaded;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      boolean isLoaded = false;
      flag_is_loaded = 0L;
      boolean isShowingCalendar = false;
      CalendarPresenter vm = this.mViewModel;

      if((15L & dirtyFlags) != 0L) {
         if(vm != null) {
            // isLoaded holds the result of isNetworkError, and a null presenter leaves it false.
            isLoaded = vm.isNetworkError();
         }

         // bit 32 marks the network-error branch, bit 16 the other one
         if((dirtyFlags & 15L) != 0L) {
            if(isLoaded) {
               dirtyFlags |= 32L;
            } else {
               dirtyFlags |= 16L;
            }
         }

         // Bit 32 is set only when isLoaded is true, so isShowingCalendars is called only on the
         // error branch.
         if((dirtyFlags & 32L) != 0L) {
            if(vm != null) {
               isShowingCalendar = vm.isShowingCalendars();
            }

            // If showing is false, 1^0 = 1 and the root will be visible. If showing is true, 1^1 =
            // 0 and the root will be hidden.
            flag_is_loaded = 1L ^ (isShowingCalendar ? 1L : 0L);
         }
      }

      if((15L & dirtyFlags) != 0L) {
         if(isLoaded) {
            // The root is visible only on a network error while not showing calendars. A null
            // presenter counts as no error, so the root is hidden.
            isShowingCalendar = (flag_is_loaded & 1L) != 0L;
         } else {
            isShowingCalendar = false;
         }

         ViewBindings.setVisible(this.mRootLayout, isShowingCalendar);
      }

      OnToggleClickListener toggleClickListener = null;
      // 9 is 8|1, so the listener changes only on a model replacement or invalidateAll, and the
      // cached instance is repointed.
      if((dirtyFlags & 9L) != 0L && vm != null) {
         OnToggleClickListener cachedListener = this.mToggleClickListener;
         if(cachedListener == null) {
            cachedListener = new OnToggleClickListener();
            this.mToggleClickListener = cachedListener;
         }

         toggleClickListener = cachedListener.setValue(vm);
      }

      if((dirtyFlags & 9L) != 0L) {
         // A null presenter leaves the listener null, which removes the button's click handling.
         this.mToggleButton.setOnClickListener(toggleClickListener);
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
         // 8 is in masks 15 and 9, so the next pass updates both the visibility and the listener.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Forwards toggle clicks to onRefreshClick, and setValue returns null for a null presenter so
    * no listener is attached.
    */
   public static class OnToggleClickListener implements View.OnClickListener {
      private CalendarPresenter value;

      public OnToggleClickListener setValue(CalendarPresenter value) {
         this.value = value;
         return value == null?null:this;
      }

      @Override
      public void onClick(View view) {
         this.value.onRefreshClick(view);
      }
   }
}
