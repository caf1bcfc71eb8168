/*
 * Application start fills the core's static configuration before any screen runs. It sets the
 * context, preferences, database and tile factory, then maps this app's drawable and string
 * resource ids into Drawables and StringIds. After that it reads the version, counts the run,
 * loads settings and registers the music player, host, menu handler and tutorials. As the game
 * host, it later reapplies settings on update and records finished map sets.
 */
package info.tmouse.tmlazor.enigma;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import info.tmouse.music.MusicPlayer;
import info.tmouse.tmlazor.core.AppInfo;
import info.tmouse.tmlazor.core.DeviceInfo;
import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.GameDatabase;
import info.tmouse.tmlazor.core.GameHost;
import info.tmouse.tmlazor.core.StringIds;
import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;
import info.tmouse.tmlazor.core.splitter.Tile;
import info.tmouse.tmlazor.enigma.billing.TMBillingActivity;

import java.util.UUID;

/**
 * The application: wires the core to this app's resources, settings and parts at start, and is the
 * game host.
 */
public final class App extends Application implements GameHost {

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.appContext = this;
		Logger2.appContext = this;
		// The run counter below is given these preferences, so they must be set before it.
		AppConfig.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		AppConfig.layoutInflater = LayoutInflater.from(this);
		// MapSet's constructor loads its maps through AppConfig.database, so the database must
		// exist before any map set is built.
		AppConfig.database = new GameDatabase(this, R.string.db_onCreate_Maps);
		// The core builds tiles through this app's factory.
		Tile.setFactory(new TileFactory());

		// The core draws tiles through these ids and does not refer to this app's R class.
		Drawables.block = R.drawable.tile_block;
		Drawables.mirror = R.drawable.tile_mirror;
		Drawables.mirrorDual = R.drawable.tile_mirror_dual;
		Drawables.backfire = R.drawable.tile_backfire;
		Drawables.backfireFiring = R.drawable.tile_backfire_firing;
		Drawables.clone = R.drawable.tile_clone;
		Drawables.crossroads = R.drawable.tile_crossroads;
		Drawables.dualarm = R.drawable.tile_dualarm;
		Drawables.dualarmFirstBeam = R.drawable.tile_dualarm_first_beam;
		Drawables.dualarmSecondBeam = R.drawable.tile_dualarm_second_beam;
		Drawables.oneWay = R.drawable.tile_one_way;
		Drawables.pass = R.drawable.tile_pass;
		Drawables.prism = R.drawable.tile_prism;
		Drawables.prismM = R.drawable.tile_prism_m;
		Drawables.refocuser = R.drawable.tile_refocuser;
		Drawables.splitterT = R.drawable.tile_splitter_t;
		Drawables.splitterY = R.drawable.tile_splitter_y;
		Drawables.twoWay = R.drawable.tile_two_way;

		// The core looks up its user-visible texts through these ids.
		StringIds.mapSetFinishedTitle = R.string.text_map_set_finished_title;
		StringIds.mapSetFinishedText = R.string.text_map_set_finished;
		StringIds.mapSaved = R.string.text_map_saved;
		StringIds.mapEditor = R.string.db_onMapEditor_Maps;
		StringIds.mapEditorNewsText = R.string.text_map_editor_news;
		StringIds.mapEditorNewsTitle = R.string.text_map_editor_news_title;
		StringIds.mapEditorNewsLink = R.string.text_map_editor_news_link;
		StringIds.mapServerUrl = R.string.map_server_url;
		StringIds.mapServerError = R.string.text_map_server_error;

		// If the package lookup fails, the error is only logged and versionName keeps its previous
		// value.
		try {
			AppInfo.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger2.logError();
		}
		DeviceInfo.countRun(AppConfig.prefs);
		AppConfig.loadSettings();

		// These objects are registered last, after settings are loaded.
		AppConfig.setMusicPlayer(new MusicPlayer());
		AppConfig.setGameHost(this);
		AppConfig.setEventHooks(new MenuActionHandler());
		AppConfig.setTutorials(new TutorialLauncher());
	}

	/**
	 * The start screen's remove-ads button calls this.
	 */
	public static void startBillingActivity(Activity activity) {
		activity.startActivity(new Intent(activity, TMBillingActivity.class));
	}

	/**
	 * Settings changed on another screen take effect here.
	 */
	@Override
	public void update() {
		// Settings are reloaded first, so playMusic holds the current value when the player is
		// switched.
		AppConfig.loadSettings();
		AppConfig.getMusicPlayer().setEnabled(AppConfig.playMusic);
	}

	/**
	 * Records the finished set, so that it gets the set-finished news only once, and unlocks the
	 * map editor.
	 */
	@Override
	public void onMapSetCompleted(UUID mapSetId) {
		// A MapSet holds its completed flag from construction on, so the cache is cleared after
		// saving and the next load sees the set as finished.
		AppConfig.database.saveMapSetCompleted(mapSetId);
		MapManager.invalidateMapSetCache();
		AppConfig.enableMapEditor();
	}
}
