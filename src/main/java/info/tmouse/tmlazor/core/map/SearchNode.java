/*
 * Holds one step of a backward light trace: a tile, the direction and color of light at it, and
 * whether it is a tie-break node. PathExpander sets its completed flag after processing it and
 * uses its weight as the node's identity when checking its frontier for duplicates.
 */
package info.tmouse.tmlazor.core.map;

import info.tmouse.tmlazor.core.splitter.Tile;

/**
 * helper for tracing light backwards
 */
public final class SearchNode {
	private long weight;
	private TileColor color;
	private final Direction direction;
	private final Tile tile;
	private final boolean tieBreak;

	private boolean completed = false;

	public SearchNode(TileColor color, Direction direction, Tile tile,
			boolean tieBreak) {
		this.color = color;
		this.direction = direction;
		this.tile = tile;
		this.tieBreak = tieBreak;

		this.computeWeight();
	}

	/**
	 * Packs the fields by decimal place: x*1000 + y*10000 + color*100000 + direction*1000000, plus
	 * 1 for a tie break. Tile (2,3), RED (value 2) and a tie break give 232001 plus
	 * direction*1000000. The places stay distinct only while x and y are 0 to 9.
	 */
	private void computeWeight() {
		this.weight = 0;

		this.weight += this.tile.getX() * 1000;
		this.weight += this.tile.getY() * 10000;

		if (this.tieBreak) {
			this.weight += 1;
		}
		// color
		this.weight += this.color.getValue() * 100000;

		// direction
		this.weight += this.direction.getValue() * 1000000;
	}

	public long getWeight() {
		return this.weight;
	}

	/**
	 * Recomputes the weight, since color is part of it.
	 */
	public void setColor(TileColor color) {
		this.color = color;
		this.computeWeight();
	}

	public void markCompleted() {
		this.completed = true;
	}

	public boolean isCompleted() {
		return this.completed;
	}

	public TileColor getColor() {
		return color;
	}

	public boolean isTieBreak() {
		return tieBreak;
	}

	public Tile getTile() {
		return tile;
	}

	public Direction getDirection() {
		return direction;
	}

}
