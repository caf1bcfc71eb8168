package info.tmouse.tmlazor.core;

/**
 * Told about the progress of a request to the map server, on the main thread.
 */
public interface ProgressCallback {
	public void onNotified(int requestNumber);

	public void onRequestDone(int requestNumber);
}
