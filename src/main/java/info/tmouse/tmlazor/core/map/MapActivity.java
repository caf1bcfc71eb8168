package info.tmouse.tmlazor.core.map;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.tmouse.tmlazor.core.Coords;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;
import info.tmouse.tmlazor.core.splitter.ColoredTile;
import info.tmouse.tmlazor.core.splitter.Tile;
import info.tmouse.tmlazor.core.splitter.TileType;
import info.tmouse.tmlazor.core.splitter.TileView;

import java.util.UUID;

/**
 * The map screen: plays a map, or edits it when started with "tlaser.INTENT_EDIT_MODE".
 */
public class MapActivity extends Activity {
	ViewGroup panelContainer;
	View panelView;
	View overlayView;
	LaserLayerView laserLayerView;
	public int tileSize = 48;
	public GameState state = GameState.IDLE;
	GameState touchState = GameState.IDLE;
	Tile pressedTile;
	Tile touchedTile;

	TileMap map;
	boolean editMode;
	/** The palette of edit mode; null in play. */
	ExtraTilesLayout extraTiles;
	/** The tile that the configuring controls change. */
	Tile configuredTile;
	private TileView[][] views;
	private FrameLayout boardView;
	LinearLayout editBar;
	LinearLayout configBar;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LongPressTask longPressTask = new LongPressTask(this);

	/**
	 * One endless pulse of the beams.
	 */
	static Animation createBeamAnimation() {
		Animation pulse = new AlphaAnimation(1f, 0.5f);
		pulse.setDuration(800);
		pulse.setRepeatMode(Animation.REVERSE);
		pulse.setRepeatCount(Animation.INFINITE);
		return pulse;
	}

	/**
	 * Loads the map of "tlaser.MAP_UUID", lays out the board and the beams over it and, in edit mode,
	 * the editor's buttons and palette, then traces the beams.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (AppConfig.keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		map = AppConfig.database.loadMap(UUID.fromString(getIntent().getStringExtra("tlaser.MAP_UUID")));
		editMode = getIntent().hasExtra("tlaser.INTENT_EDIT_MODE");

		// The board fills the width; in edit mode the palette's rows and the buttons go below it.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		tileSize = Math.min(dm.widthPixels / map.getCols(), dm.heightPixels / (map.getRows() + 1));
		while (editMode && (map.getRows() + 3 + TileType.values().length / (dm.widthPixels / tileSize)) * tileSize > dm.heightPixels) {
			tileSize--;
		}

		boardView = new FrameLayout(this);
		boardView.setBackgroundColor(Color.DKGRAY);
		views = new TileView[map.getRows()][map.getCols()];
		for (int row = 0; row < map.getRows(); row++) {
			for (int col = 0; col < map.getCols(); col++) {
				views[row][col] = map.getTile(row, col).createView(this, tileSize);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tileSize, tileSize);
				params.leftMargin = col * tileSize;
				params.topMargin = row * tileSize;
				boardView.addView(views[row][col], params);
			}
		}
		laserLayerView = new LaserLayerView(this);
		boardView.addView(laserLayerView);

		LinearLayout screen = new LinearLayout(this);
		screen.setOrientation(LinearLayout.VERTICAL);
		screen.addView(boardView, new LinearLayout.LayoutParams(map.getCols() * tileSize, map.getRows() * tileSize));

		if (editMode) {
			editBar = new LinearLayout(this);
			addButton(editBar, "Tiles", new ShowPanelClickListener(this));
			addButton(editBar, "Save", v -> MapManager.saveMap(map));
			addButton(editBar, "Delete", v -> deleteMap());
			screen.addView(editBar);

			configBar = new LinearLayout(this);
			addButton(configBar, "Turn", v -> turnTile(configuredTile));
			addButton(configBar, "Colour", v -> changeColor());
			addButton(configBar, "Marked", v -> changeMarked());
			addButton(configBar, "Clear", v -> clearTile());
			addButton(configBar, "Done", v -> endConfiguring());
			configBar.setVisibility(View.GONE);
			screen.addView(configBar);

			extraTiles = new ExtraTilesLayout(this);
			LinearLayout panel = new LinearLayout(this);
			panel.setOrientation(LinearLayout.VERTICAL);
			addButton(panel, "Close", new HidePanelClickListener(this));
			panel.addView(extraTiles.createTileLayout(dm.widthPixels / tileSize));
			panelView = panel;
			panelContainer = new FrameLayout(this);
			panelContainer.setVisibility(View.GONE);
			screen.addView(panelContainer);
		}

		LinearLayout overlay = new LinearLayout(this);
		overlay.setOrientation(LinearLayout.VERTICAL);
		overlay.setGravity(Gravity.CENTER);
		overlay.setBackgroundColor(0xC0000000);
		overlay.setClickable(true);
		TextView solved = new TextView(this);
		solved.setText("Map solved!");
		overlay.addView(solved);
		addButton(overlay, "Next", new ConfirmClickListener(this));
		overlay.setVisibility(View.GONE);
		overlayView = overlay;

		FrameLayout root = new FrameLayout(this);
		root.addView(screen);
		root.addView(overlayView);
		setContentView(root);

		traceMap();
		redrawMap();
	}

	private void addButton(ViewGroup parent, String label, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(listener);
		parent.addView(button);
	}

	/**
	 * Hides the solved overlay; with next, opens the set's next incomplete map and closes this one.
	 */
	void confirm(boolean next) {
		Animation hide = new AlphaAnimation(1f, 0f);
		hide.setDuration(300);
		hide.setAnimationListener(new HideViewAnimationListener(this));
		overlayView.startAnimation(hide);
		if (next) {
			MapManager.launchNextMap(this, map.getMapSetId(), map.getId());
			finish();
		}
	}

