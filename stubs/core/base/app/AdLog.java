// Stand-in for core.base.app.AdLog of the maker's ad library (no registry serves it): writes to
// the Android log under the tag "Ads".
package core.base.app;

import android.util.Log;

public class AdLog {

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
