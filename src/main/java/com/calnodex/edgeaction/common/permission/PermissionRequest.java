/*
 * Pairs a callback with a random request code so that a later result can be matched back to the
 * request that started it. Equality and hashing use only the code, so a lookup instance built from
 * a returned code finds the stored request in a list.
 */
package com.calnodex.edgeaction.common.permission;

import java.util.ArrayList;
import java.util.Random;

public class PermissionRequest {

    private static Random random;
    private PermissionCallback callback;
    private int requestCode;

    public PermissionRequest(PermissionCallback callback) {
        this.callback = callback;
        if (random == null)
            random = new Random();
        // Codes fall in 0 to 32767, which fits the 16-bit limit Android puts on request codes; two
        // live requests can draw the same code.
        requestCode = random.nextInt(32768);
    }

    public PermissionRequest(ArrayList<String> perms, PermissionCallback callback) {
        this.callback = callback;
        if (random == null)
            random = new Random();
        requestCode = random.nextInt(32768);
    }

    /**
     * Lookup key only: the callback stays null, so this instance must be used to find a stored
     * request, never to report a result.
     */
    public PermissionRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null)
            return false;

        // The callback is ignored, so requests with equal codes compare equal whatever they report
        // to.
        return (obj instanceof PermissionRequest) && ((PermissionRequest) obj).requestCode == requestCode;
    }

    @Override
    public int hashCode() {
        return requestCode;
    }
}
