package info.tmouse.tmlazor.core.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the beams over the board.
 */
public final class LaserLayerView extends View {
	private final MapActivity activity;
	private final Paint paint = new Paint();

	public LaserLayerView(MapActivity activity) {
		super(activity);
		this.activity = activity;
		paint.setStrokeWidth(4);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	/**
	 * For every entry of every tile's light path, a line in the entry's colour from the tile's centre
	 * to the side (or corner) that the entry's direction names.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		TileMap map = activity.map;
		float half = activity.tileSize / 2f;
		for (int row = 0; row < map.getRows(); row++) {
			for (int col = 0; col < map.getCols(); col++) {
				float x = (2 * col + 1) * half;
				float y = (2 * row + 1) * half;
				for (Object entry : map.getTile(row, col).lightPath.getEntries()) {
					SearchNode node = (SearchNode) entry;
					double angle = Math.toRadians(node.getDirection().angle());
					paint.setColor(TileColorPalette.toArgb(node.getColor()));
					canvas.drawLine(x, y, x + Math.round(Math.sin(angle)) * half, y - Math.round(Math.cos(angle)) * half, paint);
				}
			}
		}
	}
}
