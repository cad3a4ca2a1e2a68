/*
 * Base fragment that runs the subclass hook onInitialize inside onCreate and onRelease inside
 * onDestroy, each after the framework's own step.
 */
package com.calnodex.edgeaction.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Called on each fragment creation, after super.onCreate and before any view exists.
     */
    protected abstract void onInitialize();

    protected abstract void onRelease();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitialize();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the framework has already finished its destroy step when
        // subclass cleanup starts.
        onRelease();
    }
}
