package info.tmouse.tmlazor.core.map;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import info.tmouse.tmlazor.core.splitter.Tile;

/**
 * The map screen: plays a map, or edits it.
 */
public class MapActivity extends Activity {
	ViewGroup panelContainer;
	View panelView;
	View overlayView;
	LaserLayerView laserLayerView;
	public int tileSize = 48;
	public GameState2 state = GameState2.IDLE;
	GameState2 touchState = GameState2.IDLE;
	Tile pressedTile;
	Tile touchedTile;

	static Animation createBeamAnimation() {
		return new AlphaAnimation(1f, 0.5f);
	}

	void confirm(boolean next) {
	}

	void setPanelShown(boolean shown) {
	}

	void redrawMap() {
	}

	void onTileLongPress(Tile tile) {
	}

	public void handleTouch(Tile tile, MotionEvent event) {
	}
}
