/*
 * Runs the three-page intro. onCreate goes straight to the main scene when the first-tutorial flag
 * is already cleared and no explicit show was asked for; otherwise it sets the pager layout and
 * calls isAdScreen, which binds views, dots and buttons. Page changes keep the dots and the
 * next/skip buttons in step. Next on the last page, skip, a consent-form error and any return from
 * the shopping scene all end in finishTutorial. isAdScreen also requests a consent update and,
 * when isInEeaOrUnknown is true and ads are not removed, shows the consent form, whose ad-free
 * choice opens the shopping scene for a result.
 */
package com.calnodex.edgeaction.ui.tutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.data.ResetClock;
import com.calnodex.edgeaction.settings.PurchaseStoreImpl;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingScene;
import com.calnodex.edgeaction.util.ImageLoader;

import app.ads.consent.ConsentManager;

public class TutorialScene extends BaseActivity implements ConsentManager.ConsentFormCallback {
    private ViewPager pager;
    private LinearLayout dotsLayout;
    private IntroPagerAdapter adapter;
    private TextView[] dots;
    private TextView skipButton;
    private TextView nextButton;
    /**
     * Read when the activity object is constructed, before onCreate runs.
     */
    private PrefsStore prefs = App.getAppComponent().getPrefsStore();

    /**
     * titleIds, descIds and iconIds are indexed by page position and must each hold three entries
     * to match getCount and the dot count.
     */
    private int[] titleIds = {
            R.string.slide_1_title,
            R.string.slide_2_title,
            R.string.slide_3_title
    };

    private int[] descIds = {
            R.string.slide_1_desc,
            R.string.slide_2_desc,
            R.string.slide_3_desc
    };

    private int[] iconIds = {
            R.drawable.intro_1,
            R.drawable.intro_2,
            R.drawable.intro_3
    };

    /**
     * True only when the launching intent explicitly asks for the tutorial; it then keeps
     * finishTutorial from clearing the first-tutorial flag or opening the main scene.
     */
    private boolean showTutorial = false;

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    public void shouldShowAd() {

    }

    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(
                    Color.TRANSPARENT);
        }
    }

    //  viewpager change listener
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            TutorialScene.this.updateDots(position);

            // Position 2 is the last of the three pages, so next becomes start and skip is hidden.
            if (position == 2) {
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.INVISIBLE);
            } else {
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void finishTutorial() {
        // When the tutorial was requested, closing only returns to the caller. On first run the
        // flag is cleared, so later launches skip the tutorial.
        if (!showTutorial) {
            prefs.setBoolean("PREF_FIRST_TUTORIAL", false);

            Intent intent = new Intent(TutorialScene.this, MainScene.class);
            startActivity(intent);
        }

        finish();
    }

    public void isAdScreen() {

        pager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        skipButton = (TextView) findViewById(R.id.btn_skip);
        nextButton = (TextView) findViewById(R.id.btn_next);

        // The dots are drawn here because the page listener only redraws them when the page
        // changes.
        updateDots(0);
        makeStatusBarTransparent();

        adapter = new IntroPagerAdapter();
        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(pageListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishTutorial();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on page 1, next yields 2 and moves to the last page; on page 2 it
                // yields 3, which is past the last index, so the tutorial ends.
                int current = pageAfterOffset(1);
                if (current < 3) {
                    pager.setCurrentItem(current);
                } else {
                    // and go to main screen
                    finishTutorial();
                }
            }
        });

        // Without ad removal, ResetClock.postponeTomorrow is called, the same call made on the
        // skip path in onCreate.
        if (!PurchaseStoreImpl.getInstance().removeAds()) {
            ResetClock.postponeTomorrow();
        }

        ConsentManager consentManager = new ConsentManager(this,
                "pub-0000000000000000",
                "https://developer.example/privacy-policy/",
                this);
        consentManager.requestConsentUpdate();

        // The form is shown only when the manager reports an EEA or unknown location and ads have
        // not been removed; its result arrives through onAdFreeChoice or onConsentFormError.
        if (consentManager.isInEeaOrUnknown()) {
            if (PurchaseStoreImpl.getInstance().removeAds()) {
                return;
            }

            consentManager.showConsentForm();
        }
    }

    private void updateDots(int currentPage) {
        // The dots are rebuilt on each call, replacing any existing children of dotsLayout.
        dots = new TextView[3];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            // Every dot first takes the inactive color at index currentPage, then the current dot
            // takes the active color at the same index, so both color arrays need at least three
            // entries.
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Returns the pager's current index plus offset with no bounds check; the caller compares it
     * against the page count.
     */
    private int pageAfterOffset(int offset) {
        return pager.getCurrentItem() + offset;
    }

    @Override
    public void onAdFreeChoice(boolean isAdFree) {
        if (isAdFree) {
            // show shopping scene
            Intent intent = new Intent(this, ShoppingScene.class);
            // onActivityResult waits for request code 100, and any result from the shopping scene
            // then ends the tutorial.
            startActivityForResult(intent, 100);
        } else {
            finishTutorial();
        }
    }

    @Override
    public void onConsentFormError() {
        finishTutorial();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored, so the tutorial ends whether or not a purchase was made.
        if (requestCode == 100) {
            finishTutorial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("TUTORIAL_SHOW_KEY")) {
            showTutorial = intent.getBooleanExtra("TUTORIAL_SHOW_KEY", false);
        }

        // Checking for first time launch
        if (!showTutorial && !prefs.getBoolean("PREF_FIRST_TUTORIAL", true)) {
            // we dont need to launch tutorial activity, since it's not the first time
            finishTutorial();
            if (!PurchaseStoreImpl.getInstance().removeAds()) {
                ResetClock.postponeTomorrow();
            }
            return;
        }

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.scene_intro);
        shouldShowAd();
        isAdScreen();
    }

    public class IntroPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            // The inflater is fetched on each call. Every page uses the same layout and differs
            // only in the text and image chosen by pos.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.layout_intro_1, container, false);

            TextView tutTitle = (TextView) itemView.findViewById(R.id.tutTitle);
            tutTitle.setText(titleIds[pos]);

            TextView tutDesc = (TextView) itemView.findViewById(R.id.tutDesc);
            tutDesc.setText(descIds[pos]);

            ImageView tutIcon = (ImageView) itemView.findViewById(R.id.tutIcon);
            ImageLoader.loadResource(TutorialScene.this, iconIds[pos], tutIcon);

            // The page view is added to the container and returned as its own key, which
            // isViewFromObject compares by identity and destroyItem removes.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

    }
}
