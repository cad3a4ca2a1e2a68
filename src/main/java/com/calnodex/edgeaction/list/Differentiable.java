/*
 * Contract that list items meet so that ItemAdapter can pick view types and ItemDiffCallback can
 * diff them.
 */
package com.calnodex.edgeaction.list;

public interface Differentiable {
	int getViewType();
	boolean isContentSame( Differentiable other);
	boolean isSameItem( Differentiable other);
}
