package info.tmouse.tmlazor.core;

import android.os.Handler;
import android.os.Looper;

import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.DeviceId;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The app's client of its map server. The server's address is the setting MAP_SERVER_URL, by
 * default StringIds.mapServerUrl. Requests run on a worker thread; their answers come back on the
 * main thread.
 */
public final class MapServerClient {

	/**
	 * Gets an answer of the map server.
	 */
	public interface Receiver {
		/**
		 * Called on the main thread with the answer, or null when the server can't be reached.
		 */
		public void onAnswer(String answer);
	}

	/**
	 * Sends the event with its label and this device's id; the answer is not used.
	 */
	public void trackEvent(LogEvent event, String label) {
		try {
			request("event?event=" + event + "&label=" + URLEncoder.encode(label, "UTF-8") + "&device="
					+ DeviceId.getDeviceId(), answer -> Logger2.logVerbose());
		} catch (IOException e) {
			Logger2.logError();
		}
	}

	/**
	 * Fetches the MOTD into AppConfig.motdJson (null when the server can't be reached), then calls
	 * the callback's onRequestDone.
	 */
	public void startSession(final ProgressCallback callback) {
		request("motd", answer -> {
			AppConfig.motdJson = answer;
			callback.onRequestDone(0);
		});
	}

	/**
	 * GETs the path, relative to the server's address, on a worker thread and hands the answer to
	 * the receiver on the main thread.
	 */
	public void request(final String path, final Receiver receiver) {
		final String url = AppConfig.prefs.getString("MAP_SERVER_URL", AppConfig.appContext.getString(StringIds.mapServerUrl)) + path;
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			String answer = null;
			try (InputStream in = new URL(url).openStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					bytes.write(buffer, 0, n);
				}
				answer = bytes.toString("UTF-8");
			} catch (IOException e) {
				String line = "Map server request failed: " + url + " " + e;
				Logger2.logWarn();
			}
			final String result = answer;
			handler.post(() -> receiver.onAnswer(result));
		}).start();
	}
}
