/*
 * Spotify sub-panel that inflates its layout once, binds a description view, and adds itself as a
 * callback to the SpotifyManager singleton each time its view is created. Among the SpotifyView
 * callbacks, only hideDescription acts; the playback, ready and init-error callbacks have empty
 * bodies.
 */
package com.calnodex.edgeaction.view.edge_spotify.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.base.ExtraPanel;
import com.calnodex.edgeaction.view.edge_spotify.SpotifyManager;
import com.calnodex.edgeaction.view.edge_spotify.SpotifyView;
import com.spotify.sdk.android.player.PlayerEvent;

public class EdgeSpotifySub extends ExtraPanel implements SpotifyView {
    @BindView(R.id.tvSpotifyDescription)
    View mTvSpotifyDescription;
    private View rootView;

    public EdgeSpotifySub(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        // Only inflation is cached; binding, initViews and callback registration repeat on each
        // createView call.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.sub_spotify, viewGroup, false);
        }
        ButterKnife.bind(this, rootView);
        initViews();
        registerListener();
        return rootView;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_spotify_edge);
    }

    public void registerListener() {
        // Every createView call passes this panel to addCallback.
        SpotifyManager.getInstance().addCallback(this);
    }

    public void initViews() {

    }

    @Override
    public void onPlaybackError(com.spotify.sdk.android.player.Error error) {

    }

    @Override
    public void onPlaybackEvent(PlayerEvent playerEvent) {

    }

    @Override
    public void onPlayerReady() {
    }

    @Override
    public void onInitError(com.spotify.sdk.android.player.Error error) {

    }

    @Override
    public void hideDescription() {
        // INVISIBLE keeps the description's layout space, unlike GONE, so surrounding views do not
        // shift.
        mTvSpotifyDescription.setVisibility(View.INVISIBLE);
    }
}
