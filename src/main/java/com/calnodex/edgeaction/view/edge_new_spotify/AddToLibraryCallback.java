/*
 * Result callback for an add-to-library call. On any result it shows a toast built from the stored
 * view's context; duration 0 is Toast.LENGTH_SHORT.
 */
package com.calnodex.edgeaction.view.edge_new_spotify;

import android.view.View;
import android.widget.Toast;

import com.spotify.protocol.client.CallResult;

public final class AddToLibraryCallback implements CallResult.ResultCallback {
    private final View view;

    public AddToLibraryCallback(View view) {
        this.view = view;
    }

    @Override
    public final void onResult(Object obj) {
        Toast.makeText(this.view.getContext(), "Added to library", 0).show();
    }
}
