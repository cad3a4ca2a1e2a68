/*
 * Callback that receives the file path of a saved screenshot.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder;

public interface CaptureListener{
    abstract void onCaptured(String imagePath);
}
