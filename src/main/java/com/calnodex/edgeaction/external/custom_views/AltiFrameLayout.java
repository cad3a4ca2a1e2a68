/*
 * A FrameLayout that reports back-key presses to an optional listener while still passing every
 * key event to the normal dispatch. The listener is called on ACTION_DOWN only, so one press and
 * release calls it once, and the call does not consume the event.
 */
package com.calnodex.edgeaction.external.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class AltiFrameLayout extends FrameLayout{
    /**
     * Null until setBackKeyListener is called; back presses are then only passed on.
     */
    BackKeyListener backKeyListener;

    public AltiFrameLayout(Context context) {
        super(context);
    }

    public AltiFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AltiFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AltiFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d("dev.trace", "AltiFramelayout - dispatchKeyEvent");
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (backKeyListener != null) backKeyListener.onBackPressed();
        }
        return super.dispatchKeyEvent(event);
    }

    public void setBackKeyListener(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    public interface BackKeyListener{
        void onBackPressed();
    }
}
