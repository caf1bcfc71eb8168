package info.tmouse.tmlazor.core;

/**
 * The app's client of its map server.
 */
public final class MapServerClient {
	public void trackEvent(LogEvent event, String label) {
	}

	public void startSession(ProgressCallback callback) {
	}
}
