// Stand-in for ads.nativead.core.AdManager of the maker's ad library (no registry serves it).
// The network order came from the maker's remote config; here AdMob always goes first.
package ads.nativead.core;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean shouldShowAdMob() {
        return true;
    }
}
