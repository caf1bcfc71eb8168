package info.tmouse.tmlazor.core;

/**
 * A cell of the board: x is the row and y the column.
 */
public final class Coords {
	public final int row;
	public final int col;
	public final int x;
	public final int y;

	public Coords(int row, int col) {
		this.row = row;
		this.col = col;
		this.x = row;
		this.y = col;
	}

	@Override
	public String toString() {
		return "(" + row + "," + col + ")";
	}
}
