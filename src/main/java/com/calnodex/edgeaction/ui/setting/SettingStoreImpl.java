/*
 * Settings store for the edge feature. Each getter reads one key from PrefsStore with a fixed
 * default when the key was never written. The LiveData objects start empty and are never loaded
 * from preferences, so an observer receives nothing until a setter runs and should call the plain
 * getter for the current value. Keys come either from string resources via AppUtils.getString or
 * from literal names, and a getter and its setter must use the identical key. Setters call
 * setValue, so they have to run on the main thread.
 */
package com.calnodex.edgeaction.ui.setting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.util.AppUtils;

/**
 * Lazily created singleton. Each setter writes its preference key and then posts the same value to
 * one LiveData.
 */
public class SettingStoreImpl implements EdgeSettingsSource {
    /**
     * Set by the first getInstance call and kept in a static field from then on.
     */
    private static SettingStoreImpl instance;
    /**
     * Read while the instance is built, so App must be initialized before the first getInstance
     * call.
     */
    private PrefsStore prefs = App.getInstance().getPrefs();

    private MutableLiveData<Integer> edgeColorLive;
    private MutableLiveData<Integer> heightLive;
    private MutableLiveData<Integer> directionLive;
    private MutableLiveData<Integer> offsetLive;
    private MutableLiveData<Integer> edgeViewWidthLive;
    private MutableLiveData<Integer> blurLive;
    private MutableLiveData<Integer> backgroundModeLive;
    private MutableLiveData<Float> backgroundAlphaLive;
    private MutableLiveData<String> backgroundPathLive;
    private MutableLiveData<Boolean> browserOneColumnLive;
    /**
     * Created at declaration, like edgeAlphaLive; the other LiveData fields are created in the
     * constructor.
     */
    private MutableLiveData<Boolean> edgeVibrateLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> doubleTapLive;
    private MutableLiveData<Boolean> fullAppLive;
    private MutableLiveData<Integer> backgroundColorLive;
    private MutableLiveData<Integer> edgeWidthLive;
    private MutableLiveData<Boolean> fullscreenLive;
    private MutableLiveData<Float> edgeAlphaLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> peopleOneColumnLive;
    private MutableLiveData<Boolean> edgeEnableLive;
    private MutableLiveData<Integer> vibrateLevelLive;
    private MutableLiveData<Boolean> landscapeLive;
    private MutableLiveData<Integer> roundCornerLive;

    /**
     * Creates every LiveData with no value; nothing is read from preferences here.
     */
    private SettingStoreImpl(){
        edgeColorLive = new MutableLiveData<>();
        heightLive = new MutableLiveData<>();
        directionLive = new MutableLiveData<>();
        offsetLive = new MutableLiveData<>();
        edgeViewWidthLive = new MutableLiveData<>();
        edgeWidthLive = new MutableLiveData<>();
        fullscreenLive = new MutableLiveData<>();
        landscapeLive = new MutableLiveData<>();
        fullAppLive = new MutableLiveData<>();
        edgeEnableLive = new MutableLiveData<>();
        backgroundAlphaLive = new MutableLiveData<>();
        blurLive = new MutableLiveData<>();
        backgroundColorLive = new MutableLiveData<>();
        backgroundPathLive = new MutableLiveData<>();
        backgroundModeLive = new MutableLiveData<>();
        vibrateLevelLive = new MutableLiveData<>();
        doubleTapLive = new MutableLiveData<>();
        // edgeWidthLive is assigned twice, so it ends up as a new empty instance either way.
        edgeWidthLive = new MutableLiveData<>();
        roundCornerLive = new MutableLiveData<>();
        peopleOneColumnLive = new MutableLiveData<>();
        browserOneColumnLive =new MutableLiveData<>();
    }

    /**
     * Only the first call constructs the store; later calls return that same object through the
     * interface type.
     */
    public static EdgeSettingsSource getInstance() {
        if(instance == null) {
            instance = new SettingStoreImpl();
        }
        return instance;
    }

