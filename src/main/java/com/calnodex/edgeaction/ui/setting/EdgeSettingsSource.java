package com.calnodex.edgeaction.ui.setting;

import androidx.lifecycle.LiveData;

/**
 * Settings for one edge. Most values have a plain getter or setter and also a LiveData getter that
 * can be observed.
 */
public interface EdgeSettingsSource {

    LiveData<Float> getEdgeViewAlphaLive();

    int getEdgeViewOffset();

    int getEdgeViewColor();

    LiveData<Integer> getColorLive();

    int getEdgeViewDirection();

    String getLabel();

    LiveData<Boolean> getBrowserOneColumnLive();

    LiveData<Float> getScaleLive();

    int getEdgeViewHeight();

    LiveData<Integer> getPositionLive();

    LiveData<Boolean> getPeopleOneColumnLive();

    int getGravity();

    LiveData<Integer> getEdgeViewOffsetLive();

    void setOpacity(float value);

    void setWidth(int value);

    void setLabel(String value);

    void setVibrate(boolean value);

    int getOrientation();

    void setEdgeViewAlpha(float value);

    void setHeight(int value);

    void setDoubleTap(boolean value);

    void setPosition(int value);

    void setLandscape(boolean value);

    boolean isEdgeLightingEnabled();

    int getCornerRadius();

    void setEdgeViewHeight(int value);

    void setBrowserOneColumn(boolean value);

    LiveData<Boolean> getEdgeEnabledLive();

    void setEdgeViewWidth(int value);

    void setFullScreen(boolean value);

    void setEdgeViewDirection(int value);

    void setEdgeEnabled(boolean value);

    boolean isDoubleTap();

    LiveData<Integer> getBlurLive();

    void setBorderColor(int value);

    void setPeopleOneColumn(boolean value);

    LiveData<Integer> getEdgeViewHeightLive();

    LiveData<Integer> getEdgeViewDirectionLive();

    LiveData<Integer> getEdgeViewWidthLive();

    float getAlpha();

    void setEdgeViewColor(int value);

    void setEdgeLightingEnabled(boolean value);

    int getEdgeViewWidth();

    void setEdgeViewOffset(int value);

    void setCallDirectly(boolean value);

    void setTextSize(int value);

    boolean isFullApp();

    void setFullApp(boolean value);

    boolean isLandscape();

    int getPaddingValue();

    boolean isEdgeEnabled();

    int getMarginValue();

    LiveData<String> getLabelLive();

    boolean isPeopleOneColumn();

    LiveData<Integer> getTextSizeLiveValue();

    int getTypeValue();

    boolean isBrowserOneColumn();

    boolean isFullScreen();

    void setBackgroundColor(int value);

    LiveData<Integer> getHeightLive();

    float getEdgeViewAlpha();

    LiveData<Integer> getEdgeViewColorLive();

    boolean isHapticEnabled();

    boolean isCallDirectly();

    LiveData<Boolean> getFullScreenLive();

    boolean isVibrate();

}
