package com.calnodex.edgeaction.ui.setting;

import androidx.lifecycle.LiveData;

/**
 * Settings for one edge. Most values have a plain getter or setter and also a LiveData getter that
 * can be observed.
 */
public interface EdgeSettingsSource {

    LiveData<Float> getOpacityLive();

    int getBackgroundColor();

    int getWidthValue();

    LiveData<Integer> getColorLive();

    int getLayoutMode();

    String getLabel();

    LiveData<Boolean> getBrowserOneColumnLive();

    LiveData<Float> getScaleLive();

    int getPositionValue();

    LiveData<Integer> getPositionLive();

    LiveData<Boolean> getPeopleOneColumnLive();

    int getGravity();

    LiveData<Integer> getSizeLive();

    void setOpacity(float value);

    void setWidth(int value);

    void setLabel(String value);

    void setVibrate(boolean value);

    int getOrientation();

    void setScale(float value);

    void setHeight(int value);

    void setDoubleTap(boolean value);

    void setPosition(int value);

    void setLandscape(boolean value);

    boolean isEdgeLightingEnabled();

    int getCornerRadius();

    void setEdgeHeight(int value);

    void setBrowserOneColumn(boolean value);

    LiveData<Boolean> getEdgeEnabledLive();

    void setOrientation(int value);

    void setFullScreen(boolean value);

    void setCornerRadius(int value);

    void setEdgeEnabled(boolean value);

    boolean isDoubleTap();

    LiveData<Integer> getBlurLive();

    void setBorderColor(int value);

    void setPeopleOneColumn(boolean value);

    /**
     * These three return LiveData, unlike most get-prefixed members; the int values are
     * getHeightValue, getPositionValue and getWidthValue.
     */
    LiveData<Integer> getHeight();

    LiveData<Integer> getPosition();

    LiveData<Integer> getWidth();

    float getAlpha();

    void setPadding(int value);

    void setEdgeLightingEnabled(boolean value);

    int getBorderColor();

    void setMargin(int value);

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

    float getScaleValue();

    LiveData<Integer> getTextSizeLive();

    boolean isHapticEnabled();

    boolean isCallDirectly();

    LiveData<Boolean> getFullScreenLive();

    boolean isVibrate();

}
