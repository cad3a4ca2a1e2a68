/*
 * Binds a people list screen to a PeopleListViewModel. The RecyclerView gets the model's adapter
 * and people list, while a progress bar and the list swap visibility based on the loading and
 * refreshing states. An inner container holding the included permission layout is shown when not
 * loading. setModel and onFieldChange only set dirtyFlags bits and request a rebind: 2 for a new
 * model or field 0, 4, 8 and 16 for model field ids 25, 15 and 29, 1 for the included binding, and
 * 32 for invalidateAll. executeBindings takes and clears the bits and updates only the views they
 * cover.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_people.main.PeopleListViewModel;

import java.util.List;

public class EdgePeopleBinding extends PeopleBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    private final LinearLayout container2;
    private long dirtyFlags;
    private final ProgressBar progressBar;

    /**
     * mapBindings fills 5 slots: 0 the root FrameLayout, 1 the inner container, 2 the list, 3 the
     * progress bar and 4 the included binding. The 2 sent up counts the observable slots (0 for
     * the included binding, 1 for the model).
     */
    private EdgePeopleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (FrameLayout) bindings[0], (ActionBarBinding) bindings[4], (RecyclerView) bindings[2]);
        this.dirtyFlags = -1L;
        this.container2 = (LinearLayout) bindings[1];
        this.container2.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.container.setTag(null);
        this.peopleList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public EdgePeopleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        long flags;
        boolean loading;
        boolean permissionVisible;
        ItemListAdapter adapter;
        List people;
        boolean refreshing;
        boolean listVisible;
        boolean progressVisible;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PeopleListViewModel peopleListViewModel = this.model;
        // 62 covers bits 2 to 32. 54 (2, 4, 16, 32) drives progress and list visibility, 38 (2, 4,
        // 32) drives the container, and 42 (2, 8, 32) drives the list contents.
        if ((flags & 62) != 0) {
            if ((flags & 54) != 0) {
                if (peopleListViewModel != null) {
                    loading = peopleListViewModel.isLoading();
                } else {
                    loading = false;
                }
                if ((flags & 54) != 0) {
                    // Extra bits record which branch the values derived from the loading state take.
                    if (loading) {
                        flags |= 128;
                        flags |= 512;
                    } else {
                        flags |= 64;
                        flags |= 256;
                    }
                }
                if ((flags & 38) != 0) {
                    permissionVisible = !loading;
                } else {
                    permissionVisible = false;
                }
            } else {
                permissionVisible = false;
                loading = false;
            }
            // Contents are fetched only for bits 2, 8 or 32 with a non-null model. With a null
            // model and mask 42 dirty, a null adapter and a null list are bound.
            if ((flags & 42) == 0 || peopleListViewModel == null) {
                adapter = null;
                people = null;
            } else {
                people = peopleListViewModel.getPeople();
                adapter = peopleListViewModel.peopleSelection;
            }
        } else {
            adapter = null;
            people = null;
            loading = false;
            permissionVisible = false;
        }
        // 640 is 128 plus 512, which is set only when loading was read as true in this pass, so
        // refreshing is queried only then.
        if ((flags & 640) != 0) {
            if (peopleListViewModel != null) {
                refreshing = peopleListViewModel.isRefreshing();
            } else {
                refreshing = false;
            }
            if ((flags & 128) != 0) {
                listVisible = !refreshing;
            } else {
                listVisible = false;
            }
        } else {
            refreshing = false;
            listVisible = false;
        }
        // Outcomes of a dirty pass: loading true with refreshing false shows the list and hides
        // progress; loading true with refreshing true hides the list and shows progress; loading
        // false hides both while the container is shown.
        if ((flags & 54) != 0) {
            if (!loading) {
                listVisible = false;
            }
            progressVisible = loading ? refreshing : false;
        } else {
            progressVisible = false;
            listVisible = false;
        }
        if ((flags & 38) != 0) {
            ViewBindings.setVisible(this.container2, permissionVisible);
        }
        if ((flags & 54) != 0) {
            ViewBindings.setVisible(this.progressBar, progressVisible);
            ViewBindings.setVisible(this.peopleList, listVisible);
        }
        if ((flags & 42) != 0) {
            RecyclerViewBindings.setItems(this.peopleList, adapter, people);
        }
        // The included permission binding is flushed on every pass, even when none of this
        // binding's own bits were dirty.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    static {
        // Container slot 1 includes view_binding_request_permission as slot 4. With no id map,
        // every other view is found by its tag.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(1, new String[]{"view_binding_request_permission"}, new int[]{4}, new int[]{R.layout.view_binding_request_permission});
        VIEW_IDS = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 60 sets the model; other ids are refused.
        if (60 == variableId) {
            setModel((PeopleListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRequestPermission((ActionBarBinding) object, fieldId);
            case 1:
                return onChangeViewModel((PeopleListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Also pending when only the included binding has work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone re-runs every top-level mask, and the included binding is invalidated
            // as well.
            this.dirtyFlags = 32;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    private boolean onChangeRequestPermission(ActionBarBinding actionBarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModel(PeopleListViewModel peopleListViewModel, int fieldId) {
        // Field 25 marks both visibility groups, 15 marks the list contents, and 29 marks only
        // progress and list visibility. Field 0 sets bit 2, the same as a new model, which feeds
        // all groups. Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 29) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public void setModel(PeopleListViewModel peopleListViewModel) {
        updateRegistration(1, peopleListViewModel);
        this.model = peopleListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
}
