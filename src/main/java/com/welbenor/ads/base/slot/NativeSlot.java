/*
 * Marker base for native ad slots; adds nothing to AdSlot.
 */
package com.welbenor.ads.base.slot;

public abstract class NativeSlot extends AdSlot {

}
