/*
 * Shows a full-screen panel that holds one container per favorite entry and lets the user page
 * between them with a horizontal drag. Favorites and display settings arrive through LiveData
 * observers, which rebuild the containers or restyle the background, corners, widths and alpha
 * when a value changes. Touch handling runs in three steps: onInterceptTouchEvent takes over the
 * gesture once movement passes the touch slop, onTouchEvent moves the incoming container and fades
 * the outgoing one, and on release an AnimatorSet finishes or undoes the page change. A second
 * mode shows a preview list, and tapping an item there jumps straight to that container.
 * containers, edgeActions and the preview adapter items are filled together, so one index means
 * the same panel in all three.
 */
package com.calnodex.edgeaction.test;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.database.viewmodel.FavoriteViewModel;
import com.calnodex.edgeaction.external.custom_views.AltiFrameLayout;
import com.calnodex.edgeaction.factory.WidgetFactory;
import com.calnodex.edgeaction.feature.EdgeFeature;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;
import com.rd.PageIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EdgePanelView extends BaseScreenView implements OnItemClickListener
{
    /**
     * Panel width in pixels, taken as a percentage of screen width with integer math; for example,
     * 25 on a 1081-pixel screen gives 25 * 1081 / 100 = 270, because the .25 is dropped.
     */
    private float edgeWidth;
    private ItemListAdapter previewAdapter;
    /**
     * Kept in step with edgeActions by onEdgesLoaded, so index i in both lists refers to the same
     * panel; the animation end handler depends on this when it calls
     * edgeActions.get(currentIndex).
     */
    private List<EdgeContainer> containers = new ArrayList<>();
    private FrameLayout edgeLayout;
    private ImageView themeBackground;
    private PageIndicatorView pageIndicator;
    private FavoriteViewModel edgeRepository;
    /**
     * Position of the visible container in containers; the move and peek helpers wrap it around
     * both ends of the list.
     */
    private int currentIndex = 0;
    private final Object indexLock = new Object();
    private View pagingLayout, previewLayout;
    private RecyclerView previewList;
    private View btnHome, btnNavigator, btnPreviewClose;

    private int touchSlop;
    private boolean movingForward;
    /**
     * Hidden x positions of the moving container: primaryTranslation is used when paging forward
     * and secondaryTranslation when paging back; applyMode sets both.
     */
    private float primaryTranslation, secondaryTranslation;
    /**
     * minTranslation and maxTranslation are the shown x positions that drags are clamped to, and
     * dragTranslation is the live x during a drag.
     */
    private float minTranslation, maxTranslation, dragTranslation;
    /**
     * Share of the panel slid into view, from 0 to 1; it is used as the incoming sub view's alpha,
     * and 1 minus it as the outgoing container's alpha.
     */
    private float dragProgress;
    private EdgeContainer nextContainer;
    private EdgeContainer currentContainer;
    private boolean isDragging;
    /**
     * 0 is paging mode and 1 is preview-list mode; in mode 1 both touch handlers pass events to
     * the superclass without paging.
     */
    private int mode = 0;
    private float lastX;
    private float downX;
    /**
     * -1 means no direction is chosen yet, 1 means paging to the next container and 2 means paging
     * back to the previous one; the first move after a reset fixes the value for the whole
     * gesture.
     */
    private int dragDirection;
    private float screenWidth = AppUtils.getScreenWidth();
    private float screenHeight = AppUtils.getScreenHeight();
    /**
     * True while the release animation runs, so isPagingDisabled ignores new drags until
     * onAnimationEnd clears it.
     */
    private boolean animating;

    private EdgeSettingsSource settings;
    private View edgePageView;
    private int displayMode;
    private View mainView;
    private LiveData<List<ColorEntry>> edgesLive;
    private LiveData<Float> alphaLive;
    private LiveData<Integer> backgroundColorLive;
    private LiveData<Integer> backgroundBlurLive;
    private LiveData<Integer> backgroundModeLive;
    private LiveData<Integer> positionLive;
    private LiveData<String> backgroundPathLive;
    private LiveData<Integer> edgeWidthLive;
    private LiveData<Integer> roundCornerLive;
    private LiveData<Boolean> fullscreenLive;
    private List<EdgeFeature> edgeActions = new ArrayList<>();
    private Observer<Float> alphaObserver = new AlphaObserver(this);
    private Observer<Boolean> fullscreenObserver = new BooleanObserver(this);
    private Observer<Integer> backgroundColorObserver = new ValueObserver(this);
    private Observer<String> backgroundPathObserver = new TitleObserver(this);
    private Observer<Integer> backgroundBlurObserver = new IntObserver(this);
    private Observer<Integer> backgroundModeObserver = new DurationObserver(this);
    private Observer<Integer> edgeWidthObserver = new IndexObserver(this);
    private Observer<Integer> positionObserver = new ModeObserver(this);
    private Observer<List<ColorEntry>> edgesObserver = new ListObserver(this);
    private Observer<Integer> roundCornerObserver = new CounterObserver(this);

    /**
     * All translations start at screenWidth, an off-screen x, until the first touch down calls
     * applyMode with real values.
     */
    public EdgePanelView(Context context) {
        super(context);
        settings = App.getInstance().getEdgeSettings();

        primaryTranslation = screenWidth;
        secondaryTranslation = screenWidth;
        dragTranslation = screenWidth;

        dragProgress = 1f;
        dragDirection = -1;
        animating = false;

        initViews();
    }


    /**
     * Views and the adapter must exist before bindLiveData, because observeForever delivers a
     * stored LiveData value at once, and onEdgesLoaded may then run inside this method.
     */
    private void initViews() {
        View mainView = inflate(getContext(), R.layout.view_edge_screen, null);
        AltiFrameLayout rootLayout = (AltiFrameLayout) mainView.findViewById(R.id.rootLayout);
        rootLayout.setBackKeyListener(this);

        edgeLayout = (FrameLayout) mainView.findViewById(R.id.edgeLayout);
        themeBackground = mainView.findViewById(R.id.themeBackground);
        pageIndicator = mainView.findViewById(R.id.pageIndicatorView);

        pagingLayout = mainView.findViewById(R.id.pagingLayout);
        edgePageView = mainView.findViewById(R.id.edgePageView);
        previewList = mainView.findViewById(R.id.rvEdgePreview);

        previewLayout = mainView.findViewById(R.id.previewLayout);
        this.mainView = mainView.findViewById(R.id.mainView);

        btnHome = mainView.findViewById(R.id.btnHome);
        btnHome.setOnClickListener(new ClickForwarder(this));
        btnNavigator = mainView.findViewById(R.id.btnNavigator);
        btnNavigator.setOnClickListener(new ClickDelegate(this));
        btnPreviewClose = mainView.findViewById(R.id.btnPreviewClose);
        btnPreviewClose.setOnClickListener(new ClickDelegate(this));

        edgeRepository = new FavoriteViewModel(App.getInstance());

        this.addView(mainView);


        // The adapter starts empty; onEdgesLoaded fills it with the entries that produced a
        // container.
        previewAdapter = new ItemListAdapter(new ArrayList<>(), 38);
        previewAdapter.setListener(this);
        previewList.setAdapter(previewAdapter);

        bindLiveData();
        applySettings();
        setMode(0);

        // touchSlop is the distance a finger must travel before onInterceptTouchEvent takes the
        // gesture as a drag.
        final ViewConfiguration cfg = ViewConfiguration.get(getContext());
        touchSlop = cfg.getScaledTouchSlop();
    }

    /**
     * Reads the current settings once at build time; after that, the observers apply changes.
     */
    private void applySettings() {
        edgeWidth = settings.getEdgeWidth() * AppUtils.getScreenWidth() / 100;

        displayMode = settings.getEdgeViewDirection();


        setFullscreenMode(settings.isFullScreen());

        // Background mode 100 uses a plain color and 101 uses an image file; any other value
        // leaves the background unchanged.
        switch (settings.getBackgroundMode()) {
            case 100:
                setThemeColor(settings.getBackgroundColorValue());
                break;
            case 101:
                loadBackground(settings.getBackgroundPath(), settings.getBackgroundBlur());
                break;
        }

        themeBackground.setAlpha(settings.getBackgroundAlpha());
        updateVisibility();
    }

    /**
     * observeForever does not follow any lifecycle, so every observer here must be removed in
     * unbindLiveData, which releaseActions calls. Each observer calls the handler in its own
     * onChanged, which does not always match the class name. For example, ValueObserver
     * reaches onThemeColorChanged, and CounterObserver reaches applyRoundCorner.
     */
    private void bindLiveData() {
        edgesLive = edgeRepository.getFavorites();
        alphaLive = settings.getBackgroundAlphaLive();
        backgroundColorLive = settings.getBackgroundColorLive();
        backgroundBlurLive = settings.getBackgroundBlurLive();
        backgroundModeLive = settings.getBackgroundModeLive();
        positionLive = settings.getEdgeViewDirectionLive();
        backgroundPathLive = settings.getBackgroundPathLive();
        fullscreenLive = settings.getFullScreenLive();
        edgeWidthLive = settings.getEdgeWidthLive();
        roundCornerLive = settings.getRoundCornerLive();

        edgesLive.observeForever(edgesObserver);
        alphaLive.observeForever(alphaObserver);
        backgroundColorLive.observeForever(backgroundColorObserver);
        backgroundPathLive.observeForever(backgroundPathObserver);
        backgroundBlurLive.observeForever(backgroundBlurObserver);
        fullscreenLive.observeForever(fullscreenObserver);
        backgroundModeLive.observeForever(backgroundModeObserver);
        positionLive.observeForever(positionObserver);
        edgeWidthLive.observeForever(edgeWidthObserver);
        roundCornerLive.observeForever(roundCornerObserver);
    }

    /**
     * Each removeObserver pairs with an observeForever in bindLiveData; if a pair is missing, that
     * observer, and this view with it, stays attached to the LiveData.
     */
    private void unbindLiveData() {
        edgesLive.removeObserver(edgesObserver);
        alphaLive.removeObserver(alphaObserver);
        backgroundColorLive.removeObserver(backgroundColorObserver);
        backgroundPathLive.removeObserver(backgroundPathObserver);
        backgroundBlurLive.removeObserver(backgroundBlurObserver);
        fullscreenLive.removeObserver(fullscreenObserver);
        backgroundModeLive.removeObserver(backgroundModeObserver);
        positionLive.removeObserver(positionObserver);
        edgeWidthLive.removeObserver(edgeWidthObserver);
        roundCornerLive.removeObserver(roundCornerObserver);
    }

    /**
     * Values other than 0 and 1 are stored and logged but leave previewLayout's visibility
     * unchanged.
     */
    private void setMode(int mode) {
        Logger.logInfo("|MAIN| set mode " + mode);
        this.mode = mode;
        if (mode == 0) {
            previewLayout.setVisibility(GONE);
        } else if (mode == 1) {
            previewLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Clicks on any view other than these two buttons do nothing.
     */
    private void onNavClick(View view) {
        if (view == btnNavigator) {
            setMode(1);
        } else if (view == btnPreviewClose) {
            setMode(0);
        }
    }

    /**
     * The adapter position matches the containers index, because onEdgesLoaded adds the adapter
     * item and the container in the same loop iteration; the old container is reset before
     * currentIndex changes so that the right one is hidden.
     */
    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long connected) {
        setMode(0);
        resetContainer(getCurrentEdge());
        currentIndex = position;
        pageIndicator.setSelection(position);
        showContainer(getCurrentEdge(), 20.0F);
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long connected) {

    }

    /**
     * True shows both the paging layout and the theme background; false hides both with GONE.
     */
    private void setFullscreenMode(boolean visible) {
        pagingLayout.setVisibility(visible ? VISIBLE : GONE);
        themeBackground.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Undoes what a drag changed: both alphas go back to 1 and the main view goes back to its
     * resting x, which is getSubWidth() for direction 101 and 0 otherwise. The container is then
     * hidden.
     */
    private void resetContainer(EdgeContainer container) {
        container.getSubView().setAlpha(1f);
        container.getMainView().setAlpha(1f);
        container.getMainView().setX(settings.getEdgeViewDirection() == 101 ? getSubWidth() : 0);
        container.setAlpha(1f);
        container.setVisibility(View.GONE);
    }

    /**
     * Animates a property named "Alpha" in a value holder, not on a view; the listener reads it by
     * the same name and applies it itself, over 300 ms.
     */
    private ValueAnimator createAlphaAnimator(final View mainView, final float from, final float to, ValueAnimator.AnimatorUpdateListener listener) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("Alpha", from, to);
        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(pvhX);
        valueAnimator.setDuration(300L);
        valueAnimator.addUpdateListener(listener);
        return valueAnimator;
    }

    /**
     * Same pattern as createAlphaAnimator, but for a value named "X" that the listener reads back
     * and applies as the main view's x.
     */
    private ValueAnimator createSlideAnimator(final View mainView, final float from, final float to, ValueAnimator.AnimatorUpdateListener listener) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("X", from, to);
        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(pvhX);
        valueAnimator.setDuration(300L);
        valueAnimator.addUpdateListener(listener);
        return valueAnimator;
    }

    /**
     * Elevation decides stacking: the incoming container gets 20 and the outgoing one 10, so the
     * incoming one draws on top.
     */
    private void showContainer(EdgeContainer container, float elevation) {
        container.setVisibility(VISIBLE);
        container.setElevation(elevation);
    }

    /**
     * For example, percent 30 on a 1080-pixel screen gives a main view 324 pixels wide.
     */
    private void setPagingMainWidth(int percent) {
        int width = percent * AppUtils.getScreenWidth() / 100;
        ViewGroup.LayoutParams layoutParams = mainView.getLayoutParams();
        layoutParams.width = width;
        mainView.setLayoutParams(layoutParams);
    }


    /**
     * Disposes every non-null action and then detaches all observers, so after this call the view
     * no longer reacts to settings or favorites changes.
     */
    public void releaseActions() {
        for (EdgeFeature action : edgeActions) {
            if (action != null) {
                action.dispose();
            }
        }
        unbindLiveData();
    }

    /**
     * Has no effect while the background mode is 101 (image); otherwise it clears any image so
     * that the color shows through.
     */
    private void setThemeColor(int color) {
        if (settings.getBackgroundMode() == 101) {
            return;
        }
        themeBackground.setImageDrawable(null);
        themeBackground.setBackgroundColor(color);
    }

    /**
     * Runs before the lists are cleared in onEdgesLoaded, so the old actions are disposed before
     * they are dropped.
     */
    private void stopActions() {
        for (EdgeFeature action : edgeActions) {
            action.dispose();
        }
    }

    /**
     * edgeWidth is recomputed from settings; the argument only sizes the paging main view. Drag
     * positions pick up the new width at the next touch down, through refreshMode.
     */
    private void applyEdgeWidth(Integer percent) {
        edgeWidth = settings.getEdgeWidth() * AppUtils.getScreenWidth() / 100;
        applyPageWidth(percent);
    }

    private void applyPageWidth(int percent) {
        setPagingMainWidth(percent);
        for (int i = 0; i < containers.size(); i++) {
            EdgeContainer container = containers.get(i);
            container.setMainWidth(settings.getEdgeWidth());
        }
    }

    /**
     * Has no effect in color mode (100); a missing or absent file falls back to the settings
     * color, set on this view itself rather than on themeBackground.
     */
    private void loadBackground(String path, final int blur) {
        if (settings.getBackgroundMode() == 100) {
            return;
        }
        if (path == null || !new File(path).exists()) {
            setBackgroundColor(settings.getBackgroundColorValue());
            return;
        }
        // Glide delivers the decoded bitmap here; it is blurred before being shown, so the blur
        // runs each time the image loads.
        com.bumptech.glide.request.target.SimpleTarget<Bitmap> target = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                bitmap = blurBitmap(bitmap, blur);
                themeBackground.setImageBitmap(bitmap);
            }
        };
        com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(getContext()).asBitmap();
        request.load(Uri.fromFile(new File(path)));
        // The image is decoded at screen size in ARGB_8888, and its source data is kept in Glide's
        // disk cache for later loads.
        request.apply(new com.bumptech.glide.request.RequestOptions().override(AppUtils.getScreenWidth(), AppUtils.getScreenHeight()).format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA));
        request.into(target);
    }

    /**
     * Writes into a new bitmap of the same size, then destroys the RenderScript context, so each
     * call creates its own context.
     */
    private Bitmap blurBitmap(Bitmap bitmap, int intensity) {
        Bitmap srcBitmap = bitmap;
        Bitmap destBitmap;
        destBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(getContext());

        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, srcBitmap);
        Allocation output = Allocation.createFromBitmap(rs, destBitmap);

        // The intensity is scaled by 25/40 and truncated: 40 gives 25 and 16 gives 10, while 1
        // gives 0, which the next line raises to 1.
        int radius = (int) (intensity * 25.0F / 40.0F);
        Logger.logInfo("BlurRadius: " + radius);
        script.setRadius(radius > 0 ? radius : 1); //[0-25]
        script.setInput(input);
        script.forEach(output);
        output.copyTo(destBitmap);
        rs.destroy();
        return destBitmap;
    }

    /**
     * x at which the main view rests for direction 101: screen width minus panel width when
     * orientation is 1, otherwise screen height minus panel width; for example, 1080 - 324 = 756.
     */
    private float getSubWidth() {
        if (AppSettingsManager.getInstance().getCurrentOrientation() == 1) {
            return screenWidth - edgeWidth;
        }
        return screenHeight - edgeWidth;
    }

    /**
     * Sets the drag range for one edge. For 100, the hidden x is -edgeWidth and the shown x is 0.
     * For 101 with width 1080 and edgeWidth 324, the hidden x is 1080 and the shown x is 756. Any
     * other value leaves the previous range in place.
     */
    public void applyMode(int edgePosition, int orientation) {
        displayMode = edgePosition;
        switch (edgePosition) {
            case 100:
                primaryTranslation = -edgeWidth;
                minTranslation = maxTranslation = 0f;
                secondaryTranslation = -edgeWidth;
                break;
            case 101:
                float width = orientation == 1 ? screenWidth : screenHeight;
                primaryTranslation = width;
                minTranslation = width - edgeWidth;
                maxTranslation = width - edgeWidth;
                secondaryTranslation = width;

                break;
        }
    }

    /**
     * Direction 101 gives edgeLayout and pagingLayout left-to-right layout (0); any other value
     * gives right-to-left (1).
     */
    private void updateVisibility() {
        int edgePosition = settings.getEdgeViewDirection();
        ViewCompat.setLayoutDirection(edgeLayout, edgePosition == 101 ? 0 : 1);
        ViewCompat.setLayoutDirection(pagingLayout, edgePosition != 101 ? 1 : 0);
    }

    /**
     * Wraps forward: with three containers, index 2 becomes 0.
     */
    private void moveToNextIndex() {
        synchronized (indexLock) {
            ++currentIndex;
            if (currentIndex >= containers.size()) {
                currentIndex = 0;
            }
        }
    }

    /**
     * Wraps backward: with three containers, index 0 becomes 2.
     */
    private void moveToPrevIndex() {
        synchronized (indexLock) {
            --currentIndex;
            if (currentIndex < 0) {
                currentIndex = containers.size() - 1;
            }
        }
    }

    /**
     * Returns the following container without changing currentIndex.
     */
    private EdgeContainer getNextEdge() {
        int nextIdx = getNextIdx();
        return containers.get(nextIdx);
    }

    private int getNextIdx() {
        synchronized (indexLock) {
            int nextIdx = currentIndex + 1;
            if (nextIdx >= containers.size()) {
                nextIdx = 0;
            }
            return nextIdx;
        }
    }

    /**
     * Returns the preceding container without changing currentIndex.
     */
    private EdgeContainer getPrevEdge() {
        int nextIdx = getPrevIdx();
        return containers.get(nextIdx);
    }

    private int getPrevIdx() {
        synchronized (indexLock) {
            int nextIdx = currentIndex - 1;
            if (nextIdx < 0) {
                nextIdx = containers.size() - 1;
            }
            return nextIdx;
        }
    }

    /**
     * Throws if containers is empty, so callers run it only after at least one container exists.
     */
    private EdgeContainer getCurrentEdge() {
        return containers.get(currentIndex);
    }

    /**
     * Blocks paging while the release animation runs, or when there are fewer than two panels to
     * move between.
     */
    private boolean isPagingDisabled() {
        return animating || containers.size() <= 1;
    }

    /**
     * In paging mode, this returns true once a horizontal drag passes touchSlop, so onTouchEvent
     * receives the rest of the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == 1) {
            return super.onInterceptTouchEvent(event);
        }
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                downX = lastX;
                if (!isPagingDisabled()) {
                    // Clears the drag direction and rebuilds the translation range from the
                    // current settings and orientation before a new gesture starts.
                    refreshMode();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                lastX = event.getX();
                if (isDragging) {
                    return true;
                }
                // For example, with touchSlop 24, a finger going down at x=500 and moving to 470
                // gives a difference of 30, which starts a drag.
                final int xDiff = (int) (downX - event.getX());
                if (Math.abs(xDiff) > touchSlop) {
                    isDragging = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                // On release, a touch outside the panel area calls resetScreen.
                if (isTapOutside(event)) {
                    resetScreen();
                }
                return super.onInterceptTouchEvent(event);

        }
        return false;
    }

    /**
     * A touch counts as outside when it lands beyond the panel strip and above the band taken by
     * the page indicator and action bar. For direction 101 with width 1080 and edgeWidth 324,
     * x=700 is outside and x=800 is inside.
     */
    private boolean isTapOutside(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float safeHorizontal = screenWidth;
        float indicatorHeight = pageIndicator.getHeight();
        float safeVertical = this.screenHeight - indicatorHeight - AppUtils.getActionBarHeight(getContext());
        int layoutMode = settings.getEdgeViewDirection();
        return (x <= safeHorizontal - edgeWidth && layoutMode == 101 ||
                x >= edgeWidth && layoutMode == 100) && y < safeVertical;
    }

    /**
     * Resetting dragDirection to -1 lets the next move choose a new direction.
     */
    private void refreshMode() {
        dragDirection = -1;
        applyMode(settings.getEdgeViewDirection(), AppSettingsManager.getInstance().getCurrentOrientation());
    }

    /**
     * Consumes every event, returning true, so the gesture stays with this view once intercepted.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == 1) {
            return super.onTouchEvent(event);
        }
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (isPagingDisabled()) {
                    break;
                }
                // A positive dx means the finger moved toward smaller x since the last event;
                // movingForward follows the latest move, so the final motion decides the outcome
                // on release.
                float dx = lastX - event.getX();
                lastX = event.getX();
                if (dx > 0) {
                    movingForward = true;
                    // The first move picks the direction. Forward slides the next container in
                    // from its hidden x, with the current container below it. Backward slides the
                    // current container out from its shown x, with the previous container below
                    // it.
                    if (dragDirection == -1) {
                        dragDirection = 1;
                        dragTranslation = primaryTranslation;
                        nextContainer = getNextEdge();
                        currentContainer = getCurrentEdge();
                        showContainer(nextContainer, 20.0F);
                        showContainer(currentContainer, 10.0F);
                    }
                } else {
                    movingForward = false;
                    if (dragDirection == -1) {
                        dragDirection = 2;
                        dragTranslation = maxTranslation;
                        nextContainer = getCurrentEdge();
                        currentContainer = getPrevEdge();
                        showContainer(nextContainer, 20.0F);
                        showContainer(currentContainer, 10.0F);
                    }
                }

                // Example for edge 101, width 1080, edgeWidth 324: a forward drag starts at 1080,
                // and a 100-pixel move gives x 980 and progress (1080-980)/324 ≈ 0.31. x is
                // clamped between 756 and 1080.
                if (displayMode == 101) { //Current -> Next
                    dragTranslation -= dx;
                    if (dragTranslation < minTranslation) {
                        dragTranslation = minTranslation;
                    } else if (dragTranslation > primaryTranslation) {
                        dragTranslation = primaryTranslation;
                    }
                    if (dragDirection == 1) {
                        dragProgress = (primaryTranslation - dragTranslation) / edgeWidth;   //Next alpha
                    } else if (dragDirection == 2) {
                        dragProgress = (secondaryTranslation - dragTranslation) / edgeWidth;   //Next alpha
                    }
                } else if (displayMode == 100) { //Next -> Current
                    dragTranslation += dx;
                    if (dragTranslation > maxTranslation) {
                        dragTranslation = maxTranslation;
                    } else if (dragTranslation < secondaryTranslation) {
                        dragTranslation = secondaryTranslation;
                    }

                    if (dragDirection == 1) {
                        dragProgress = (dragTranslation - primaryTranslation) / edgeWidth;   //Next alpha
                    } else if (dragDirection == 2) {
                        dragProgress = (dragTranslation - secondaryTranslation) / edgeWidth;   //Next alpha
                    }
                }

                nextContainer.getMainView().setX(dragTranslation);
                nextContainer.getSubView().setAlpha(dragProgress);
                currentContainer.setAlpha(1f - dragProgress);
                break;
            }
            case MotionEvent.ACTION_UP: {
                isDragging = false;
                if (isPagingDisabled()) {
                    break;
                }

                animating = true;
                // A release with no move after the direction reset has nothing to animate, so the
                // animating flag is cleared at once.
                if (dragDirection == -1) {
                    animating = false;
                    break;
                }

                float fromX = dragTranslation;
                float toX = 0f;
                // Direction 1 ends at the shown x if the last move was forward, otherwise back at
                // the hidden x. Direction 2 ends at the hidden x if the last move was backward,
                // otherwise back at the shown x.
                if (dragDirection == 1) {
                    toX = movingForward ? minTranslation : primaryTranslation;
                } else if (dragDirection == 2) {
                    toX = !movingForward ? secondaryTranslation : maxTranslation;
                }

                final ValueAnimator animator1 = createSlideAnimator(nextContainer.getMainView(), fromX, toX, new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float translation = (float) animation.getAnimatedValue("X");
                        nextContainer.getMainView().setX(translation);
                    }
                });

                fromX = dragProgress;
                // The fade ends at 1 when the last move was forward and at 0 otherwise, matching
                // the slide target.
                toX = movingForward ? 1f : 0f;
                final ValueAnimator animator2 = createAlphaAnimator(nextContainer.getSubView(), fromX, toX, new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue("Alpha");
                        nextContainer.getSubView().setAlpha(progress);
                        currentContainer.setAlpha(1f - progress);
                    }
                });
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator1, animator2);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // nextContainer and currentContainer are still those of this gesture here,
                        // because isPagingDisabled blocks new drags while animating.
                        if (dragDirection == 2) {
                            if (movingForward) {
                                // Forward within direction 2 means the drag was undone, so only
                                // the previous container under it is hidden and the index stays
                                // the same.
                                resetContainer(currentContainer);
                            } else {
                                // The current container slid away, so the index steps back and
                                // that panel's action is resumed.
                                resetContainer(nextContainer);
                                moveToPrevIndex();
                                pageIndicator.setSelection(currentIndex);
                                edgeActions.get(currentIndex).onResume();
                            }
                        } else if (dragDirection == 1) {
                            if (movingForward) {
                                // The next container stayed in view, so the old one is hidden, the
                                // index advances and the new panel's action is resumed.
                                resetContainer(currentContainer);
                                moveToNextIndex();
                                pageIndicator.setSelection(currentIndex);
                                edgeActions.get(currentIndex).onResume();
                            } else {
                                // The drag was undone, so the next container is hidden again and
                                // the index stays the same.
                                resetContainer(nextContainer);
                            }
                        }
                        refreshMode();
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                animatorSet.start();
                break;
            }
            default:
                break;
        }
        return true;
    }

    public void onFullscreenChanged(Boolean visible) {
        setFullscreenMode(visible);
    }

    /**
     * Re-applies layout direction and each container's corner outline, using the direction and
     * corner size read from settings.
     */
    public void onDisplayChanged(Integer mode) {
        updateVisibility();
        for (EdgeContainer container : containers) {
            if (container != null) {
                container.applyCornerOutline(settings.getEdgeViewDirection(), settings.getRoundCorner());
            }
        }
    }

    /**
     * The activity starts only inside the command callback; FLAG_ACTIVITY_NEW_TASK lets it start
     * from a context that is not an Activity.
     */
    public void onOpenSettings(View view) {
        EdgeCommandSender.getInstance().sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(getContext(), MainScene.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithSlideAnimation(getContext(), intent);
            }
        });
    }

    /**
     * Reloads the image from the stored path with the new blur value.
     */
    public void onBackgroundBlurChanged(Integer blur) {
        loadBackground(settings.getBackgroundPath(), blur);
    }

    /**
     * An empty list keeps the panels already built and only shows a message.
     */
    public void onEdgesLoaded(List<ColorEntry> items) {
        Logger.logInfo("Fetch Edge with size: " + items.size());

        if (AppUtils.isListEmpty(items)) {
            Toast.makeText(getContext(), "You have to use at least 1 edge panel.", Toast.LENGTH_LONG).show();
            return;
        }
        // The old actions are disposed before their containers and lists are dropped.
        stopActions();
        setPagingMainWidth(settings.getEdgeWidth());

        List<ColorEntry> shownItems = new ArrayList<>();

        //Reset index
        currentIndex = 0;

        //Remove all container first
        edgeLayout.removeAllViews();
        containers.clear();
        edgeActions.clear();

        // Entries with no widget are skipped, so a container's id is the entry's position in items
        // while its list index stays compact; items [A, B with no widget, C] give list indexes 0
        // and 1 with ids 0 and 2.
        for (int i = 0; i < items.size(); i++) {
            ColorEntry data = items.get(i);
            EdgeFeature action = WidgetFactory.createWidget(data.id);
            if (action == null) {
                continue;
            }
            final EdgeContainer container = action.createView(this);
            container.setMainScreen(this);
            container.setId(i);
            container.setVisibility(GONE);
            container.updateBackground(data.getColor(), settings.getBackgroundAlpha());
            edgeLayout.addView(container);
            container.setRoundCorner(settings.getRoundCorner());
            container.applyCornerOutline(settings.getEdgeViewDirection(), settings.getRoundCorner());
            container.setMainWidth(settings.getEdgeWidth());
            containers.add(container);
            edgeActions.add(action);
            shownItems.add(data);
        }
        // Only entries that produced a container go to the adapter, so preview positions line up
        // with containers.
        previewAdapter.setItems(shownItems);
        pageIndicator.setCount(containers.size());
        // If no entry produced a container, the indicator count is 0 and nothing is shown.
        if (containers.isEmpty()) {
            return;
        }
        pageIndicator.setSelection(currentIndex);
        showContainer(getCurrentEdge(), 20.0F);
    }


    /**
     * Applies the same alpha to the theme background and to each container's main view.
     */
    public void onAlphaChanged(Float alpha) {
        themeBackground.setAlpha(alpha);
        for (EdgeContainer container : containers) {
            if (container != null) {
                container.setMainAlpha(alpha);
            }
        }
    }

    public void onThemeColorChanged(Integer color) {
        setThemeColor(color);
    }

    public void onBackgroundChanged(String path) {
        loadBackground(path, settings.getBackgroundBlur());
    }

    /**
     * Uses the same 100/101 choice as applySettings, reading the color or image path and blur from
     * settings.
     */
    public void onBackgroundTypeChanged(Integer type) {
        switch (type) {
            case 100:
                setThemeColor(settings.getBackgroundColorValue());
                break;
            case 101:
                loadBackground(settings.getBackgroundPath(), settings.getBackgroundBlur());
                break;
        }
    }

    /**
     * Changes only the corner size; outlines are rebuilt in onDisplayChanged and onEdgesLoaded.
     */
    private void applyRoundCorner(Integer size) {
        for (EdgeContainer container : containers) {
            if (container != null) {
                container.setRoundCorner(size);
            }
        }
    }

    /**
     * A package-level static bridge that gives callers outside this class access to the private
     * applyRoundCorner.
     */
    static void forwardRoundCorner(EdgePanelView screen, Integer size) {
        screen.applyRoundCorner(size);
    }

    /**
     * A package-level static bridge to the private applyEdgeWidth; the percent passed in sizes the
     * paging main view.
     */
    static void forwardEdgeWidth(EdgePanelView screen, Integer percent) {
        screen.applyEdgeWidth(percent);
    }

    /**
     * A package-level static bridge that routes button clicks to the private onNavClick.
     */
    static void forwardNavClick(EdgePanelView screen, View view) {
        screen.onNavClick(view);
    }

    /**
     * Reloads the background image with the new blur value.
     */
    void forwardBackgroundBlur(Integer blur) {
        onBackgroundBlurChanged(blur);
    }
}
