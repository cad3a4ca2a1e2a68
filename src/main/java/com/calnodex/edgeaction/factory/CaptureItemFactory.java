/*
 * Builds a reminder item for one of two capture types, pairing the type with an icon resource and
 * a label resource.
 */
package com.calnodex.edgeaction.factory;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.model.reminder.ReminderItem;

public class CaptureItemFactory {

    public static ReminderItem createCaptureItem(int type) {
        // Stays null unless type is 1 or 2, so 0, negatives and any other value return null.
        ReminderItem captureItem = null;
        switch (type) {
            case 1:
                captureItem = new ReminderItem(type, R.drawable.icon_screen_capture, R.string.softkey_capture);
                break;
            case 2:
                captureItem = new ReminderItem(type, R.drawable.icon_screen_recorder, R.string.softkey_screenshot);
                break;
        }
        return captureItem;
    }
}
