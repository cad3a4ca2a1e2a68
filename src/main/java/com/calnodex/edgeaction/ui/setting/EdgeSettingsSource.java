/*
 * Declares the store for edge view and background settings and for app-wide switches. Many values
 * come in two forms: a plain getter for a one-off read and a LiveData getter that lets a UI
 * observe changes. Setters always take plain values. Not every value has both forms. For example,
 * edge view height has a plain getter, a LiveData getter and a setter, while vibrate level has
 * only a plain getter and a setter, and getRoundCorner sits beside getRoundCornerLive.
 */
package com.calnodex.edgeaction.ui.setting;

import androidx.lifecycle.LiveData;

public interface EdgeSettingsSource {

    LiveData<Float> getEdgeViewAlphaLive();

    int getEdgeViewOffset();

    int getEdgeViewColor();

    LiveData<Integer> getBackgroundColorLive();

    int getEdgeViewDirection();

    String getBackgroundPath();

    LiveData<Boolean> getBrowserOneColumnLive();

    LiveData<Float> getBackgroundAlphaLive();

    int getEdgeViewHeight();

    LiveData<Integer> getRoundCornerLive();

    LiveData<Boolean> getPeopleOneColumnLive();

    int getRoundCorner();

    LiveData<Integer> getEdgeViewOffsetLive();

    void setBackgroundAlpha(float value);

    void setBackgroundMode(int value);

    void setBackgroundPath(String value);

    void setVibrate(boolean value);

    int getVibrateLevel();

    void setEdgeViewAlpha(float value);

    void setBackgroundBlur(int value);

    void setDoubleTap(boolean value);

    void setVibrateLevel(int value);

    void setLandscape(boolean value);

    boolean isEdgeLightingEnabled();

    int getBackgroundBlur();

    void setEdgeViewHeight(int value);

    void setBrowserOneColumn(boolean value);

    LiveData<Boolean> getEdgeEnabledLive();

    /**
     * This setter is separate from setEdgeWidth; each has its own plain getter and LiveData
     * getter.
     */
    void setEdgeViewWidth(int value);

    void setFullScreen(boolean value);

    void setEdgeViewDirection(int value);

    void setEdgeEnabled(boolean value);

    boolean isDoubleTap();

    LiveData<Integer> getBackgroundBlurLive();

    void setEdgeWidth(int value);

    void setPeopleOneColumn(boolean value);

    LiveData<Integer> getEdgeViewHeightLive();

    LiveData<Integer> getEdgeViewDirectionLive();

    LiveData<Integer> getEdgeViewWidthLive();

    float getBackgroundAlpha();

    void setEdgeViewColor(int value);

    void setEdgeLightingEnabled(boolean value);

    int getEdgeViewWidth();

    void setEdgeViewOffset(int value);

    void setCallDirectly(boolean value);

    void setRoundCorner(int value);

    boolean isFullApp();

    void setFullApp(boolean value);

    boolean isLandscape();

    int getBackgroundColorValue();

    boolean isEdgeEnabled();

    int getBackgroundMode();

    LiveData<String> getBackgroundPathLive();

    boolean isPeopleOneColumn();

    LiveData<Integer> getEdgeWidthLive();

    int getEdgeWidth();

    boolean isBrowserOneColumn();

    boolean isFullScreen();

    void setBackgroundColor(int value);

    LiveData<Integer> getBackgroundModeLive();

    float getEdgeViewAlpha();

    LiveData<Integer> getEdgeViewColorLive();

    /**
     * Unlike most boolean flags here, this one has no matching setter in the interface.
     */
    boolean isHapticEnabled();

    boolean isCallDirectly();

    LiveData<Boolean> getFullScreenLive();

    boolean isVibrate();

}