	/**
	 * Fades the palette panel in or out.
	 */
	void setPanelShown(boolean shown) {
		Animation fade = new AlphaAnimation(shown ? 0f : 1f, shown ? 1f : 0f);
		fade.setDuration(300);
		fade.setAnimationListener(shown ? new AttachViewAnimationListener(this) : new DetachViewAnimationListener(this));
		panelContainer.startAnimation(fade);
	}

	/**
	 * Shows every cell's current tile and fades the beams in; the end of the fade makes the beams
	 * visible and starts their pulse (LaserAnimationEndListener).
	 */
	void redrawMap() {
		for (int row = 0; row < map.getRows(); row++) {
			for (int col = 0; col < map.getCols(); col++) {
				views[row][col].setTile(map.getTile(row, col));
			}
		}
		laserLayerView.invalidate();
		Animation fade = new AlphaAnimation(0f, 1f);
		fade.setDuration(200);
		fade.setAnimationListener(new LaserAnimationEndListener(this));
		laserLayerView.startAnimation(fade);
	}

	/**
	 * Traces the beams; in play a solvable, complete map is saved as completed and the solved overlay shows.
	 */
	void traceMap() {
		map.startSimulation();
		if (!editMode && map.isSolvable() && map.isComplete()) {
			Logger2.logInfo();
			map.score.completed = true;
			MapManager.saveMapHead(map);
			Animation show = new AlphaAnimation(0f, 1f);
			show.setDuration(500);
			show.setAnimationListener(new ShowViewAnimationListener(this));
			overlayView.startAnimation(show);
		}
	}

	/**
	 * In play a marked, unlocked board tile turns one step; in edit mode a board tile gets the
	 * configuring controls. The press ends here.
	 */
	void onTileLongPress(Tile tile) {
		touchState = GameState.IDLE;
		if (extraTiles != null && extraTiles.tiles.contains(tile)) {
			return;
		}
		if (editMode) {
			configuredTile = tile;
			state = GameState.CONFIGURING_TILE;
			editBar.setVisibility(View.GONE);
			configBar.setVisibility(View.VISIBLE);
		} else if (tile.marked && !tile.locked) {
			turnTile(tile);
		}
	}

	/**
	 * Turns the tile one step clockwise and traces; the beams hide while its view turns, and the
	 * end of the turn redraws the map.
	 */
	void turnTile(Tile tile) {
		tile.setDirection(Direction.rotate(1, tile.getDirection()));
		traceMap();
		laserLayerView.setVisibility(View.INVISIBLE);
		Animation turn = new RotateAnimation(-45f, 0f, tileSize / 2f, tileSize / 2f);
		turn.setDuration(300);
		turn.setAnimationListener(new RedrawAnimationListener(this));
		views[tile.getX()][tile.getY()].startAnimation(turn);
	}

	/**
	 * A coloured tile takes the next colour.
	 */
	private void changeColor() {
		if (configuredTile instanceof ColoredTile) {
			ColoredTile tile = (ColoredTile) configuredTile;
			tile.setColor(TileColor.values()[(tile.getColor().ordinal() + 1) % TileColor.values().length]);
			traceMap();
			redrawMap();
		}
	}

	private void changeMarked() {
		configuredTile.marked = !configuredTile.marked;
	}

	private void clearTile() {
		map.clearTile(configuredTile);
		endConfiguring();
	}

	private void endConfiguring() {
		state = GameState.IDLE;
		configuredTile = null;
		configBar.setVisibility(View.GONE);
		editBar.setVisibility(View.VISIBLE);
		traceMap();
		redrawMap();
	}

	private void deleteMap() {
		MapManager.deleteMap(map);
		finish();
	}

	/**
	 * A press on a tile (from its TileView): it may become a long press, or a drag from it.
	 */
	public void handleTouch(Tile tile, MotionEvent event) {
		touchState = GameState.SCREEN_IS_PRESSED;
		pressedTile = tile;
		touchedTile = tile;
		handler.removeCallbacks(longPressTask);
		handler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
	}

	/**
	 * The rest of a gesture that began on a tile: a move drags over the board, lifting over another
	 * cell moves the pressed tile there.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchState == GameState.IDLE) {
			return super.onTouchEvent(event);
		}
		Tile tile = tileAt(event.getX(), event.getY());
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			touchState = GameState.DRAGGING;
			touchedTile = tile;
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (touchState == GameState.DRAGGING && tile != null && tile != pressedTile) {
				moveTile(pressedTile, tile);
			}
			touchState = GameState.IDLE;
		}
		return true;
	}

	/**
	 * The board's tile under a point of the window, or null.
	 */
	private Tile tileAt(float x, float y) {
		int[] location = new int[2];
		boardView.getLocationInWindow(location);
		int row = (int) Math.floor((y - location[1]) / tileSize);
		int col = (int) Math.floor((x - location[0]) / tileSize);
		if (row < 0 || col < 0 || row >= map.getRows() || col >= map.getCols()) {
			return null;
		}
		return map.getTile(row, col);
	}

	/**
	 * A palette tile puts a copy on the cell; a board tile trades places with an EMPTY cell, in play
	 * only when it is marked and not locked. Any change is traced.
	 */
	private void moveTile(Tile from, Tile to) {
		Coords target = to.position;
		if (extraTiles != null && extraTiles.tiles.contains(from)) {
			map.setTile(Tile.getFactory().copy(from), target);
		} else if (to.getType() == TileType.EMPTY && (editMode || (from.marked && !from.locked))) {
			map.setTile(to, from.position);
			map.setTile(from, target);
		} else {
			return;
		}
		traceMap();
		redrawMap();
	}
}
