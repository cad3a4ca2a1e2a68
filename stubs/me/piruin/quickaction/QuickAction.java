// Stand-in for the QuickAction library (not served by a registry): a popup beside an anchor view
// listing its action items in a row or a column, in the given background and text colours; a tap
// on an item dismisses the popup and hands the item to the listener.
package me.piruin.quickaction;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QuickAction {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public interface OnActionItemClickListener {
        void onItemClick(ActionItem item);
    }

    private final Context context;
    private final int orientation;
    private final List<ActionItem> items = new ArrayList<>();
    private OnActionItemClickListener listener;
    private int colorRes;
    private int textColorRes;
    private PopupWindow popup;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public void addActionItem(ActionItem... actionItems) {
        for (ActionItem item : actionItems) {
            items.add(item);
        }
    }

    public ActionItem getActionItemById(int actionId) {
        for (ActionItem item : items) {
            if (item.getActionId() == actionId) {
                return item;
            }
        }
        return null;
    }

    public void remove(int actionId) {
        items.remove(getActionItemById(actionId));
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    private boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    private void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    public void show(View anchor) {
        dismiss();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(orientation);
        if (colorRes != 0) {
            list.setBackgroundColor(context.getResources().getColor(colorRes));
        }
        for (final ActionItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            if (textColorRes != 0) {
                row.setTextColor(context.getResources().getColor(textColorRes));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            list.addView(row);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }
}