    @Override
    public boolean isFullScreen() {
        // Returns true when the key was never written.
        return prefs.getBoolean(AppUtils.getString(R.string.pref_fullscreen), true);
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        prefs.setBoolean(AppUtils.getString(R.string.pref_fullscreen), fullScreen);
        // Uses setValue rather than postValue, so this setter must run on the main thread, as must
        // the other publishing setters.
        fullscreenLive.setValue(fullScreen);
    }

    @Override
    public boolean isEdgeEnabled() {
        // Defaults to true. MainSettingFragment uses it to restore the enable switch.
        return prefs.getBoolean(AppUtils.getString(R.string.pref_edge_enable), true);
    }

    @Override
    public void setBrowserOneColumn(boolean oneColumn) {
        // A literal key, unlike the resource-based keys above; isBrowserOneColumn reads the same
        // string, with false as its default.
        prefs.setBoolean("PREF_BROWSER_ONE_COLUMN", oneColumn);
        browserOneColumnLive.setValue(oneColumn);
    }

    @Override
    public boolean isBrowserOneColumn() {
        return prefs.getBoolean("PREF_BROWSER_ONE_COLUMN", false);
    }

    @Override
    public boolean isPeopleOneColumn() {
        return prefs.getBoolean("PREF_PEOPLE_ONE_COLUMN", false);
    }

    @Override
    public LiveData<Boolean> getFullScreenLive() {
        return fullscreenLive;
    }

    @Override
    public void setPeopleOneColumn(boolean oneColumn) {
        prefs.setBoolean("PREF_PEOPLE_ONE_COLUMN", oneColumn);
        peopleOneColumnLive.setValue(oneColumn);
    }

    @Override
    public boolean isDoubleTap() {
        // Defaults to true, so double tap stays on until setDoubleTap(false) is called.
        return prefs.getBoolean("PREF_DOUBLE_TAP", true);
    }

    @Override
    public LiveData<Boolean> getPeopleOneColumnLive() {
        return peopleOneColumnLive;
    }

    @Override
    public void setDoubleTap(boolean doubleTap) {
        prefs.setBoolean("PREF_DOUBLE_TAP", doubleTap);
        doubleTapLive.setValue(doubleTap);
    }

    @Override
    public boolean isLandscape() {
        // Always returns true, whatever setLandscape stored.
        return true;
    }

    @Override
    public void setLandscape(boolean landscape) {
        prefs.setBoolean(AppUtils.getString(R.string.pref_landscape), landscape);
        landscapeLive.setValue(landscape);
    }

    @Override
    public boolean isFullApp() {
        // Defaults to false until setFullApp stores a value.
        return prefs.getBoolean(AppUtils.getString(R.string.pref_full_app), false);
    }

    @Override
    public void setFullApp(boolean fullApp) {
        prefs.setBoolean(AppUtils.getString(R.string.pref_full_app), fullApp);
        fullAppLive.setValue(fullApp);
    }

    @Override
    public LiveData<Boolean> getEdgeEnabledLive() {
        return edgeEnableLive;
    }

    @Override
    public int getEdgeViewColor() {
        // Defaults to colorPrimary.
        return prefs.getInt("PREF_EDGE_VIEW_COLOR_VALUE", AppUtils.getColor2(R.color.colorPrimary));
    }

    @Override
    public LiveData<Integer> getEdgeViewWidthLive() {
        return edgeViewWidthLive;
    }

    @Override
    public void setEdgeViewColor(int color) {
        prefs.setInt("PREF_EDGE_VIEW_COLOR_VALUE", color);
        edgeColorLive.setValue(color);
    }

    @Override
    public int getBackgroundColorValue() {
        // Has the same colorPrimary default as getEdgeViewColor, so both return equal values until
        // one of them is set.
        return prefs.getInt("PREF_BACKGROUND_COLOR_VALUE", AppUtils.getColor2(R.color.colorPrimary));
    }

    @Override
    public LiveData<Integer> getEdgeViewColorLive() {
        return edgeColorLive;
    }

