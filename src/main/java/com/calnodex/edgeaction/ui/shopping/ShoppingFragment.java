/*
 * Fragment shown inside ShoppingScene, doing all its work in onCreateView. It inflates the
 * shopping layout, hands the layout the view model shared with the activity, and loads a banner ad
 * into the layout's frame.
 */
package com.calnodex.edgeaction.ui.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.ads.admob.AdMobBannerAd;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseFragment;
import com.calnodex.edgeaction.binding2.ShoppingBaseBinding;

public class ShoppingFragment extends BaseFragment {

  ShoppingBaseBinding binding;
  public ShoppingViewModel viewModel;

  @Override
  protected void onInitialize()
  {

  }

  @Override
  protected void onRelease() {

  }

  public void setupViews() {

  }

  public void initAds() {

    FrameLayout mAdFrame = binding.frameLayout;

    // The banner loads into the binding's frame layout, using this fragment's context.
    final AdMobBannerAd ad = new AdMobBannerAd(this.requireContext(),
        "ca-app-pub-0000000000000000~0000000000", mAdFrame);

    ad.loadIfAllowed();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

    // Inflated only once; if the fragment's view is created again, the same binding and root view
    // are returned.
    if (binding == null) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopping, container, false);
    }

    // Scoped to the activity, so this is the same instance ShoppingScene creates and wires to
    // billing.
    viewModel = ViewModelProviders.of(requireActivity()).get(ShoppingViewModel.class);

    binding.setViewModel(viewModel);

    setupViews();

    // A new banner is created and loaded on every onCreateView call.
    initAds();

    return binding.getRoot();
  }
}
