/*
 * Defines the seven light colors, each with a numeric value and a display label. combine gives the
 * color produced when two beams meet, and getPrimaries splits a color into the primary colors it
 * is made of.
 */
package info.tmouse.tmlazor.core.map;

import java.util.ArrayList;

public enum TileColor {

	/**
	 * Values 1 to 7 feed SearchNode's weight through getValue; the label is returned by toString.
	 */
	WHITE(1, "White"),
	RED(2, "Red"),
	GREEN(3, "Green"),
	BLUE(4, "Blue"),

	CYAN(5, "Cyan"),
	MAGENTA(6, "Magenta"),
	YELLOW(7, "Yellow");

	private int value;
	private String label;

	TileColor(int value, String label) {

		this.value = value;
		this.label = label;
	}

	/**
	 * combine two colours
	 */
	public static TileColor combine(TileColor colourA, TileColor colourB) {

		/**
		 * any color combined with White will result in white
		 */
		if (colourA != null) {
			// A null input returns the other input unchanged, so two nulls give null.
			if (colourB != null) {

				// WHITE wins over everything, and equal colors return that color.
				if (colourA == TileColor.WHITE || colourB == TileColor.WHITE) {

					return TileColor.WHITE;

				} else if (colourA == colourB) {

					return colourA;

				} else {

					// mix the two colors

					switch (colourA) {

					// Past those checks only distinct non-white pairs arrive, and every such pair
					// has a case. Two primaries give their secondary (RED+GREEN is YELLOW). A
					// primary with a secondary containing it gives that secondary (GREEN+CYAN is
					// CYAN). A primary with the secondary that lacks it gives WHITE (RED+CYAN), as
					// do any two different secondaries (CYAN+YELLOW).
					case RED:

						switch (colourB) {

						case GREEN:

							colourA = TileColor.YELLOW;
							break;

						case BLUE:

							colourA = TileColor.MAGENTA;
							break;

						case YELLOW:

							colourA = TileColor.YELLOW;
							break;

						case CYAN:

							colourA = TileColor.WHITE;
							break;

						case MAGENTA:

							colourA = TileColor.MAGENTA;
							break;
						}

						break;

					case GREEN:

						switch (colourB) {

						case BLUE:

							colourA = TileColor.CYAN;
							break;

						case RED:

							colourA = TileColor.YELLOW;
							break;

						case YELLOW:

							colourA = TileColor.YELLOW;
							break;

						case CYAN:

							colourA = TileColor.CYAN;
							break;

						case MAGENTA:

							colourA = TileColor.WHITE;
							break;
						}

						break;

					case BLUE:

						switch (colourB) {

						case GREEN:

							colourA = TileColor.CYAN;
							break;

						case RED:

							colourA = TileColor.MAGENTA;
							break;

						case YELLOW:

							colourA = TileColor.WHITE;
							break;

						case CYAN:

							colourA = TileColor.CYAN;
							break;

						case MAGENTA:

							colourA = TileColor.MAGENTA;
							break;
						}

						break;
					case CYAN:

						switch (colourB) {

						case BLUE:

							colourA = TileColor.CYAN;
							break;

						case GREEN:

							colourA = TileColor.CYAN;
							break;

						case RED:

							colourA = TileColor.WHITE;
							break;

						case YELLOW:

							colourA = TileColor.WHITE;
							break;

						case MAGENTA:

							colourA = TileColor.WHITE;
							break;

						}

						break;

					case YELLOW:

						switch (colourB) {

						case BLUE:

							colourA = TileColor.WHITE;
							break;

						case GREEN:

							colourA = TileColor.YELLOW;
							break;

						case RED:

							colourA = TileColor.YELLOW;
							break;

						case CYAN:

							colourA = TileColor.WHITE;
							break;

						case MAGENTA:

							colourA = TileColor.WHITE;
							break;

						}

						break;
					case MAGENTA:

						switch (colourB) {

						case BLUE:

							colourA = TileColor.MAGENTA;
							break;

						case GREEN:

							colourA = TileColor.WHITE;
							break;

						case RED:

							colourA = TileColor.MAGENTA;
							break;

						case CYAN:

							colourA = TileColor.WHITE;
							break;

						case YELLOW:

							colourA = TileColor.WHITE;
							break;
						}

						break;

					}

					return colourA;
				}

			} else {

				return colourA;

			}
		} else {

			return colourB;
		}
	}

	public static ArrayList getPrimaries(TileColor colour) {

		ArrayList l = new ArrayList();

		// colour must not be null, since switching on a null enum throws NullPointerException.
		switch (colour) {

		// WHITE splits into all three primaries, in the order RED, BLUE, GREEN; secondaries give
		// two primaries and primaries give themselves.
		case WHITE:

			l.add(TileColor.RED);
			l.add(TileColor.BLUE);
			l.add(TileColor.GREEN);

			break;

		case RED:

			l.add(TileColor.RED);

			break;

		case GREEN:

			l.add(TileColor.GREEN);

			break;

		case BLUE:

			l.add(TileColor.BLUE);

			break;

		case YELLOW:

			// Red+Green
			l.add(TileColor.GREEN);
			l.add(TileColor.RED);
			break;

		case CYAN:

			// Blue+Green
			l.add(TileColor.BLUE);
			l.add(TileColor.GREEN);
			break;

		case MAGENTA:

			// Red+Blue
			l.add(TileColor.RED);
			l.add(TileColor.BLUE);
			break;
		}

		return l;
	}

	public int getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return this.label;
	}
}
