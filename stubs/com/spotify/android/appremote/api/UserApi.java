// Stand-in for the Spotify App Remote SDK's UserApi: the user's library in the Spotify app.
package com.spotify.android.appremote.api;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.Empty;

import java.util.LinkedHashSet;
import java.util.Set;

public class UserApi {
    static final Set<String> library = new LinkedHashSet<>();

    public CallResult<Empty> addToLibrary(String uri) {
        // Kept only in this process's memory; no real library changes.
        library.add(uri);
        CallResult<Empty> result = new CallResult<>();
        result.deliver(new Empty());
        return result;
    }
}
