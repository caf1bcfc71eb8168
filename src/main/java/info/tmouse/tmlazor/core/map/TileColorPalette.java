/*
 * Maps each TileColor to an opaque ARGB int for drawing, with the seven values built once through
 * Color.argb.
 */
package info.tmouse.tmlazor.core.map;

import android.graphics.Color;

public final class TileColorPalette {

	private static final int WHITE_ARGB = Color.argb(255, 255, 255, 255);
	private static final int RED_ARGB = Color.argb(255, 255, 0, 0);
	private static final int GREEN_ARGB = Color.argb(255, 0, 255, 0);
	private static final int BLUE_ARGB = Color.argb(255, 0, 0, 255);
	private static final int YELLOW_ARGB = Color.argb(255, 255, 255, 0);
	private static final int CYAN_ARGB = Color.argb(255, 0, 255, 255);
	private static final int MAGENTA_ARGB = Color.argb(255, 255, 0, 255);

	public static int toArgb(TileColor color) {
		int argb;
		// Every TileColor constant has its own case; a null color throws NullPointerException at
		// the switch.
		switch (color) {
		case RED:
			argb = RED_ARGB;
			break;
		case BLUE:
			argb = BLUE_ARGB;
			break;
		case GREEN:
			argb = GREEN_ARGB;
			break;
		case YELLOW:
			argb = YELLOW_ARGB;
			break;
		case CYAN:
			argb = CYAN_ARGB;
			break;
		case MAGENTA:
			argb = MAGENTA_ARGB;
			break;
		case WHITE:
			argb = WHITE_ARGB;
			break;
		default:
			argb = GREEN_ARGB;
			break;

		}
		return argb;
	}

}
