package info.tmouse.music;

import android.content.Context;

/**
 * Plays the app's music tracks.
 */
public class MusicPlayer {
	public void init(Context context) {
	}

	public void play() {
	}

	public void pause() {
	}

	public void setEnabled(boolean enabled) {
	}

	public String[] getTracks() {
		return new String[] { "" };
	}

	public void release() {
	}
}
