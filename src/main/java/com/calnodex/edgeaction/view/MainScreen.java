/*
 * Shows a looping pager with one screen per edge, a page indicator, a per-edge settings button and
 * a background that is either a color or an image, which may be blurred. onCreateView inflates the
 * layout once, binds the views and calls initViews. initViews registers for background, edge and
 * visibility events and starts the pager on page 1. onDestroy removes those registrations and
 * drops the adapter and root view. The adapter adds a copy of an edge at each end of the list, and
 * the page callbacks jump back to the real page once scrolling stops, so swiping wraps around.
 */
package com.calnodex.edgeaction.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.u;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calnodex.edgeaction.MyApp;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.callback.VisibilityListener;
import com.calnodex.edgeaction.data.config.EdgeConfig;
import com.calnodex.edgeaction.external.transformer.EdgePageTransformer;
import com.calnodex.edgeaction.factory.CalnoDexFactory;
import com.calnodex.edgeaction.listener.BackgroundChangeListener;
import com.calnodex.edgeaction.listener.EdgeLayoutListener;
import com.calnodex.edgeaction.listener.EdgeListListener;
import com.calnodex.edgeaction.manager.BackgroundSettings;
import com.calnodex.edgeaction.manager.EdgeManager;
import com.calnodex.edgeaction.model.edge.EdgeItem;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.ui.setting.SettingScene;
import com.calnodex.edgeaction.ui.setting.SettingsNotifier;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.DialogUtils;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.view.base.BaseEdgeView;
import com.rd.PageIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MainScreen extends BaseEdgeView implements ViewPager.OnPageChangeListener,
        BackgroundChangeListener, EdgeLayoutListener, EdgeListListener, VisibilityListener {

    @BindView(R.id.edgeLayout)
    View mEdgeLayout;

    @BindView(R.id.mainLayout)
    View mMainLayout;

    @BindView(R.id.mainViewPager)
    ViewPager mMainViewPager;

    @BindView(R.id.btnSetting)
    View mBtnEdgeSetting;

    @BindView(R.id.pageIndicatorView)
    PageIndicatorView mPageIndicatorView;

    @BindView(R.id.mainBg)
    ImageView mImgMainBackground;

    @BindView(R.id.edgePageView)
    View mEdgePageView;

    private View rootView;

    private ScreenPagerAdapter pagerAdapter;

    /**
     * Taken from the app singleton at construction, so the app instance must exist before this
     * view is created.
     */
    private EdgeManager edgeManager = MyApp.getInstance().getEdgeManager();

    /**
     * -1 means no jump is waiting. Otherwise it holds the pager position to jump to once scrolling
     * settles.
     */
    private int pendingPage = -1;

    private BackgroundSettings settings;
    private EdgeConfig config;

    /**
     * A copy of the manager's edges, filled by the adapter's constructor and indexed by real
     * position in both the adapter and the page callbacks.
     */
    private List<Object> edges = new ArrayList<>();

    public MainScreen(Context context) {
        super(context);

        settings = BackgroundSettings.getInstance();
        config = MyApp.getInstance().getConfig();
    }

    @Override
    public View onCreateView(ViewGroup container) {
        // The inflated layout is kept and reused until onDestroy clears it, but views are bound
        // and initViews runs on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_edge_main, container, false);
        }

        ButterKnife.bind(this, rootView);

        initViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        settings.removeBackgroundListener(this);
        edgeManager.removeEdgeListListener((EdgeListListener) this);
        edgeManager.removeEdgeLayoutListener((EdgeLayoutListener) this);
        SettingsNotifier.getInstance().removeVisibilityListener(this);
        // Detaching the adapter lets the pager destroy its items, which releases each screen the
        // adapter created.
        mMainViewPager.setAdapter(null);
        rootView = null;
    }

    public void initViews() {
        settings.addBackgroundListener(this);
        edgeManager.addEdgeListListener((EdgeListListener) this);
        SettingsNotifier.getInstance().addVisibilityListener(this);

        // The layout is set from the current mode before the layout listener is added, so later
        // mode changes only arrive through onEdgeModeChanged.
        updateEdgeLayout();
        edgeManager.addEdgeLayoutListener((EdgeLayoutListener) this);

        pagerAdapter = new ScreenPagerAdapter();

        mMainViewPager.setAdapter(pagerAdapter);
        mMainViewPager.setPageTransformer(false, new EdgePageTransformer());
        mMainViewPager.a(this);
        // Position 1 is the first real edge. Position 0 is the looping copy of the last edge.
        mMainViewPager.setCurrentItem(1, false);

        mPageIndicatorView.setCount(pagerAdapter.getRealCount());

        // This also sets the main layout's background, using the current visibility from the
        // config.
        setEdgeVisible(config.isEdgeVisible());
    }

    @OnClick(R.id.btnHome)
    void openSetting() {
        edgeManager.performAction(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent homeScene = new Intent(context, SettingScene.class);
                homeScene.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                AppUtils.startActivityWithSlideAnimation(getContext(), homeScene);
            }
        });

    }

    @OnClick(R.id.btnSetting)
    void openEdgeSetting() {
        int currentPage = mMainViewPager.getCurrentItem();
        // The pager position is mapped to an edge index, so a looping copy opens the same edge as
        // its real page.
        int edgeIndex = pagerAdapter.toRealPosition(currentPage);

        final EdgeItem edgeItem = (EdgeItem) edgeManager.getEdge(edgeIndex);
        // Edges without settings do nothing, which matches the button being hidden for them in b.
        if (!edgeItem.hasSetting()) {
            return;
        }

        edgeManager.performAction(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent settingScene = new Intent(context, EdgeSettingScene.class);
                settingScene.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The edge's id is what the settings scene receives, under the EDGE_ID_KEY extra.
                settingScene.putExtra("EDGE_ID_KEY", edgeItem.getId());
                AppUtils.startActivityWithSlideAnimation(context, settingScene);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        // Landing on a looping copy queues the real page that shows the same edge. With 3 edges,
        // position 0 queues 3 and position 4 queues 1. The jump waits for a so it does not
        // interrupt the scroll.
        if (position == 0) {
            pendingPage = pagerAdapter.getRealCount();

        } else if (position == pagerAdapter.getRealCount() + 1) {
            pendingPage = 1;
        }

        // The indicator and the settings button follow the edge shown, even while a jump is still
        // pending.
        int edgeIndex = pagerAdapter.toRealPosition(position);
        mPageIndicatorView.setSelection(edgeIndex);

        EdgeItem item = (EdgeItem) edges.get(edgeIndex);
        mBtnEdgeSetting.setVisibility(item.hasSetting() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void a(int state) {
        // When scrolling settles, the pager jumps to the queued page without animation.
        // pendingPage - 1 is that page's edge index: with 3 edges, page 3 gives index 2 and page 1
        // gives index 0.
        if (state == ViewPager.SCROLL_STATE_IDLE && pendingPage >= 0) {
            mMainViewPager.setCurrentItem(pendingPage, false);
            mPageIndicatorView.setSelection(pendingPage - 1);
            pendingPage = -1;
        }
    }

    @Override
    public void onScaleChanged(float scale) {

    }

    private void updateEdgeLayout() {
        int mode = MyApp.getInstance().getConfig().getEdgeMode();
        // Mode 101 passes 0 and every other mode passes 1.
        u.b(mEdgeLayout, mode == 101 ? 0 : 1);
    }

    @Override
    public void refreshEdges() {
        // The edges are reloaded first, so listeners notified next see the new list.
        edgeManager.reloadEdges();
        edgeManager.notifyEdgesChanged();
    }

    @Override
    public void onEdgeModeChanged(int newMode) {
        updateEdgeLayout();
    }

    /**
     * The list-change callbacks do nothing, so the adapter keeps the edges it copied when it was
     * built.
     */
    @Override
    public void onEdgeAdded(int position) {
        // do nothing
    }

    @Override
    public void onEdgeRemoved(int position) {
        // do nothing
    }

    @Override
    public void onEdgeUpdated(int position) {
        // do nothing
    }

    @Override
    public void onEdgeMoved(int position) {
        // do nothing
    }

    @Override
    public void onBackgroundChanged() {
        updateBackground();
    }

    /**
     * Runs on background change events. The blur radius is read here only to choose the loading
     * path; blurBitmap reads it again once the image arrives.
     */
    private void updateBackground() {
        int blurRadius = settings.getBlurRadius();
        // The image is delivered to this target only when blurring is needed. It is blurred first
        // and then shown.
        SimpleTarget<Bitmap> customTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                Bitmap blurredBitmap = blurBitmap(resource);
                mImgMainBackground.setImageBitmap(blurredBitmap);
            }
        };

        int mode = settings.getBackgroundMode();
        String imagePath = settings.getImagePath();

        int colorBg = settings.getBackgroundColor();
        float alpha = settings.getBackgroundAlpha();

        // mode 2 shows the chosen image, otherwise the plain color is used
        if (mode == 2 && imagePath != null) {
            try {
                // A radius of zero or less loads the image straight into the view without
                // blurring.
                if (blurRadius <= 0) {
                    g_2.b(context.getApplicationContext())
                            .a(Uri.fromFile(new File(imagePath))).h()
                            .a(DecodeFormat.PREFER_ARGB_8888)
                            .a(AppUtils.getScreenWidth(), AppUtils.getScreenHeight())
                            .a(DiskCacheStrategy.RESULT)
                            .a(mImgMainBackground);
                } else {
                    g_2.b(context.getApplicationContext())
                            .a(Uri.fromFile(new File(imagePath))).h()
                            .a(DecodeFormat.PREFER_ARGB_8888)
                            .a(AppUtils.getScreenWidth(), AppUtils.getScreenHeight())
                            .a(DiskCacheStrategy.RESULT)
                            .a(customTarget);
                }
            } catch (Exception e) {
                Logger.logError("Out of memory exception!!!");
                DialogUtils.showDialog(context, AppUtils.getString(R.string.guide_out_of_memory), null);
                mImgMainBackground.setImageDrawable(null);
                mImgMainBackground.setBackgroundColor(colorBg);
            }

        } else {
            mImgMainBackground.setImageDrawable(null);
            mImgMainBackground.setBackgroundColor(colorBg);
        }

        // Alpha is applied whether an image or a color is shown.
        mImgMainBackground.setAlpha(alpha);

        // This repeats setEdgeVisible's main-layout rule for the current config.
        if (!config.isEdgeVisible()) {
            mMainLayout.setBackgroundColor(settings.getBackgroundColor());
            mMainLayout.setAlpha(settings.getBackgroundAlpha());
        } else {
            mMainLayout.setBackgroundResource(R.color.edge_default_background);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        setEdgeVisible(visible);
    }

    private void setEdgeVisible(boolean visible) {
        // INVISIBLE keeps the views' space in the layout, so hiding them does not shift the rest
        // of the screen.
        mEdgePageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mImgMainBackground.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        // When hidden, the main layout takes the user's background color and alpha. When visible,
        // it uses the default edge background.
        if (!visible) {
            mMainLayout.setBackgroundColor(settings.getBackgroundColor());
            mMainLayout.setAlpha(settings.getBackgroundAlpha());
        } else {
            mMainLayout.setBackgroundResource(R.color.edge_default_background);
        }
    }

    /**
     * Returns a new bitmap of the same size. The input is left unchanged.
     */
    public Bitmap blurBitmap(Bitmap bmp) {
        float mion = settings.getBlurRadius();

        Bitmap outputBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context.getApplicationContext());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bmp);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // Scales the setting so that 40 maps to 25, the blur intrinsic's largest radius. For
        // example, a setting of 20 gives 12.5.
        float newMinivalue = (mion * 25) / 40;
        Logger.logInfo("BlurRadius: " + newMinivalue);
        theIntrinsic.setRadius(newMinivalue);

        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);

        // The RenderScript context is destroyed only after the result is copied into outputBitmap.
        rs.destroy();

        return outputBitmap;
    }

    private class ScreenPagerAdapter extends PagerAdapter {

        /**
         * Keyed by pager position rather than edge index, so the two copies of one edge each have
         * their own screen to release.
         */
        HashMap<Integer, CalnoDex> screens = new LinkedHashMap<>();

        public ScreenPagerAdapter() {
            edges.addAll(edgeManager.getEdges());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = toRealPosition(position);

            EdgeItem edge = (EdgeItem) edges.get(realPosition);
            int key = position;

            // A new screen is created from the edge's id each time the pager instantiates a
            // position.
            CalnoDex screen = CalnoDexFactory.create(edge.getId());
            screens.put(key, screen);

            View view = screen.onCreateView(container);
            container.addView(view);

            // The view itself is returned as the page key, which isViewFromObject relies on.
            return view;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                int realPosition = toRealPosition(position);

                EdgeItem edge = (EdgeItem) edges.get(realPosition);
                int key = position;

                if (screens.containsKey(key)) {
                    screens.get(key).release();
                    screens.remove(key);
                }

                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            // extra 2 for loop screen.
            return edges.size() == 0 ? 0 : edges.size() + 2;
        }

        int getRealCount() {
            return edges.size();
        }

        /**
         * Maps a padded position to an edge index. With 3 edges, positions 0, 1, 2, 3 and 4 give
         * 2, 0, 1, 2 and 0.
         */
        private int toRealPosition(int position) {
            if (position == 0) {
                return getRealCount() - 1;
            }

            if (position == getRealCount() + 1) {
                return 0;
            }

            return position - 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
