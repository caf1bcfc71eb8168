/*
 * Runs MapServer, an in-process HTTP server, on a free loopback port and points the app at it
 * through the MAP_SERVER_URL preference. The tests drive the online map set list, the install
 * event and the message of the day through that server. Serving from stubs/mapserver/data gives
 * well-formed sets, while serving from the temporary folder lets a test supply broken files or a
 * stopped server. Answers arrive on other threads, so waitFor polls a condition while idling the
 * main looper and fails if the condition never holds. stopServer shuts down any server still set
 * after each test.
 */
package info.tmouse.tmlazor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import info.tmouse.mapserver.MapServer;
import info.tmouse.tmlazor.core.MapSetsListActivity;
import info.tmouse.tmlazor.core.NewsShowActivity;
import info.tmouse.tmlazor.core.map.MapActivity;
import info.tmouse.tmlazor.core.map.MapHead;
import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.map.MapSet;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.DeviceId;
import info.tmouse.tmlazor.enigma.R;
import info.tmouse.tmlazor.enigma.startActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OnlineTest extends AppTestBase {

	/**
	 * The map set id shared by the served files and the database checks.
	 */
	private static final String SET = "5a0c1d2e-0000-4000-8000-000000000005";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private startActivity start;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** Starts the stand-in on a free loopback port over the folder and points the app at it. */
	private void serve(File dataDir) throws Exception {
		// Port 0 takes any free port; the real port is read back from the server address to build
		// the URL.
		server = MapServer.start(0, dataDir);
		AppConfig.prefs.edit().putString("MAP_SERVER_URL", "http://localhost:" + server.getAddress().getPort() + "/").commit();
	}

	/** Opens the start screen, presses the button and opens the list it asks for. */
	private MapSetsListActivity openList(int button) {
		AppConfig.tutorialEnabled = false;
		start = Robolectric.buildActivity(startActivity.class).setup().get();
		start.findViewById(button).performClick();
		// Returns the list built from the intent the button started; start stays set for later
		// checks of the intents it starts.
		return Robolectric.buildActivity(MapSetsListActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each round sleeps, then idles, so results posted meanwhile run before the condition is
		// checked again. There are up to 500 rounds of 10 ms, about five seconds.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more after the loop, so a timeout fails the test.
		assertTrue(done.getAsBoolean());
	}

	private static void click(MapSetsListActivity list, int position) {
		// The view is null, and the position is passed as both position and row id.
		list.getListView().performItemClick(null, position, position);
	}

	@Test
	public void offlineListShowsSetsWithProgressThenMapsAndOpensTheChosenMap() {
		MapSetsListActivity list = openList(R.id.btnMapList);
		// A set row shows how many of its maps are completed out of the total.
		assertEquals("First steps (0/4)", list.getListAdapter().getItem(0));

		// The first click swaps the list to the set's maps; the second starts MapActivity with
		// that map's id as an extra.
		click(list, 0);
		assertEquals("One mirror", list.getListAdapter().getItem(0));
		click(list, 0);
		Intent map = shadowOf(list).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("5a0c1d2e-0000-4000-8000-000000000101", map.getStringExtra("tlaser.MAP_UUID"));

		// Completing a map directly and going back re-lists the sets with the count raised from
		// 0/4 to 1/4.
		MapHead solved = MapManager.getMapByIndex(MapManager.getMapSetByIndex(0).getId(), 0);
		solved.score.completed = true;
		MapManager.saveMapHead(solved);
		list.onBackPressed();
		assertEquals("First steps (1/4)", list.getListAdapter().getItem(0));
	}

	@Test
	public void onlineListDownloadsTheChosenSetAndSkipsWhatTheDbHas() throws Exception {
		serve(new File("stubs/mapserver/data"));
		MapSetsListActivity list = openList(R.id.btnOnlineMaps);
		waitFor(() -> list.getListAdapter() != null);
		assertEquals("Online corners", list.getListAdapter().getItem(0));
		// Choosing an online set downloads it, finishes this list and opens the offline list,
		// which has no online extra.
		click(list, 0);
		waitFor(list::isFinishing);
		Intent offline = shadowOf(list).getNextStartedActivity();
		assertEquals(MapSetsListActivity.class.getName(), offline.getComponent().getClassName());
		assertFalse(offline.hasExtra("tlaser.INTENT_USE_ONLINE_MAPSETS"));
		MapSet set = MapManager.getMapSetByUuid(UUID.fromString(SET));
		assertEquals("Online corners", set.getName());
		assertEquals(2, set.getMaps().size());

		// Both maps are renamed and the second is deleted before the same set is downloaded again.
		// The first keeps "Kept", so a map already in the database is skipped, and the deleted one
		// returns with its served name. The set count stays three.
		AppConfig.database.getWritableDatabase().execSQL("UPDATE maps SET name = 'Kept' WHERE mapset = ?", new String[] { SET });
		AppConfig.database.deleteMap(((MapHead) set.getMaps().get(1)).getId());
		MapSetsListActivity again = openList(R.id.btnOnlineMaps);
		waitFor(() -> again.getListAdapter() != null);
		click(again, 0);
		waitFor(again::isFinishing);
		set = MapManager.getMapSetByUuid(UUID.fromString(SET));
		assertEquals("Kept", ((MapHead) set.getMaps().get(0)).name);
		assertEquals("Corner south", ((MapHead) set.getMaps().get(1)).name);
		assertEquals(3, MapManager.getMapSets().size());
	}

	@Test
	public void startSendsTheInstallEventAndShowsOnlyANewerMotd() throws Exception {
		serve(new File("stubs/mapserver/data"));
		AppConfig.tutorialEnabled = false;
		start = Robolectric.buildActivity(startActivity.class).setup().get();
		// The install event must reach the server's event record with this device's id before the
		// message is awaited.
		waitFor(() -> MapServer.events.contains("event=GAME_INSTALLED&label=X&device=" + DeviceId.getDeviceId()));
		waitFor(() -> AppConfig.motdJson != null);

		// A message newer than the stored one opens NewsShowActivity. Its content's first child
		// holds the rows: title, date, text, then a link row whose click starts an ACTION_VIEW.
		NewsShowActivity news = Robolectric.buildActivity(NewsShowActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		ViewGroup lines = (ViewGroup) ((ViewGroup) ((ViewGroup) news.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("Welcome", ((TextView) lines.getChildAt(0)).getText().toString());
		assertEquals("2026-12-16", ((TextView) lines.getChildAt(1)).getText().toString());
		assertEquals("New maps are waiting on the Online map sets screen.", ((TextView) lines.getChildAt(2)).getText().toString());
		lines.getChildAt(3).performClick();
		Intent view = shadowOf(news).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/news", view.getDataString());

		// Clearing motdJson and sessionStarted makes a second start screen fetch again; the same
		// message, now seen, starts nothing.
		AppConfig.motdJson = null;
		AppConfig.sessionStarted = false;
		start = Robolectric.buildActivity(startActivity.class).setup().get();
		waitFor(() -> AppConfig.motdJson != null);
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void unreachableServerShowsAMessageAndClosesTheOnlineList() throws Exception {
		// Serving and then stopping leaves a URL that refuses connections; server is set to null
		// so stopServer skips it.
		serve(folder.getRoot());
		server.stop(0);
		server = null;
		MapSetsListActivity list = openList(R.id.btnOnlineMaps);
		waitFor(list::isFinishing);
		assertEquals(list.getString(R.string.text_map_server_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badJsonShowsNoNewsAndStoresNoSet() throws Exception {
		// Writes a motd.json that is not JSON and a set file that is cut off inside its maps
		// array.
		folder.newFolder("mapsets");
		Files.write(folder.newFile("motd.json").toPath(), "not json".getBytes());
		Files.write(folder.newFile("mapsets/" + SET + ".json").toPath(), ("{\"id\":\"" + SET + "\",\"name\":\"Broken\",\"maps\":[").getBytes());
		serve(folder.getRoot());
		MapSetsListActivity list = openList(R.id.btnOnlineMaps);
		waitFor(() -> list.getListAdapter() != null && AppConfig.motdJson != null);
		// The unreadable message starts no news screen.
		assertNull(shadowOf(start).getNextStartedActivity());

		click(list, 0);
		// Waits for exactly one toast, the server error; the broken set must not be stored.
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals(list.getString(R.string.text_map_server_error), ShadowToast.getTextOfLatestToast());
		assertFalse(MapManager.isMapSetInDb(UUID.fromString(SET)));
	}
}
