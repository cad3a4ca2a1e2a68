/*
 * Backs a Quick Settings tile that switches the edge overlay on and off. A click reads the tile's
 * current state, saves the enabled flag in the edge settings, starts or stops the shared
 * controller and flips the tile. Listening and tile-added events resync the tile from whether the
 * controller reports that it is running.
 */
package com.calnodex.edgeaction.service;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.data.EdgeServiceController;
import com.calnodex.edgeaction.data.EdgeServiceManager;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;

public class EdgeTileService extends TileService {
	private EdgeServiceController overlayController;
	private EdgeSettingsSource settingPreferences;

	public EdgeTileService() {
		overlayController = EdgeServiceManager.getInstance();
		settingPreferences = App.getInstance().getEdgeSettings();
	}

	private void startEdge() {
		settingPreferences.setEdgeEnabled(true);
		overlayController.start();
	}

	private void stopEdge() {
		settingPreferences.setEdgeEnabled(false);
		overlayController.stop();
	}

	private void refreshTileState() {
		Tile tile = getQsTile();
		// getQsTile can return null outside a listening window, so both tile paths return without
		// doing anything in that case.
		if (tile == null) return;

		if (overlayController.isRunning()) {
			tile.setState(Tile.STATE_ACTIVE);
		}else{
			tile.setState(Tile.STATE_INACTIVE);
		}
		tile.updateTile();
	}

	@Override
	public void onClick() {
		super.onClick();

		Tile tile = getQsTile();
		if (tile == null) return;

		int newState;
		switch (tile.getState()) {
			case Tile.STATE_ACTIVE:
				stopEdge();
				newState = Tile.STATE_INACTIVE;
				break;
			case Tile.STATE_INACTIVE:
				startEdge();
				newState = Tile.STATE_ACTIVE;
				break;
			// STATE_UNAVAILABLE, or any other state, changes nothing and keeps the tile as it is.
			default:
				newState = tile.getState();
		}
		tile.setState(newState);
		tile.updateTile();
	}

	@Override
	public void onStartListening() {
		super.onStartListening();
		refreshTileState();
	}

	@Override
	public void onStopListening() {
		super.onStopListening();
	}

	@Override
	public void onTileAdded() {
		super.onTileAdded();
		refreshTileState();
	}

	@Override
	public void onTileRemoved() {
		super.onTileRemoved();
	}
}
