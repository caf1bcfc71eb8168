/*
 * Flips the global music flag on each click, saves it to preferences, applies it to the shared
 * music player and refreshes the sound button.
 */
package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

final class StartScreenMusicToggleListener
    implements android.view.View.OnClickListener
{

    StartScreenMusicToggleListener(startActivity startscreenactivity)
    {
        activity = startscreenactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	Logger2.reportDebug();
        // trackIndex must be a valid index into tracks, or this line throws before the flag is
        // toggled.
        String s = (new StringBuilder("Loading ")).append(activity.tracks[activity.trackIndex]).toString();
        Logger2.logWarn();
        AppConfig.playMusic = !AppConfig.playMusic;
        // The flag is flipped first, so the stored PLAY_MUSIC value, the player and the button all
        // see the new state; commit writes synchronously.
        AppConfig.prefs.edit().putBoolean("PLAY_MUSIC", AppConfig.playMusic).commit();
        AppConfig.getMusicPlayer().setEnabled(AppConfig.playMusic);
        activity.updateSoundButton();
    }

    final startActivity activity;
}
