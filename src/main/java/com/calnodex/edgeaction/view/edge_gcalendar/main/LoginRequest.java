/*
 * Command callback that, when run, opens the login screen of the GcalendarView it holds.
 */
package com.calnodex.edgeaction.view.edge_gcalendar.main;

import com.calnodex.edgeaction.callback.ActionCallback;

public final class LoginRequest implements ActionCallback
{
	private final GcalendarView view;

	public LoginRequest(GcalendarView view)
	{
		this.view = view;
	}

	@Override
	public final void onAction()
	{
		this.view.openLoginScene();
	}
}
