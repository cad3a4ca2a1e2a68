/*
 * Only the _all id, zero, which signals that every bound property changed.
 */
package com.calnodex.edgeaction;

/**
 * What the data-binding compiler generates for this app: the property ids. The bindings and models
 * name every other id by its number; only _all is used by name.
 */
public class BR {
  public static final int _all = 0;
}
