/*
 * Maps a key type to two strings by indexing parallel arrays: VALUES holds what goes into the
 * formula and TEXTS holds the label. Any type outside 0 to 17 makes either getter throw
 * ArrayIndexOutOfBoundsException.
 */
package com.calnodex.edgeaction.order;

/**
 * A key of the calculator panel. Types 0 to 9 are the digits, 10 the decimal point, 11 to 14 the
 * operators +, *, - and /, 15 clear, 16 evaluate and 17 delete.
 */
public class CalculatorButton {
  /**
   * The three control keys (15 to 17) append an empty string.
   */
  private static final String[] VALUES = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
      ".", "+", "*", "-", "/", "", "", ""};
  private static final String[] TEXTS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
      ".", "+", "\u00d7", "\u2212", "\u00f7", "C", "=", "\u232b"};

  private int type;

  public CalculatorButton(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  /**
   * What the key appends to the formula.
   */
  public String getValue() {
    return VALUES[type];
  }

  /**
   * What the key shows.
   */
  public String getText() {
    return TEXTS[type];
  }

  public boolean isNumber() {
    // The decimal point (10) counts as a number key too; only types 11 and up are operators or
    // controls.
    return type <= 10;
  }
}
