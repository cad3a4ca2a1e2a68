/*
 * Stores a LocalTime as its second of the day and back, so 01:30:00 is 5400; null stays null.
 */
package com.calnodex.edgeaction.database.converter;

import org.threeten.bp.LocalTime;

public class LocalTimeConverter {

  public static Integer toSecondOfDay(LocalTime time) {
    return time == null ? null : time.toSecondOfDay();
  }

  public static LocalTime fromSecondOfDay(Integer input) {
    return input == null ? null : LocalTime.ofSecondOfDay(input);
  }
}
