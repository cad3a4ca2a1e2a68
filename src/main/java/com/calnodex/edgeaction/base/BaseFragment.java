package com.calnodex.edgeaction.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements BaseView {

    protected abstract void onInitialize();

    protected abstract void onViewReady();

    @Override
    public void a(Context context) {
        super.a(context);
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        onInitialize();
    }

    @Override
    public void r0() {
        super.r0();
    }

    @Override
    public void o0() {
        super.o0();
        onViewReady();
    }
}
