package info.tmouse.tmlazor.core;

/**
 * Events that the app sends to its map server.
 */
public enum LogEvent {
	GAME_INSTALLED, AWARD;
}
