/*
 * Base class for an edge screen: it inflates one data-bound layout holding a content panel and an
 * extra panel that subclasses supply, and styles the background from the shared settings.
 * createView inflates and fills the two containers only on its first call and reuses that root
 * later, but rebinds views and click handlers every time. The setting button and a tap on the root
 * both send command 0 through the app's command sender. Only the setting button passes a callback,
 * which forwards to the subclass's onActionDone.
 */
package com.calnodex.edgeaction.view;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.databinding.CalnoDexBinding;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.ui.setting.EdgeSettings;
import com.calnodex.edgeaction.view.base.BaseScreenView;
import com.calnodex.edgeaction.view.base.ExtraPanel;

public abstract class CalnoDex {
    protected Context context;

    private CalnoDexBinding binding;

    private BaseScreenView contentPanel;
    private ExtraPanel extraPanel;

    private EdgeCommandSender taskExecutor;
    private EdgeSettings settings;
    private boolean observersRegistered;

    @BindView(R.id.subHeader)
    View mSubHeader;

    @BindView(R.id.tvSubTitle)
    TextView mTvSubTitle;

    @BindView(R.id.btnSetting)
    View btnSetting;


    /**
     * Package-private, so only classes in this package can subclass it; the command sender and
     * settings come from the App singleton, which must be ready before construction.
     */
    CalnoDex(Context context) {
        this.taskExecutor = App.getInstance().getCommandSender();
        this.settings = App.getInstance().getSettings();
        this.context = context;
    }

    /**
     * Default background shows the default layer and color; otherwise the user color is applied
     * with the user alpha. The default background is shown fully opaque.
     */
    private void applyVisibility(boolean useDefaultBg) {
        binding.defaultBackgroundLayer.setVisibility(useDefaultBg ? View.VISIBLE : View.INVISIBLE);

        binding.backgroundView.setBackgroundColor(useDefaultBg ?
                AppUtils.getColor2(R.color.edge_default_background) : settings.getBackgroundColor());

        binding.backgroundView.setAlpha(useDefaultBg ? 1f : settings.getBackgroundAlpha());
    }

    private void ensureContentPanel() {
        if (contentPanel == null) {
            contentPanel = createContentPanel();
        }
    }

    /**
     * Must run after ensureContentPanel, because the new extra panel is handed contentPanel;
     * called earlier it would receive null.
     */
    private void ensureExtraPanel() {
        if (extraPanel == null) {
            extraPanel = createExtraPanel();
            extraPanel.setContentPanel(contentPanel);
        }
    }

    /**
     * Called on every createView; the three observeForever observers are registered only on the
     * first call.
     */
    private void bindListeners() {
        // Needs extraPanel and the bound views, so it is only reached from createView after
        // inflation and ButterKnife.bind.
        mTvSubTitle.setText(extraPanel.getTitle());
        btnSetting.setVisibility(hasSettingButton() ? View.VISIBLE : View.INVISIBLE);

        // setOnClickListener keeps one listener per view, so repeated calls replace these handlers
        // rather than stacking them.
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskExecutor.sendCommand(0, new ActionCallback() {
                    @Override
                    public void onAction() {
                        onActionDone();
                    }
                });
            }
        });

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRootClick();
            }
        });


        // Applied before the guard below, so every createView call refreshes the background from
        // the current settings.
        applyVisibility(settings.isDefaultBackground());

        if (observersRegistered) {
            return;
        }
        observersRegistered = true;

        settings.getDefaultBackgroundLiveData().observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                applyVisibility(aBoolean);
            }
        });

        // Color and alpha changes re-read isDefaultBackground, because in default mode
        // applyVisibility ignores both.
        settings.getBackgroundColorLiveData().observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                applyVisibility(settings.isDefaultBackground());
            }
        });

        settings.getBackgroundAlphaLiveData().observeForever(new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                applyVisibility(settings.isDefaultBackground());
            }
        });
    }

    private void onRootClick() {
        // Sends command 0 with no callback, so unlike the setting button nothing runs here
        // afterwards.
        taskExecutor.sendCommand(0, null);
    }


    public View createView(ViewGroup parent) {
        // Inflation happens only once; on later calls the binding and the panels already added are
        // reused, and the parent passed in is not used for inflating.
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_edge_screen, parent, false);
            ViewGroup contentPanelContainer = binding.contentContainer;
            ViewGroup extraPanelContainer = binding.extraContainer;

            ensureContentPanel();
            ensureExtraPanel();

            // Each panel builds its view against the outer parent, and the result is then added to
            // its own container.
            contentPanelContainer.addView(contentPanel.createView(parent));
            extraPanelContainer.addView(extraPanel.createView(parent));
        }

        // Bound on every call so the fields point at views in the reused root.
        ButterKnife.bind(this, binding.getRoot());
        bindListeners();

        return binding.getRoot();
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseScreenView createContentPanel();

    public abstract ExtraPanel createExtraPanel();

    /**
     * Decides whether btnSetting is VISIBLE or INVISIBLE on each createView call.
     */
    protected abstract boolean hasSettingButton();

    /**
     * Runs from the setting button's callback, once the command sender invokes it.
     */
    public abstract void onActionDone();
}
