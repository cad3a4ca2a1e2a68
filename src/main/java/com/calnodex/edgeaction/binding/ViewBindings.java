/*
 * Static view bindings for background colours, visibility, a 24-hour time label and alarm weekday
 * selection. Each method writes one property straight onto the view passed in.
 */
package com.calnodex.edgeaction.binding;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.external.custom_views.WeekDayView;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.LocalTime;

public class ViewBindings {

  /**
   * dateFormatter is unused here; setTime formats with timeFormatter2, giving a 24-hour time such
   * as 07:05.
   */
  private static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MMM. dd");
  private static final DateTimeFormatter timeFormatter2 = DateTimeFormatter.ofPattern("HH:mm");

  public static void setBackgroundColor(View view, int color) {
    view.setBackgroundColor(color);
  }

  public static void setBackgroundColorHex(View view, String colorHex) {
    // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB", for example "#FF0000" for
    // opaque red, and throws IllegalArgumentException on anything it cannot parse.
    view.setBackgroundColor(Color.parseColor(colorHex));
  }

  public static void setVisible(View view, boolean visible) {
    // False maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public static void setTime(TextView textView, LocalTime time) {
    // A null time leaves the previous text in place.
    if (time == null) {
      return;
    }

    textView.setText(timeFormatter2.format(time));
  }

  public static void setDayOfWeekSelection(WeekDayView weekDayView, Alarm alarm) {
    // The view is selected exactly when the alarm enables the weekday this view stands for.
    weekDayView.setSelected(alarm.isDayEnabled(weekDayView.getDayOfWeek()));
  }

  public static void setRoundedBackground(View view, int color) {
    // A new GradientDrawable is built on each call, so views never share one mutable background.
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setColor(color);
    // setCornerRadius takes pixels, so the rounding is 10px regardless of screen density.
    drawable.setCornerRadius(10f);

    view.setBackgroundDrawable(drawable);
  }
}
