// Stand-in for the QuickAction library (not served by a registry): one entry of a quick-action
// popup, an id with a title and an icon resource.
package me.piruin.quickaction;

public class ActionItem {
    private final int actionId;
    private final String title;
    private final int iconRes;

    public ActionItem(int actionId, String title, int iconRes) {
        this.actionId = actionId;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
