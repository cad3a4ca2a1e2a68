/*
 * Abstract marker over BaseListAdapter that adds no members of its own.
 */
package com.calnodex.edgeaction.adapter.base;

public abstract class GridAdapter extends BaseListAdapter{
}
