package info.tmouse.tmlazor.core.map;

import android.content.Context;
import android.view.View;

/**
 * Draws the beams over the board.
 */
public final class LaserLayerView extends View {
	public LaserLayerView(Context context) {
		super(context);
	}
}
