/*
 * Binds an account object to a LinearLayout root that holds one button. The root is shown only
 * when the account reports no network error and is not signed in, and button clicks go to the
 * account's onLoginClick. Setters and observable change callbacks record what changed as bits in
 * dirtyFlags under the binding's lock, then request a rebind. executeBindings later takes and
 * clears those bits in one step and updates only the views whose inputs changed. The account sits
 * in observable slot 0, so its property changes arrive through onFieldChange.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;

public class AccountButtonBindingImpl extends AccountButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;

    // views
    @NonNull
    private final LinearLayout root;
    // variables
    private AccountClickListener clickListener;

    /**
     * Bit map: 0x1 means the account was replaced or changed as a whole, 0x2 and 0x4 are property
     * ids 31 and 37, and 0x8 is full invalidation. Bits 0x10 and 0x20 are only set inside
     * executeBindings. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;
    public AccountButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a two-element array: index 0 is the root
        // layout and index 1 is the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sparseIntArray));
    }
    private AccountButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that the account uses.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[1]
        );
        // Clears the marker tag that mapBindings used to locate the view, leaving the view's tag
        // free again.
        this.actionButton.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first pass sets visibility and the click listener even if
        // no account is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 60 is the only one this layout accepts; any other id returns false so the
        // caller knows it was not handled.
        if (60 == variableId) {
            setAccount((com.calnodex.edgeaction.y.task.GoogleTasksManager) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAccountChanged((com.calnodex.edgeaction.y.task.GoogleTasksManager) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the data binding library's id for a change to all properties. Ids 31 and 37
     * set their own bits, and any other id returns false and causes no rebind.
     */
    private boolean onAccountChanged(com.calnodex.edgeaction.y.task.GoogleTasksManager classisAuthenticatedoldAccountclassisAuthenticatedhasErrorold, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
            case 31: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                return true;
            }
            case 37: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAccount(@Nullable com.calnodex.edgeaction.y.task.GoogleTasksManager Account) {
        // Moves the slot 0 registration from the old account to the new one, so property changes
        // on the old account stop reaching this binding.
        updateRegistration(0, Account);
        this.account = Account;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners of the binding itself that variable 60 changed, before the views are
        // refreshed.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change made while views are being updated
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.calnodex.edgeaction.y.task.GoogleTasksManager account = this.account;
        android.view.View.OnClickListener accountClickAndroidViewViewOnClickListenerNull = null;
        boolean isVisible = false;
        boolean notBusy;

        if ((dirtyFlags & 0xfL) != 0) {
            // read !account.isNetworkError()
            notBusy = !(account != null ? account.isNetworkError() : false);
            if ((dirtyFlags & 0xfL) != 0) {
                // Bits 0x20 and 0x10 record which branch was taken. Only 0x20 leads to reading
                // isSignedIn below, so the sign-in state is never read while there is a network
                // error.
                if (notBusy) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // The listener is retargeted only when the account was replaced or everything was
            // invalidated, because a property change leaves the same account in place.
            if ((dirtyFlags & 0x9L) != 0 && account != null) {
                AccountClickListener listener = clickListener;

                // One listener instance is created lazily and then reused across passes, only
                // retargeted.
                if (listener == null) {
                    listener = new AccountClickListener();
                    clickListener = listener;
                }

                accountClickAndroidViewViewOnClickListenerNull = listener.withAccount(account);
            }
        }
        else {
            notBusy = false;
        }
        // read !account.isSignedIn()
        boolean notSignedIn = ((dirtyFlags & 0x20L) != 0) ? !(account != null ? account.isSignedIn() : false) : false;
        if ((dirtyFlags & 0xfL) != 0 && notBusy) {
            isVisible = notSignedIn;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.actionButton.setOnClickListener(accountClickAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ViewBindings.setVisible(this.root, isVisible);
        }
    }
    /**
     * Click listener that forwards to the account it holds. withAccount retargets it and returns
     * null for a null account, so the button is left with no listener at all.
     */
    public static class AccountClickListener implements android.view.View.OnClickListener{
        private com.calnodex.edgeaction.y.task.GoogleTasksManager account;

        public AccountClickListener withAccount(com.calnodex.edgeaction.y.task.GoogleTasksManager account) {
            this.account = account;
            return (account == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.account.onLoginClick(arg0);
        }
    }
}
