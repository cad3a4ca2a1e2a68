/*
 * Link entry with a URL and a title, exposing getters plus two null checks: hasTitle for the title
 * and isUrlMissing for the URL.
 */
package com.calnodex.edgeaction.links;

public class LinkItem {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasTitle() {
        return title != null;
    }

    public boolean isUrlMissing() {
        return url == null;
    }
}
