// Stand-in for ads.provider.network.AdConfig of the maker's ad library (no registry serves it).
// The network order came from the maker's remote config; here AdMob always goes first.
package ads.provider.network;

public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public boolean isFacebookUseFirst() {
        return false;
    }
}
