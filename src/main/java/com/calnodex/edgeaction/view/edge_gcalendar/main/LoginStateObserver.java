/*
 * Forwards each state change of the presenter's LiveData to GcalendarView.
 */
package com.calnodex.edgeaction.view.edge_gcalendar.main;

import androidx.lifecycle.Observer;

public final class LoginStateObserver implements Observer
{
	private final GcalendarView view;

	public LoginStateObserver(GcalendarView view)
	{
		this.view = view;
	}

	@Override
	public final void onChanged(Object state)
	{
		// Unboxing fails on a null or non-Integer value.
		GcalendarView.dispatchState(this.view, ((Integer)state).intValue());
	}
}
