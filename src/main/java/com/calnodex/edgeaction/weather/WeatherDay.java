/*
 * An immutable record of one entry: its timestamp, name, description, summary, start and end
 * times, all-day flag and icon resource. Helpers format the start and end through
 * AppUtils.formatDate with the "MMM d" pattern.
 */
package com.calnodex.edgeaction.weather;

import com.calnodex.edgeaction.util.AppUtils;

public class WeatherDay {
  private long timestamp;
  private String name;
  private String description;
  private String summary;
  private long startMillis;
  private long endMillis;
  private boolean allDay;
  private int iconRes;

  public WeatherDay(long timestamp, String name, String description, String summary, long startMillis, long endMillis, boolean allDay, int res) {
    this.timestamp = timestamp;
    this.name = name;
    this.description = description;
    this.summary = summary;
    this.startMillis = startMillis;
    this.endMillis = endMillis;
    this.allDay = allDay;
    iconRes = res;
  }
  
  public int getIconRes() {
    return iconRes;
  }

  public String getDescription() {
    return description;
  }

  public long getEndMillis() {
    return endMillis;
  }

  public String getEndText() {
    return AppUtils.formatDate(endMillis, "MMM d");
  }

  public long getTimestamp() {
    return timestamp;
  }  

  public String getSummary() {
    return summary;
  }

  public long getStartMillis() {
    return startMillis;
  }

  public String getStartText() {
    return AppUtils.formatDate(startMillis, "MMM d");
  }

  public String getName() {
    return name;
  }

  public boolean isAllDay() {
    return allDay;
  }

  public boolean isSameDay() {
    // Compares the two "MMM d" strings rather than the raw millis. Any two times that format to
    // the same text therefore count as the same day, for example 09:00 and 17:00 on one date.
    return getStartText().equals(getEndText());
  }
}
