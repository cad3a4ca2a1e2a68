/*
 * Binds a scrolling shop screen: twelve included purchase-item layouts inside a content
 * LinearLayout, each fed one SubscriptionViewModel from a ShoppingViewModel, plus an ad container
 * handed to the base class. Each item is observed in its own slot 0–11 with dirty bit 1<<slot. Bit
 * 0x1000 marks a new view model and 0x2000 marks invalidate-all; both are folded into every item
 * mask, so either one refreshes all items. executeBindings reads again and registers again the
 * dirty items, pushes each into its include with setModel, and then flushes all twelve includes.
 * The view model itself is never observed, only its item objects.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.BR;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.subscription.SubscriptionViewModel;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;

@SuppressWarnings("unchecked")
public class ShoppingBinding extends ShoppingBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // All twelve includes use the same layout, sit inside binding index 1 (the content layout)
        // and take binding indices 2 through 13; index 14 is the adContainer, located by id.
        sIncludes.setIncludes(1,
                new String[]{"view_purchase_inapp", "view_purchase_inapp", "view_purchase_inapp", "view_purchase_inapp", "view_purchase_inapp", "view_purchase_inapp", "view_purchase_inapp", "view_purchase_inapp", "view_purchase_inapp", "view_purchase_inapp", "view_purchase_inapp", "view_purchase_inapp"},
                new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13},
                new int[]{R.layout.view_purchase_inapp,
                        R.layout.view_purchase_inapp,
                        R.layout.view_purchase_inapp,
                        R.layout.view_purchase_inapp,
                        R.layout.view_purchase_inapp,
                        R.layout.view_purchase_inapp,
                        R.layout.view_purchase_inapp,
                        R.layout.view_purchase_inapp,
                        R.layout.view_purchase_inapp,
                        R.layout.view_purchase_inapp,
                        R.layout.view_purchase_inapp,
                        R.layout.view_purchase_inapp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adContainer, 14);
    }

    private final NestedScrollView scrollView;
    private final LinearLayout contentLayout;
    private final ActionItemBinding itemFirst;
    private final ActionItemBinding itemSecond;
    private final ActionItemBinding itemThird;
    private final ActionItemBinding itemFourth;
    private final ActionItemBinding itemFifth;
    private final ActionItemBinding itemSixth;
    private final ActionItemBinding itemSeventh;
    private final ActionItemBinding itemEighth;
    private final ActionItemBinding itemNinth;
    private final ActionItemBinding itemTenth;
    private final ActionItemBinding itemEleventh;
    private final ActionItemBinding itemTwelfth;
    // value is dirty
    private long dirtyFlags = -1;

    public ShoppingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ShoppingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 reserves one observer slot per item; bindings[14], the ad container, goes to the base
        // class.
        super(bindingComponent, root, 12
                , (FrameLayout) bindings[14]
        );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Field names do not follow binding index order: itemFirst is index 2, itemFifth to
        // itemTwelfth are 3–10, and itemSecond, itemThird and itemFourth are 11–13.
        this.itemFirst = (ActionItemBinding) bindings[2];
        setContainedBinding(this.itemFirst);
        this.itemSecond = (ActionItemBinding) bindings[11];
        setContainedBinding(this.itemSecond);
        this.itemThird = (ActionItemBinding) bindings[12];
        setContainedBinding(this.itemThird);
        this.itemFourth = (ActionItemBinding) bindings[13];
        setContainedBinding(this.itemFourth);
        this.itemFifth = (ActionItemBinding) bindings[3];
        setContainedBinding(this.itemFifth);
        this.itemSixth = (ActionItemBinding) bindings[4];
        setContainedBinding(this.itemSixth);
        this.itemSeventh = (ActionItemBinding) bindings[5];
        setContainedBinding(this.itemSeventh);
        this.itemEighth = (ActionItemBinding) bindings[6];
        setContainedBinding(this.itemEighth);
        this.itemNinth = (ActionItemBinding) bindings[7];
        setContainedBinding(this.itemNinth);
        this.itemTenth = (ActionItemBinding) bindings[8];
        setContainedBinding(this.itemTenth);
        this.itemEleventh = (ActionItemBinding) bindings[9];
        setContainedBinding(this.itemEleventh);
        this.itemTwelfth = (ActionItemBinding) bindings[10];
        setContainedBinding(this.itemTwelfth);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate-all bit is set; it is inside 0x3fff and inside every per-item
            // mask of the form 0x3000 | bit, so the next pass refreshes all twelve items.
            dirtyFlags = 0x2000L;
        }
        // The includes are invalidated in binding index order (2, then 3–10, then 11–13), the same
        // order in which hasPendingBindings checks them and executeBindings flushes them.
        this.itemFirst.invalidateAll();
        this.itemFifth.invalidateAll();
        this.itemSixth.invalidateAll();
        this.itemSeventh.invalidateAll();
        this.itemEighth.invalidateAll();
        this.itemNinth.invalidateAll();
        this.itemTenth.invalidateAll();
        this.itemEleventh.invalidateAll();
        this.itemTwelfth.invalidateAll();
        this.itemSecond.invalidateAll();
        this.itemThird.invalidateAll();
        this.itemFourth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true at the first include with pending work, and the remaining includes are not
        // asked.
        if (itemFirst.hasPendingBindings()) {
            return true;
        }
        if (itemFifth.hasPendingBindings()) {
            return true;
        }
        if (itemSixth.hasPendingBindings()) {
            return true;
        }
        if (itemSeventh.hasPendingBindings()) {
            return true;
        }
        if (itemEighth.hasPendingBindings()) {
            return true;
        }
        if (itemNinth.hasPendingBindings()) {
            return true;
        }
        if (itemTenth.hasPendingBindings()) {
            return true;
        }
        if (itemEleventh.hasPendingBindings()) {
            return true;
        }
        if (itemTwelfth.hasPendingBindings()) {
            return true;
        }
        if (itemSecond.hasPendingBindings()) {
            return true;
        }
        if (itemThird.hasPendingBindings()) {
            return true;
        }
        if (itemFourth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 60 carries the ShoppingViewModel; every other id is rejected with false.
        if (60 == variableId) {
            setViewModel((ShoppingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot is the index that executeBindings gave updateRegistration for one item;
        // returning true lets the framework schedule a rebind, and a slot outside 0–11 returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSlot0((SubscriptionViewModel) object, fieldId);
            case 1 :
                return onChangeSlot1((SubscriptionViewModel) object, fieldId);
            case 2 :
                return onChangeSlot2((SubscriptionViewModel) object, fieldId);
            case 3 :
                return onChangeSlot3((SubscriptionViewModel) object, fieldId);
            case 4 :
                return onChangeSlot4((SubscriptionViewModel) object, fieldId);
            case 5 :
                return onChangeSlot5((SubscriptionViewModel) object, fieldId);
            case 6 :
                return onChangeSlot6((SubscriptionViewModel) object, fieldId);
            case 7 :
                return onChangeSlot7((SubscriptionViewModel) object, fieldId);
            case 8 :
                return onChangeSlot8((SubscriptionViewModel) object, fieldId);
            case 9 :
                return onChangeSlot9((SubscriptionViewModel) object, fieldId);
            case 10 :
                return onChangeSlot10((SubscriptionViewModel) object, fieldId);
            case 11 :
                return onChangeSlot11((SubscriptionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds screenRecorderItem; its bit 0x1 drives itemEleventh.
     */
    private boolean onChangeSlot0(SubscriptionViewModel Object, int fieldId) {
        // Only a whole-object change on the item (BR._all) marks it dirty; any other property id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds firstSaleItem; bit 0x2 drives itemFirst.
     */
    private boolean onChangeSlot1(SubscriptionViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds weatherItem; bit 0x4 drives itemSecond.
     */
    private boolean onChangeSlot2(SubscriptionViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds contactSecondaryItem; bit 0x8 drives itemFourth.
     */
    private boolean onChangeSlot3(SubscriptionViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds voiceItem; bit 0x10 drives itemTwelfth.
     */
    private boolean onChangeSlot4(SubscriptionViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds virtualItem; bit 0x20 drives itemTenth.
     */
    private boolean onChangeSlot5(SubscriptionViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds appSecondaryItem; bit 0x40 drives itemThird.
     */
    private boolean onChangeSlot6(SubscriptionViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds premiumItem; bit 0x80 drives itemSixth.
     */
    private boolean onChangeSlot7(SubscriptionViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds bigSaleItem; bit 0x100 drives itemFifth.
     */
    private boolean onChangeSlot8(SubscriptionViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds alarmItem; bit 0x200 drives itemNinth.
     */
    private boolean onChangeSlot9(SubscriptionViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds removeAdsItem; bit 0x400 drives itemSeventh.
     */
    private boolean onChangeSlot10(SubscriptionViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds spotifyItem; bit 0x800 drives itemEighth.
     */
    private boolean onChangeSlot11(SubscriptionViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ShoppingViewModel viewModel) {
        // The view model is stored without being registered. Bit 0x1000 is in every item mask, so
        // on the next pass all twelve items are read again from the new model and registered
        // again.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        // Uses the same id 60 that setVariable accepts, so listeners on this binding see the
        // variable change.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so an item change that arrives during
        // this pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        // Field objects.
        SubscriptionViewModel viewModelScreenRecorderItem = null;
        SubscriptionViewModel viewModelFirstSaleItem = null;
        SubscriptionViewModel viewModelWeatherItem = null;
        SubscriptionViewModel viewModelContactSecondaryItem = null;
        SubscriptionViewModel viewModelVoiceItem = null;
        SubscriptionViewModel viewModelVirtualItem = null;
        SubscriptionViewModel viewModelAppSecondaryItem = null;
        SubscriptionViewModel viewModelPremiumItem = null;
        SubscriptionViewModel viewModelBigSaleItem = null;
        SubscriptionViewModel viewModelSpotifyItem = null;
        SubscriptionViewModel viewModelRemoveAdsItem = null;
        SubscriptionViewModel viewModelAlarmItem = null;
        // If viewModel is null, every item local stays null, so each slot is unregistered and each
        // include receives a null model.
        ShoppingViewModel viewModel = this.viewModel;

        // Example: a change on weatherItem alone gives flags 0x4. Of the item masks only 0x3004
        // matches, so only slot 2 is registered again and only itemSecond gets setModel, though
        // all twelve includes are still flushed at the end.
        if ((dirtyFlags & 0x3fffL) != 0) {


            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.screenRecorderItem
                        viewModelScreenRecorderItem = viewModel.screenRecorderItem;
                    }
                    // Pointing slot 0 at the current item moves its listener off any item that was
                    // replaced; a null item just drops the listener.
                    updateRegistration(0, viewModelScreenRecorderItem);
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstSaleItem
                        viewModelFirstSaleItem = viewModel.firstSaleItem;
                    }
                    updateRegistration(1, viewModelFirstSaleItem);
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weatherItem
                        viewModelWeatherItem = viewModel.weatherItem;
                    }
                    updateRegistration(2, viewModelWeatherItem);
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contactSecondaryItem
                        viewModelContactSecondaryItem = viewModel.contactSecondaryItem;
                    }
                    updateRegistration(3, viewModelContactSecondaryItem);
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voiceItem
                        viewModelVoiceItem = viewModel.voiceItem;
                    }
                    updateRegistration(4, viewModelVoiceItem);
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.virtualItem
                        viewModelVirtualItem = viewModel.virtualItem;
                    }
                    updateRegistration(5, viewModelVirtualItem);
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appSecondaryItem
                        viewModelAppSecondaryItem = viewModel.appSecondaryItem;
                    }
                    updateRegistration(6, viewModelAppSecondaryItem);
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.premiumItem
                        viewModelPremiumItem = viewModel.premiumItem;
                    }
                    updateRegistration(7, viewModelPremiumItem);
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bigSaleItem
                        viewModelBigSaleItem = viewModel.bigSaleItem;
                    }
                    updateRegistration(8, viewModelBigSaleItem);
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarmItem
                        viewModelAlarmItem = viewModel.alarmItem;
                    }
                    updateRegistration(9, viewModelAlarmItem);
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.removeAdsItem
                        viewModelRemoveAdsItem = viewModel.removeAdsItem;
                    }
                    updateRegistration(10, viewModelRemoveAdsItem);
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.spotifyItem
                        viewModelSpotifyItem = viewModel.spotifyItem;
                    }
                    updateRegistration(11, viewModelSpotifyItem);
            }
        }
        // The setModel calls run in a different order from the reads, but each uses the same mask
        // as the read that filled its local. A local is therefore only passed on when it was
        // actually read in this pass.
        if ((dirtyFlags & 0x3002L) != 0) {

            this.itemFirst.setModel(viewModelFirstSaleItem);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.itemSecond.setModel(viewModelWeatherItem);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.itemThird.setModel(viewModelAppSecondaryItem);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.itemFourth.setModel(viewModelContactSecondaryItem);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.itemFifth.setModel(viewModelBigSaleItem);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            this.itemSixth.setModel(viewModelPremiumItem);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.itemSeventh.setModel(viewModelRemoveAdsItem);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            this.itemEighth.setModel(viewModelSpotifyItem);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            this.itemNinth.setModel(viewModelAlarmItem);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.itemTenth.setModel(viewModelVirtualItem);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.itemEleventh.setModel(viewModelScreenRecorderItem);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            this.itemTwelfth.setModel(viewModelVoiceItem);
        }
        // Each include is flushed on every pass, in binding index order, whether or not its model
        // changed, so its own pending changes are applied here.
        executeBindingsOn(itemFirst);
        executeBindingsOn(itemFifth);
        executeBindingsOn(itemSixth);
        executeBindingsOn(itemSeventh);
        executeBindingsOn(itemEighth);
        executeBindingsOn(itemNinth);
        executeBindingsOn(itemTenth);
        executeBindingsOn(itemEleventh);
        executeBindingsOn(itemTwelfth);
        executeBindingsOn(itemSecond);
        executeBindingsOn(itemThird);
        executeBindingsOn(itemFourth);
    }
}
