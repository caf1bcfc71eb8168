package info.tmouse.tmlazor.core.map;

/**
 * The eight directions, clockwise from N in steps of 45 degrees.
 */
public enum Direction {
	N, NE, E, SE, S, SW, W, NW;

	/**
	 * Turns d by n steps of 45 degrees, clockwise for positive n, wrapping round.
	 */
	public static Direction rotate(int n, Direction d) {
		return values()[((d.ordinal() + n) % 8 + 8) % 8];
	}

	public Direction opposite() {
		return rotate(4, this);
	}

	/**
	 * The sprite's turn in degrees, N being 0.
	 */
	public float angle() {
		return ordinal() * 45;
	}

	public int getValue() {
		return ordinal();
	}
}
