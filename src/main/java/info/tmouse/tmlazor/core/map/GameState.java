package info.tmouse.tmlazor.core.map;

/**
 * States of the map screen and of a touch on it.
 */
public enum GameState {
	IDLE, SCREEN_IS_PRESSED, DRAGGING, CONFIGURING_TILE;
}
