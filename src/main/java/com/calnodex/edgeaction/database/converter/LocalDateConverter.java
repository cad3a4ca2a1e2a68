/*
 * Stores a LocalDate as its epoch-day count and back; 1970-01-02 becomes 1, 1969-12-31 becomes -1.
 */
package com.calnodex.edgeaction.database.converter;

import org.threeten.bp.LocalDate;

public class LocalDateConverter {

  public static long toEpochDay(LocalDate date) {
    return date.toEpochDay();
  }

  public static LocalDate fromEpochDay(long number) {
    return LocalDate.ofEpochDay(number);
  }
}
