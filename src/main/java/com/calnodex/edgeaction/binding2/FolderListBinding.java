/*
 * setViewModel registers the WeatherViewModel at local field 0. onFieldChange and updateDirtyFlags
 * turn its change notices into bits in mDirtyFlags. executeBindings takes and clears those bits
 * and, by mask, updates the root visibility, the click listener on mLayout and the recycler items.
 * Bit 8 comes from invalidateAll and is in every mask, so the first pass sets everything.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.weather2.WeatherViewModel;

import java.util.List;

/**
 * Binds a WeatherViewModel to a list layout. The root is shown only in state 4, the list gets the
 * forecasts, and the inner layout retries on click.
 */
public class FolderListBinding extends SingleLayoutBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   /**
    * Null means no view is found by id, so every view is located by its binding tag.
    */
   private static final SparseIntArray viewsWithIds = null;
   private OnRetryClickListener mRetryClickListener;
   private long mDirtyFlags = -1L;
   private final LinearLayout mRootLayout;
   private final RecyclerView mRecyclerView;

   /**
    * 3 is the array size: the root in slot 0, the recycler in slot 1 and the inner layout in slot
    * 2.
    */
   public FolderListBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
   }

   private FolderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The inner layout in slot 2 goes to the parent, which exposes it as mLayout.
      super(bindingComponent, root, 1, (LinearLayout)bindings[2]);
      this.mLayout.setTag((Object)null);
      this.mRootLayout = (LinearLayout)bindings[0];
      this.mRootLayout.setTag((Object)null);
      this.mRecyclerView = (RecyclerView)bindings[1];
      this.mRecyclerView.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Field 0 sets bit 1 like a model replacement. Field 19 sets bit 2 for the state (mask 11) and
    * field 24 sets bit 4 for the forecasts (mask 13). Any other id returns false.
    */
   private boolean updateDirtyFlags(WeatherViewModel input, int fieldId) {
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
      } else if(fieldId == 24) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setViewModel(WeatherViewModel viewModel) {
      // Moves the change listener from the old model to the new one, and a null model just
      // unregisters.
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
       setViewModel((WeatherViewModel) variable);
       return true;
     }
     return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object input, int fieldId) {
      boolean processed = false;
      switch(localFieldId) {
      case 0:
         processed = this.updateDirtyFlags((WeatherViewModel)input, fieldId);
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
         // The snapshot is taken and cleared under the lock, so changes made during the pass set
         // new bits.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ItemListAdapter forecastAdapter = null;
      int state = 0;
      WeatherViewModel vm = this.mViewModel;
      List cities = null;
      // 15 is 8|4|2|1, so any pending bit enters this block.
      if((15L & dirtyFlags) != 0L) {
         // 13 is 8|4|1: a model replacement, invalidateAll or field 24.
         if((13L & dirtyFlags) != 0L && vm != null) {
            forecastAdapter = vm.forecastAdapter;
            cities = vm.getForecasts();
         }

         // the layout is shown only in state 4
         if((11L & dirtyFlags) != 0L) {
            if(vm != null) {
               state = vm.getState();
            }

            // state is reused as a 0/1 flag. If getState returns 4, state becomes 1 and the root
            // is visible. If it returns 2, state becomes 0 and the root is hidden. A null model
            // leaves 0, which hides the root.
            if(state == 4) {
               state = 1;
            } else {
               state = 0;
            }
         }
      }

      OnRetryClickListener retryClickListener = null;
      boolean visible;
      // 9 is 8|1, so the retry listener changes only when the model is replaced or on
      // invalidateAll. The cached listener is reused and pointed at the current model.
      if((9L & dirtyFlags) != 0L && vm != null) {
         OnRetryClickListener cachedListener = this.mRetryClickListener;
         if(cachedListener == null) {
            cachedListener = new OnRetryClickListener();
            this.mRetryClickListener = cachedListener;
         }

         retryClickListener = cachedListener.setValue(vm);
         visible = state != 0;
      } else {
         visible = state != 0;
      }

      if((9L & dirtyFlags) != 0L) {
         // With a null model the listener is null, which removes click handling from mLayout.
         this.mLayout.setOnClickListener(retryClickListener);
      }

      if((11L & dirtyFlags) != 0L) {
         ViewBindings.setVisible(this.mRootLayout, visible);
      }

      if((13L & dirtyFlags) != 0L) {
         RecyclerViewBindings.setItems(this.mRecyclerView, forecastAdapter, cities);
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
         // Assigns 8, which every mask contains, so all views are refreshed on the next pass.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Forwards clicks to onRetryClick. setValue returns null for a null model so no listener is
    * attached.
    */
   public static class OnRetryClickListener implements View.OnClickListener {
      private WeatherViewModel value;

      public OnRetryClickListener setValue(WeatherViewModel value) {
         this.value = value;
         return value == null?null:this;
      }

      @Override
      public void onClick(View view) {
         this.value.onRetryClick(view);
      }
   }
}