    @Override
    public int getEdgeWidth() {
        // Returns 45 until setEdgeWidth stores another value, which setEdgeWidth also pushes to
        // edgeWidthLive.
        return prefs.getInt("PREF_EDGE_WIDTH", 45);
    }

    @Override
    public LiveData<Integer> getEdgeWidthLive() {
        return edgeWidthLive;
    }

    @Override
    public void setEdgeWidth(int width) {
        prefs.setInt("PREF_EDGE_WIDTH", width);
        edgeWidthLive.setValue(width);
    }

    @Override
    public int getEdgeViewHeight() {
        // Defaults to 100, the same default that getEdgeViewWidth uses.
        return prefs.getInt("PREF_EDGE_VIEW_HEIGHT_VALUE", 100);
    }

    @Override
    public LiveData<Integer> getEdgeViewHeightLive() {
        return heightLive;
    }

    @Override
    public void setEdgeViewHeight(int value) {
        prefs.setInt("PREF_EDGE_VIEW_HEIGHT_VALUE", value);
        heightLive.setValue(value);
    }

    @Override
    public LiveData<Integer> getRoundCornerLive() {
        return roundCornerLive;
    }

    @Override
    public void setVibrateLevel(int level) {
        prefs.setInt("PREF_VIBRATE_LEVEL", level);
        vibrateLevelLive.setValue(level);
    }

    @Override
    public int getRoundCorner() {
        // Defaults to 0, matching the offset getter's default.
        return prefs.getInt("PREF_ROUND_CORNER", 0);
    }

    @Override
    public LiveData<Integer> getEdgeViewDirectionLive() {
        return directionLive;
    }

    @Override
    public void setEdgeViewDirection(int direction) {
        // Written under the key that getEdgeViewDirection reads, so any stored value replaces the
        // 101 default there.
        prefs.setInt("PREF_EDGE_VIEW_DIRECTION_VALUE", direction);
        directionLive.setValue(direction);
    }

    @Override
    public void setEdgeEnabled(boolean enabled) {
        prefs.setBoolean(AppUtils.getString(R.string.pref_edge_enable), enabled);
        // Observers of getEdgeEnabledLive receive the new value immediately, after the preference
        // has been written.
        edgeEnableLive.setValue(enabled);
    }

    @Override
    public void setRoundCorner(int roundCorner) {
        prefs.setInt("PREF_ROUND_CORNER", roundCorner);
        roundCornerLive.setValue(roundCorner);
    }

    @Override
    public int getBackgroundMode() {
        // Defaults to 100 until setBackgroundMode stores a value.
        return prefs.getInt("PREF_BACKGROUND_MODE", 100);
    }

    @Override
    public int getEdgeViewDirection() {
        // Defaults to 101, the right edge.
        return prefs.getInt("PREF_EDGE_VIEW_DIRECTION_VALUE", 101);
    }

    @Override
    public LiveData<Integer> getEdgeViewOffsetLive() {
        return offsetLive;
    }

    @Override
    public void setEdgeViewOffset(int value) {
        prefs.setInt("PREF_EDGE_VIEW_OFFSET_VALUE", value);
        offsetLive.setValue(value);
    }

    @Override
    public int getVibrateLevel() {
        // Defaults to 50 until setVibrateLevel stores a value.
        return prefs.getInt("PREF_VIBRATE_LEVEL", 50);
    }

    @Override
    public void setEdgeViewWidth(int value) {
        prefs.setInt("PREF_EDGE_VIEW_WIDTH_VALUE", value);
        edgeViewWidthLive.setValue(value);
    }

    @Override
    public float getBackgroundAlpha() {
        // Defaults to 1.0f, fully opaque, as the edge view alpha does.
        return prefs.getFloat("PREF_BACKGROUND_ALPHA_VALUE", 1.0f);
    }

    @Override
    public LiveData<Float> getEdgeViewAlphaLive() {
        // Returns the LiveData that setEdgeViewAlpha updates; setBackgroundAlpha posts to the
        // separate backgroundAlphaLive.
        return edgeAlphaLive;
    }

