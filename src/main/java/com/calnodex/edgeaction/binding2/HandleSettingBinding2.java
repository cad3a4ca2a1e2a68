/*
 * Binds a HandleSettingScene to a settings panel with two selectable text labels, a divider and
 * four included handle-setting rows. setScene or a change callback ORs bits into dirtyFlags;
 * executeBindings takes and clears them, rereads only the scene parts those bits touch,
 * re-registers each observable it reads, and writes views for the matching masks. The scene's
 * position value decides which label is drawn highlighted, click listeners on the labels and
 * divider call back into the scene, and the alpha, offset, width and height sliders feed the four
 * rows, whose own bindings are invalidated, polled and executed with this one.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.subscription.seekbar.SeekBarViewModel;
import com.calnodex.edgeaction.ui.setting.handle_setting.HandleSettingScene;

public class HandleSettingBinding2 extends HandleSettingBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray includedViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final HandleSettingItemBindingBase leftHandleBinding;
    private final HandleSettingItemBindingBase rightHandleBinding;
    private final HandleSettingItemBindingBase colorHandleBinding;
    private final HandleSettingItemBindingBase pickHandleBinding;
    /**
     * Listener objects are created on first bind and then reused, each repointed at the current
     * scene.
     */
    private ColorPickListener colorPickListener;
    private SelectRightPosListener selectRightPosListener;
    private SelectLeftPosListener selectLeftPosListener;
    /**
     * Bits: 0x1 widthSlider, 0x2 position, 0x4 heightSlider, 0x8 alphaSlider, 0x10 offsetSlider,
     * 0x20 scene variable, 0x40 full invalidation; each mask in executeBindings combines one
     * observable bit with 0x20 and 0x40.
     */
    private long dirtyFlags = -1L;

    static {
        // Eight mapped views: root 0, titleView 1, subtitleView 2, divider 3, and the four
        // included view_handle_setting layouts at 4 to 7, all direct includes of the root.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[]{"view_handle_setting", "view_handle_setting", "view_handle_setting", "view_handle_setting"}, new int[]{4, 5, 6, 7}, new int[]{R.layout.view_handle_setting, R.layout.view_handle_setting, R.layout.view_handle_setting, R.layout.view_handle_setting});
    }

    public HandleSettingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, includedViewsWithIds));
    }

    private HandleSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] map) {
        // Five observable slots; the label and divider views go to the superclass, which exposes
        // them as titleView, subtitleView and divider.
        super(bindingComponent, root, 5,
                (TextView) map[1], (TextView) map[2], (View) map[3]
        );
        titleView.setTag(null);
        subtitleView.setTag(null);
        divider.setTag(null);
        rootLayout = (LinearLayout) map[0];
        rootLayout.setTag(null);
        leftHandleBinding = (HandleSettingItemBindingBase) map[4];
        setContainedBinding(leftHandleBinding);
        rightHandleBinding = (HandleSettingItemBindingBase) map[5];
        setContainedBinding(rightHandleBinding);
        colorHandleBinding = (HandleSettingItemBindingBase) map[6];
        setContainedBinding(colorHandleBinding);
        pickHandleBinding = (HandleSettingItemBindingBase) map[7];
        setContainedBinding(pickHandleBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in every mask, so the next pass rebuilds all views, listeners and
            // registrations.
            dirtyFlags = 0x40L;
        }
        leftHandleBinding.invalidateAll();
        rightHandleBinding.invalidateAll();
        colorHandleBinding.invalidateAll();
        pickHandleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (leftHandleBinding.hasPendingBindings()) {
            return true;
        }
        if (rightHandleBinding.hasPendingBindings()) {
            return true;
        }
        if (colorHandleBinding.hasPendingBindings()) {
            return true;
        }
        if (pickHandleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setScene(HandleSettingScene scene) {
        // The scene itself is not registered for change callbacks; only its position and sliders
        // are, once executeBindings reads them. Bit 0x20 sits in every mask, so a new scene
        // rebinds everything.
        this.scene = scene;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 60, the one setScene notifies with; any other id is ignored and reported
        // as false.
        if (60 == variableId) {
            setScene((HandleSettingScene) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings: 0 widthSlider, 1
        // position, 2 heightSlider, 3 alphaSlider, 4 offsetSlider.
        switch (localFieldId) {
            case 0:
                return onChangeSceneRight((SeekBarViewModel) object, fieldId);
            case 1:
                return onChangeSceneState((ObservableInt) object, fieldId);
            case 2:
                return onChangeSceneColor((SeekBarViewModel) object, fieldId);
            case 3:
                return onChangeSceneHandle((SeekBarViewModel) object, fieldId);
            case 4:
                return onChangeSceneLeft((SeekBarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSceneRight(SeekBarViewModel SceneRight, int fieldId) {
        // As in each handler below, only field id 0, the all-properties notification, counts as a
        // change; any other field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSceneState(ObservableInt SceneState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSceneColor(SeekBarViewModel SceneColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSceneHandle(SeekBarViewModel SceneHandle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSceneLeft(SeekBarViewModel SceneLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HandleSettingScene scene = this.scene;
        int leftTextColor = 0;
        int leftBackgroundColor = 0;
        int rightTextColor = 0;
        int rightBackgroundColor = 0;

        ObservableInt scenePosition = null;
        SeekBarViewModel sceneWidth = null;
        SeekBarViewModel sceneHeight = null;
        SeekBarViewModel sceneAlpha = null;
        SeekBarViewModel sceneOffset = null;
        ColorPickListener sceneColorPick = null;
        SelectRightPosListener sceneSelectRightPos = null;
        SelectLeftPosListener sceneSelectLeftPos = null;

        // 0x7f covers every bit set outside this method; with none set nothing is reread, every
        // view write below is skipped, and only the child rows are executed.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (scene != null) {
                    sceneWidth = scene.widthSlider;
                }
                // Passing the current slider, or null when the scene is null, moves slot 0's
                // listener off any previously observed slider.
                updateRegistration(0, sceneWidth);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (scene != null) {
                    scenePosition = scene.position;
                }
                updateRegistration(1, scenePosition);

                // A null position reads as 0, which matches neither 100 nor 101, so both labels
                // take the unselected style.
                int scenePositionNum = scenePosition != null ? scenePosition.get() : 0;

                // 100 marks the left handle position, 101 the right one
                boolean sceneLeftPos = scenePositionNum == 100;
                boolean sceneRightPos = scenePositionNum == 101;
                if ((dirtyFlags & 0x62L) != 0) {
                    if (sceneLeftPos) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (sceneRightPos) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }

                // Example: position 100 gives titleView white text on colorAccent and subtitleView
                // colorAccent text on transparent; 101 swaps those roles; any other value leaves
                // both as colorAccent text on transparent. Colors resolve through each label's own
                // context.
                leftTextColor = sceneLeftPos ? ViewDataBinding.getColorFromResource(titleView, R.color.white) : ViewDataBinding.getColorFromResource(titleView, R.color.colorAccent);
                leftBackgroundColor = sceneLeftPos ? ViewDataBinding.getColorFromResource(titleView, R.color.colorAccent) : ViewDataBinding.getColorFromResource(titleView, R.color.transparent);
                rightTextColor = sceneRightPos ? ViewDataBinding.getColorFromResource(subtitleView, R.color.white) : ViewDataBinding.getColorFromResource(subtitleView, R.color.colorAccent);
                rightBackgroundColor = sceneRightPos ? ViewDataBinding.getColorFromResource(subtitleView, R.color.colorAccent) : ViewDataBinding.getColorFromResource(subtitleView, R.color.transparent);
            }
            // Listeners are rebuilt only for a new scene or full invalidation; with a null scene
            // they stay null, and the setOnClickListener calls below then clear click handling on
            // both labels and the divider.
            if ((dirtyFlags & 0x60L) != 0 && scene != null) {
                // Each setScene returns its listener here, because the scene is known to be
                // non-null.
                sceneColorPick = ((colorPickListener == null) ? (colorPickListener = new ColorPickListener()) : colorPickListener).setScene(scene);
                sceneSelectRightPos = ((selectRightPosListener == null) ? (selectRightPosListener = new SelectRightPosListener()) : selectRightPosListener).setScene(scene);
                sceneSelectLeftPos = ((selectLeftPosListener == null) ? (selectLeftPosListener = new SelectLeftPosListener()) : selectLeftPosListener).setScene(scene);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (scene != null) {
                    sceneHeight = scene.heightSlider;
                }
                updateRegistration(2, sceneHeight);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (scene != null) {
                    sceneAlpha = scene.alphaSlider;
                }
                updateRegistration(3, sceneAlpha);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (scene != null) {
                    sceneOffset = scene.offsetSlider;
                }
                updateRegistration(4, sceneOffset);
            }
        }
        // The color locals are assigned only inside the 0x62 branch, so the writes use the same
        // mask and never push the zero defaults.
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindings.setRoundedBackground(this.titleView, leftBackgroundColor);
            this.titleView.setTextColor(leftTextColor);
            ViewBindings.setRoundedBackground(this.subtitleView, rightBackgroundColor);
            this.subtitleView.setTextColor(rightTextColor);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // titleView selects the left position, subtitleView the right one, and the divider
            // starts the color pick, all through the scene.
            this.titleView.setOnClickListener(sceneSelectLeftPos);
            this.subtitleView.setOnClickListener(sceneSelectRightPos);
            this.divider.setOnClickListener(sceneColorPick);
        }
        // Row mapping: alphaSlider to leftHandleBinding, offsetSlider to rightHandleBinding,
        // widthSlider to colorHandleBinding, heightSlider to pickHandleBinding; each row is
        // rewritten only when its slider bit, 0x20 or 0x40 is set.
        if ((dirtyFlags & 0x68L) != 0) {
            leftHandleBinding.setHandleSetting(sceneAlpha);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            rightHandleBinding.setHandleSetting(sceneOffset);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            colorHandleBinding.setHandleSetting(sceneWidth);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            pickHandleBinding.setHandleSetting(sceneHeight);
        }
        // Flushes each row's pending bindings in this pass, so slider changes set above appear
        // together with the label state.
        ViewDataBinding.executeBindingsOn(leftHandleBinding);
        ViewDataBinding.executeBindingsOn(rightHandleBinding);
        ViewDataBinding.executeBindingsOn(colorHandleBinding);
        ViewDataBinding.executeBindingsOn(pickHandleBinding);
    }

    /**
     * Forwards clicks to the scene captured by setScene; setScene returns null for a null scene,
     * so executeBindings never attaches a listener without one.
     */
    public static class SelectLeftPosListener implements View.OnClickListener {
        private HandleSettingScene value;

        public SelectLeftPosListener setScene(HandleSettingScene value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.selectLeftPos(arg0);
        }
    }

    /**
     * Same pattern as SelectLeftPosListener, forwarding to selectRightPos.
     */
    public static class SelectRightPosListener implements View.OnClickListener {
        private HandleSettingScene value;

        public SelectRightPosListener setScene(HandleSettingScene value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.selectRightPos(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onColorPick; executeBindings attaches it to the divider.
     */
    public static class ColorPickListener implements View.OnClickListener {
        private HandleSettingScene value;

        public ColorPickListener setScene(HandleSettingScene value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onColorPick(arg0);
        }
    }
}
