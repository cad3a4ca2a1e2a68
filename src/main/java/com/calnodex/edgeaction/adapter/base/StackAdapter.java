/*
 * Abstract adapter marker over BaseListAdapter; it declares no members itself.
 */
package com.calnodex.edgeaction.adapter.base;

public abstract class StackAdapter extends BaseListAdapter{
}