    @Override
    public void setBackgroundAlpha(float alpha) {
        prefs.setFloat("PREF_BACKGROUND_ALPHA_VALUE", alpha);
        backgroundAlphaLive.setValue(alpha);
    }

    @Override
    public int getEdgeViewWidth() {
        return prefs.getInt("PREF_EDGE_VIEW_WIDTH_VALUE", 100);
    }

    @Override
    public void setBackgroundMode(int value) {
        prefs.setInt("PREF_BACKGROUND_MODE", value);
        backgroundModeLive.setValue(value);
    }

    @Override
    public int getBackgroundBlur() {
        // Defaults to 10 until setBackgroundBlur stores a value.
        return prefs.getInt("PREF_BACKGROUND_BLUR_VALUE", 10);
    }

    @Override
    public LiveData<Float> getBackgroundAlphaLive() {
        return backgroundAlphaLive;
    }

    @Override
    public float getEdgeViewAlpha() {
        return prefs.getFloat("PREF_EDGE_VIEW_ALPHA_VALUE", 1.0f);
    }

    @Override
    public void setEdgeViewAlpha(float value) {
        prefs.setFloat("PREF_EDGE_VIEW_ALPHA_VALUE", value);
        edgeAlphaLive.setValue(value);
    }

    @Override
    public String getBackgroundPath() {
        // Returns null when no path was ever stored, so callers need a null case.
        return prefs.getString("PREF_BACKGROUND_PATH", null);
    }

    @Override
    public LiveData<String> getBackgroundPathLive() {
        return backgroundPathLive;
    }

    @Override
    public void setBackgroundPath(String path) {
        prefs.setString("PREF_BACKGROUND_PATH", path);
        backgroundPathLive.setValue(path);
    }

    @Override
    public LiveData<Integer> getBackgroundModeLive() {
        return backgroundModeLive;
    }

    @Override
    public void setBackgroundBlur(int value) {
        prefs.setInt("PREF_BACKGROUND_BLUR_VALUE", value);
        blurLive.setValue(value);
    }

    @Override
    public LiveData<Integer> getBackgroundBlurLive() {
        return blurLive;
    }

    @Override
    public int getEdgeViewOffset() {
        // Defaults to 0.
        return prefs.getInt("PREF_EDGE_VIEW_OFFSET_VALUE", 0);
    }

    @Override
    public LiveData<Integer> getBackgroundColorLive() {
        return backgroundColorLive;
    }

    @Override
    public void setBackgroundColor(int color) {
        prefs.setInt("PREF_BACKGROUND_COLOR_VALUE", color);
        backgroundColorLive.setValue(color);
    }

    @Override
    public LiveData<Boolean> getBrowserOneColumnLive() {
        return browserOneColumnLive;
    }

    @Override
    public void setVibrate(boolean vibrate) {
        prefs.setBoolean("PREF_EDGE_VIEW_VIBRATE", vibrate);
        edgeVibrateLive.setValue(vibrate);
    }

    @Override
    public boolean isVibrate() {
        return prefs.getBoolean("PREF_EDGE_VIEW_VIBRATE", false);
    }

    @Override
    public boolean isCallDirectly() {
        // Defaults to true.
        return prefs.getBoolean("PREF_CALL_DIRECTLY", true);
    }

    @Override
    public void setCallDirectly(boolean callDirectly) {
        // Only writes the preference and notifies no LiveData, so readers see the change only by
        // calling isCallDirectly again.
        prefs.setBoolean("PREF_CALL_DIRECTLY", callDirectly);
    }

    @Override
    public boolean isEdgeLightingEnabled() {
        // Uses the literal key edge_lighting_enable, which setEdgeLightingEnabled writes with the
        // same spelling.
        return prefs.getBoolean("edge_lighting_enable", false);
    }

    @Override
    public boolean isHapticEnabled() {
        // Always returns true; no key is read here.
        return true;
    }

    @Override
    public void setEdgeLightingEnabled(boolean enabled) {
        // Writes only; there is no LiveData for lighting, so readers must call
        // isEdgeLightingEnabled to pick up a change.
        prefs.setBoolean("edge_lighting_enable", enabled);
    }
}
