/*
 * Marker interface with no methods; it is the bound for presenter view types.
 */
package com.calnodex.edgeaction.base;

public interface BaseView {

}
