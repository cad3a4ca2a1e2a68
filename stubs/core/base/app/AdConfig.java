// Stand-in for core.base.app.AdConfig of the maker's ad library (no registry serves it).
// It answers from the app's one premium store: ads are off once ads are removed or premium is
// owned.
package core.base.app;

import com.calnodex.edgeaction.settings.PurchaseStoreImpl;

public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPremium() {
        return PurchaseStoreImpl.getInstance().removeAds();
    }
}
