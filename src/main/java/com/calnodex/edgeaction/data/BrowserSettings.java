/*
 * Keeps browser entries as TextPair JSON in PrefsStore slots browser_pos_key0 to
 * browser_pos_key49. The first getBrowsers call, made while the SETUP_BROWSER flag is unset, seeds
 * slots 0 to 9 from ten built-in URL and title pairs and then sets the flag. Later calls only
 * read. The class also holds Refreshable items that callers register and remove.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.pairs.TextPair;
import com.calnodex.edgeaction.ui.edge_setting_browser.Refreshable;

import java.util.ArrayList;
import java.util.List;

public class BrowserSettings {
    /**
     * Created when the class loads, which runs the prefs field initializer, so
     * App.getInstance().getPrefs() must already work at that point.
     */
    static private final BrowserSettings INSTANCE = new BrowserSettings();

    private PrefsStore prefs = App.getInstance().getPrefs();
    private List browsers = new ArrayList();
    private List<Refreshable> browserItems;
    /**
     * Parallel to titles, with urls[i] paired with titles[i], so titles must be at least as long
     * as urls.
     */
    String[] urls = { "http://google.com",
            "http://facebook.com",
            "http://twitter.com",
            "http://instagram.com",
            "http://gmail.com",
            "http://reddit.com",
            "http://telegram.org",
            "http://vk.com",
            "http://youtube.com",
            "http://linkedin.com"};
    String[] titles = {"Google", "Facebook" , "Twitter", "Instagram", "Gmail", "Reddit", "Telegram", "VK", "Youtube", "Linkedin"};

    public static String getBrowserKey(int id){
        String key = "browser_pos_key";
        return key + id;
    }

    public static BrowserSettings getInstance() {
        return INSTANCE;
    }

    private List<Object> loadBrowsers(){
        List<Object> browsers = new ArrayList<>();
        for(int i = 0; i < 50; i ++){
            // Empty slots are skipped, so the result is compacted: if only slots 0 and 4 are
            // filled, the list has two entries.
            TextPair textPair = prefs.getJsonB(getBrowserKey(i), TextPair.empty());
            if(!textPair.isEmpty()) browsers.add(textPair);
        }

        return browsers;
    }

    private List<Object> loadAllBrowsers(){
        List<Object> browsers = new ArrayList<>();
        for(int i = 0; i < 50; i ++){
            TextPair textPair = prefs.getJsonB(getBrowserKey(i), TextPair.empty());
            // Keeps all 50 slots, empty ones included, so index i of the result matches key
            // browser_pos_key i.
            browsers.add(textPair);
        }
        return browsers;
    }

    private void setupDefaults(){
        int i = 0;

        // Writes at most ten entries. With the ten built-ins this fills browser_pos_key0 to
        // browser_pos_key9.
        while (i < browsers.size() && i < 10){
            TextPair browser = (TextPair) browsers.get(i);
            prefs.setJsonB(getBrowserKey(i), browser);
            i++;
        }

        prefs.setBoolean("SETUP_BROWSER", true);
    }

    private BrowserSettings() {
        // Field initializers run before the constructor body, so urls and titles are already
        // filled here.
        populateDefaults();
        this.browserItems = new ArrayList<>();
    }

    private void populateDefaults(){
        for(int i = 0; i < urls.length; i ++){
            browsers.add(new TextPair(urls[i], titles[i]));
        }
    }

    public List<Refreshable> getBrowserItems() {
        return browserItems;
    }

    public List<Object> getBrowsers(boolean isSetting){
        boolean shouldSetup = prefs.getBoolean("SETUP_BROWSER", false);
        if(shouldSetup){
            if(isSetting){
                return loadAllBrowsers();
            }
            return loadBrowsers();
        }else {
            setupDefaults();
            if(isSetting){
                return loadAllBrowsers();
            }
            return loadBrowsers();
        }
    }

    public void addBrowserItem(Refreshable item){
        browserItems.add(item);
    }

    public List getDefaults() {
        return this.browsers;
    }

    public void removeBrowserItem(Refreshable item) {
        browserItems.remove(item);
    }
}
