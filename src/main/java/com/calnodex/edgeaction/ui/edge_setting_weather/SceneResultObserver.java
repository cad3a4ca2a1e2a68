/*
 * Forwards each value emitted by a LiveData to WeatherLocationScene.notifyResult as an Integer, so
 * that the scene it was built with can decide whether to close.
 */
package com.calnodex.edgeaction.ui.edge_setting_weather;

import androidx.lifecycle.Observer;

public final class SceneResultObserver implements Observer {
    private final WeatherLocationScene scene;

    public SceneResultObserver(WeatherLocationScene scene) {
        this.scene = scene;
    }

    @Override
    public final void onChanged(Object o) {
        WeatherLocationScene.notifyResult(scene, (Integer) o);
    }
}
