package info.tmouse.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.io.IOException;

/**
 * Plays the app's music tracks, the audio files in the assets folder "music", one at a time and
 * looped, with Android's media player.
 */
public class MusicPlayer {
	private Context context;
	private String[] tracks = new String[0];
	private int trackIndex = 0;
	private boolean enabled = true;
	private MediaPlayer mediaPlayer;

	/**
	 * Lists the tracks; the player starts enabled as the music setting says.
	 */
	public void init(Context context) {
		this.context = context;
		this.enabled = AppConfig.playMusic;
		try {
			tracks = context.getAssets().list("music");
		} catch (IOException e) {
			Logger2.logError();
		}
	}

	/**
	 * Starts or resumes the current track; does nothing while disabled.
	 */
	public void play() {
		if (!enabled) {
			return;
		}
		try {
			if (mediaPlayer == null) {
				AssetFileDescriptor fd = context.getAssets().openFd("music/" + tracks[trackIndex]);
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(fd);
				fd.close();
				mediaPlayer.setLooping(true);
				mediaPlayer.prepare();
			}
			mediaPlayer.start();
		} catch (IOException e) {
			Logger2.logError();
			release();
		}
	}

	/**
	 * Plays track index from its start (or only makes it the current track while disabled).
	 */
	public void playTrack(int index) {
		release();
		trackIndex = index;
		play();
	}

	public void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	/**
	 * Disabling stops the music; enabling plays it again.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			play();
		} else {
			release();
		}
	}

	/**
	 * Names of the tracks (their file names).
	 */
	public String[] getTracks() {
		return tracks;
	}

	/**
	 * Index into getTracks() of the current track.
	 */
	public int getTrackIndex() {
		return trackIndex;
	}

	/**
	 * Stops playback and frees the media player; the next play() opens the track again.
	 */
	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
