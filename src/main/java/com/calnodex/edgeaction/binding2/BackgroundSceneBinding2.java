/*
 * Binds a background-settings layout to a BackgroundScene. An image view shows the file at the
 * scene's imagePath and a plain view is painted with its backgroundColor. Three included
 * view_handle_setting bindings get the alphaSlider, blurSlider and edgeWidthSlider models, and two
 * reused listeners send clicks to selectColor and selectPhoto. Each observable input owns one bit
 * in dirtyFlags (imagePath 1, edgeWidthSlider 2, blurSlider 4, backgroundColor 8, alphaSlider 16);
 * setScene sets 32 and invalidateAll sets 64. onFieldChange and setScene only mark bits and
 * request a rebind, and executeBindings later takes the bits, re-registers the scene's observables
 * and writes just the dirty values.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding.ImageBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.subscription.seekbar.SeekBarViewModel;
import com.calnodex.edgeaction.ui.background.BackgroundScene;

public class BackgroundSceneBinding2 extends BackgroundSceneBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    /**
     * Created on the first bind that has a non-null scene, then reused; later binds only swap its
     * scene.
     */
    private SelectColorClickListener colorListener;
    private final LinearLayout container;
    private final HandleSettingItemBindingBase firstSetting;
    private final HandleSettingItemBindingBase secondSetting;
    private final HandleSettingItemBindingBase thirdSetting;
    private final View mboundView1;
    private final AppCompatImageView mboundView2;
    /**
     * Read and cleared under the instance lock, so a change that arrives during executeBindings
     * sets bits for the next pass instead of being lost.
     */
    private long dirtyFlags;
    private SelectPhotoClickListener photoListener;

    /**
     * The listener's target scene is swapped in place, so the same instance can stay attached
     * across rebinds.
     */
    public static class SelectColorClickListener implements View.OnClickListener {
        private BackgroundScene scene;

        /**
         * Returns null for a null scene, so the caller ends up with no listener to attach;
         * otherwise it returns this same instance.
         */
        public SelectColorClickListener setScene(BackgroundScene backgroundScene) {
            this.scene = backgroundScene;
            if (backgroundScene == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.scene.selectColor(view);
        }
    }

    /**
     * Same pattern as SelectColorClickListener, but forwards the clicked view to selectPhoto.
     */
    public static class SelectPhotoClickListener implements View.OnClickListener {
        private BackgroundScene scene;

        public SelectPhotoClickListener setScene(BackgroundScene backgroundScene) {
            this.scene = backgroundScene;
            if (backgroundScene == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.scene.selectPhoto(view);
        }
    }

    /**
     * mapBindings fills 10 slots: 0 is the root container, 1 and 2 are the color and image views,
     * 3 to 5 are the included setting bindings, and 6 to 9 are the id-mapped views passed to the
     * superclass. The 5 sent up is the number of observable registration slots used in
     * executeBindings.
     */
    private BackgroundSceneBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 5, (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[9], (LinearLayout) bindings[6], (AppCompatTextView) bindings[7]);
        // -1 marks everything dirty until invalidateAll, at the end of this constructor, narrows
        // it to the 64 bit.
        this.dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        // The binding tags were only needed by mapBindings to find the views, so they are cleared
        // once the views are captured.
        this.container.setTag(null);
        this.firstSetting = (HandleSettingItemBindingBase) bindings[3];
        // Links the included binding to this one. It is still executed and checked explicitly by
        // executeBindings and hasPendingBindings.
        setContainedBinding(this.firstSetting);
        this.secondSetting = (HandleSettingItemBindingBase) bindings[4];
        setContainedBinding(this.secondSetting);
        this.thirdSetting = (HandleSettingItemBindingBase) bindings[5];
        setContainedBinding(this.thirdSetting);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public BackgroundSceneBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDES, VIEW_IDS));
    }

    /**
     * Works in two phases. It first computes each value whose mask hits the taken flags, then
     * applies only those values, so a null or 0 computed for a clean mask is never written to a
     * view.
     */
    @Override
    protected void executeBindings() {
        long flags;
        int color;
        String photoPath;
        SeekBarViewModel firstModel;
        SeekBarViewModel secondModel;
        SeekBarViewModel thirdModel;
        SelectColorClickListener selectColorClickListener;
        SelectPhotoClickListener selectPhotoClickListener;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The scene is read once, so a setScene call during this pass only affects the next one.
        BackgroundScene backgroundScene = this.scene;
        // 127 covers bits 1 to 64. With none of them set, every value stays null or 0 and only the
        // included bindings are executed.
        if ((flags & 127) != 0) {
            // 97 is imagePath (1) plus scene (32) plus invalidate (64). Each mask below pairs one
            // observable bit with those two, so a new scene or a full invalidate refreshes every
            // view.
            if ((flags & 97) != 0) {
                ObservableField<String> photoPathField;
                if (backgroundScene != null) {
                    photoPathField = backgroundScene.imagePath;
                } else {
                    photoPathField = null;
                }
                // Registers the current imagePath field in slot 0, so its later changes reach
                // onFieldChange with local id 0 and set bit 1.
                updateRegistration(0, photoPathField);
                if (photoPathField != null) {
                    photoPath = photoPathField.get();
                } else {
                    photoPath = null;
                }
            } else {
                photoPath = null;
            }
            if ((flags & 98) != 0) {
                if (backgroundScene != null) {
                    thirdModel = backgroundScene.edgeWidthSlider;
                } else {
                    thirdModel = null;
                }
                updateRegistration(1, thirdModel);
            } else {
                thirdModel = null;
            }
            // Example: only blurSlider changed, so flags is 4. Then 4 & 97, 4 & 98, 4 & 104 and 4
            // & 112 are 0, while 4 & 100 is 4, so only blurSlider is fetched and only
            // secondSetting gets a new model.
            if ((flags & 100) != 0) {
                if (backgroundScene != null) {
                    secondModel = backgroundScene.blurSlider;
                } else {
                    secondModel = null;
                }
                updateRegistration(2, secondModel);
            } else {
                secondModel = null;
            }
            if ((flags & 104) != 0) {
                ObservableInt colorField;
                if (backgroundScene != null) {
                    colorField = backgroundScene.backgroundColor;
                } else {
                    colorField = null;
                }
                updateRegistration(3, colorField);
                if (colorField != null) {
                    color = colorField.get();
                } else {
                    // A missing color field gives 0, which is what gets painted.
                    color = 0;
                }
            } else {
                color = 0;
            }
            // Listeners are refreshed only on a new scene or a full invalidate, and are built only
            // when the scene exists. Otherwise both stay null, which removes the click handlers
            // when applied.
            if ((flags & 96) != 0 && backgroundScene != null) {
                SelectColorClickListener cachedColorListener = this.colorListener;
                if (cachedColorListener == null) {
                    cachedColorListener = new SelectColorClickListener();
                    this.colorListener = cachedColorListener;
                }
                selectColorClickListener = cachedColorListener.setScene(backgroundScene);
                SelectPhotoClickListener cachedPhotoListener = this.photoListener;
                if (cachedPhotoListener == null) {
                    cachedPhotoListener = new SelectPhotoClickListener();
                    this.photoListener = cachedPhotoListener;
                }
                selectPhotoClickListener = cachedPhotoListener.setScene(backgroundScene);
            } else {
                selectColorClickListener = null;
                selectPhotoClickListener = null;
            }
            if ((flags & 112) != 0) {
                if (backgroundScene != null) {
                    firstModel = backgroundScene.alphaSlider;
                } else {
                    firstModel = null;
                }
                updateRegistration(4, firstModel);
            } else {
                firstModel = null;
            }
        } else {
            thirdModel = null;
            secondModel = null;
            color = 0;
            firstModel = null;
            photoPath = null;
            selectColorClickListener = null;
            selectPhotoClickListener = null;
        }
        // Apply phase: each view is touched only under the same mask that computed its value.
        if ((flags & 112) != 0) {
            this.firstSetting.setHandleSetting(firstModel);
        }
        if ((flags & 100) != 0) {
            this.secondSetting.setHandleSetting(secondModel);
        }
        if ((flags & 98) != 0) {
            this.thirdSetting.setHandleSetting(thirdModel);
        }
        if ((flags & 104) != 0) {
            ViewBindings.setBackgroundColor(this.mboundView1, color);
        }
        if ((flags & 96) != 0) {
            this.mboundView1.setOnClickListener(selectColorClickListener);
            this.mboundView2.setOnClickListener(selectPhotoClickListener);
        }
        if ((flags & 97) != 0) {
            ImageBindings.loadImageFile(this.mboundView2, photoPath);
        }
        // Included bindings are flushed last, so the slider models just set are bound in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.firstSetting);
        ViewDataBinding.executeBindingsOn(this.secondSetting);
        ViewDataBinding.executeBindingsOn(this.thirdSetting);
    }

    static {
        // The root layout (index 0) includes three view_handle_setting layouts, whose bindings
        // fill indices 3, 4 and 5.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0, new String[]{"view_handle_setting", "view_handle_setting", "view_handle_setting"}, new int[]{3, 4, 5}, new int[]{R.layout.view_handle_setting, R.layout.view_handle_setting, R.layout.view_handle_setting});
        // Views found by id rather than by tag get indices 6 to 9, matching the casts in the
        // private constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.pictureLayout, 6);
        VIEW_IDS.put(R.id.tvPictureGuide, 7);
        VIEW_IDS.put(R.id.cboColor, 8);
        VIEW_IDS.put(R.id.cboImage, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 60 is accepted, as the scene. Any other id returns false, so the caller
        // knows it was not consumed.
        if (60 == variableId) {
            setScene((BackgroundScene) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot chosen in executeBindings: 0 imagePath, 1
        // edgeWidthSlider, 2 blurSlider, 3 backgroundColor, 4 alphaSlider.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeThirdSetting((SeekBarViewModel) object, fieldId);
            case 2:
                return onChangeSecondSetting((SeekBarViewModel) object, fieldId);
            case 3:
                return onChangeIndex((ObservableInt) object, fieldId);
            case 4:
                return onChangeFirstSetting((SeekBarViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has dirty bits or when any of the three included bindings has
        // pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstSetting.hasPendingBindings()) {
            return true;
        } else if (this.secondSetting.hasPendingBindings()) {
            return true;
        } else {
            if (this.thirdSetting.hasPendingBindings()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 64 alone is enough, because every top-level mask in
            // executeBindings includes it.
            this.dirtyFlags = 64;
        }
        this.firstSetting.invalidateAll();
        this.secondSetting.invalidateAll();
        this.thirdSetting.invalidateAll();
        requestRebind();
    }

    private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
        // Only field id 0 marks the slot dirty. Any other id returns false and leaves the flags
        // unchanged; the four handlers below follow the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeThirdSetting(SeekBarViewModel seekBarViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSecondSetting(SeekBarViewModel seekBarViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeIndex(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeFirstSetting(SeekBarViewModel seekBarViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public void setScene(BackgroundScene backgroundScene) {
        this.scene = backgroundScene;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
}
