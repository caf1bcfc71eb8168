package info.tmouse.tmlazor.core.map;

import info.tmouse.tmlazor.core.runtime.Logger2;
import info.tmouse.tmlazor.core.splitter.Tile;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * helper to perform light tracing in map
 */
public final class PathExpander {

	private TileMap map = null;
	private ArrayList frontier = null;
	private int cursor = 0;

	/**
	 * expands the given nodes until every reachable node has been visited
	 * 
	 * @param m
	 * @param preset
	 */
	public PathExpander(TileMap m, ArrayList preset) {

		this.map = m;
		SearchNode task, newTask;
		boolean again;

		this.frontier = new ArrayList();

		this.frontier.addAll(preset);

		// The frontier only grows and the cursor only advances, so each node is expanded once, in
		// insertion order. The loop ends when the cursor reaches the end. Preset nodes are added
		// without the weight check.
		do {

			again = false;

			// get next unvisited node
			task = this.nextUnvisited();

			if (task != null) {

				again = true;

				// Tie-break nodes fan out inside their own tile, while the rest step into the
				// neighbouring tile.
				if (task.isTieBreak()) {

					this.addAllIfAbsent(task.getTile().computeOutputs(task));

				} else {

					newTask = this.tracePath(task);
					if (newTask != null) {
						this.addIfAbsent(newTask);
					}

				}

				task.markCompleted();
			}

		} while (again);

	}

	private SearchNode nextUnvisited() {

		SearchNode n = null;

		for (int c = this.cursor; c < this.frontier.size(); c++) {

			n = (SearchNode) this.frontier.get(c);
			// The cursor also passes the returned node, so the next call starts after it.
			// Completed preset nodes are skipped.
			this.cursor++;

			if (!n.isCompleted()) {
				return n;
			}

		}

		return null;
	}

	/**
	 * add all nodes which are not already exists in frontier
	 * 
	 * @param l
	 */
	private void addAllIfAbsent(ArrayList l) {

		if (l != null) {

			for (Iterator it = l.iterator(); it.hasNext();) {

				this.addIfAbsent((SearchNode) it.next());
			}
		}
	}

	/**
	 * adds the node unless a node with the same weight is already in frontier
	 * 
	 * @param newNode
	 */
	private void addIfAbsent(SearchNode newNode) {

		boolean contains;

		contains = false;

		if (newNode != null) {
			for (Iterator it = this.frontier.iterator(); it.hasNext();) {
				SearchNode existing = (SearchNode) it.next();

				// An equal weight counts as the same node, which bounds the frontier and ends the
				// loop.
				if (existing.getWeight() == newNode.getWeight()) {
					contains = true;
					break;
				}
			}
		} else {
			contains = true;
		}

		if (!contains) {
			this.frontier.add(newNode);
		}

	}

	/**
	 * traces the task into the neighbouring tile in its direction
	 * 
	 * @param task
	 * @return
	 */
	private SearchNode tracePath(SearchNode task) {
		SearchNode n = null;

		if (task != null) {

			Direction dir = task.getDirection();
			TileColor color = task.getColor();
			Tile t = task.getTile();

			// position of the neighbouring tile
			int x = task.getTile().position.x;
			int y = task.getTile().position.y;

			// N and S move along x, and E and W along y. Example: NE from (2, 3) is (1, 4).
			switch (dir) {
			case N:
				x -= 1;
				break;
			case NE:
				x -= 1;
				y += 1;
				break;
			case E:
				y += 1;
				break;
			case SE:
				x += 1;
				y += 1;
				break;
			case S:
				x += 1;
				break;
			case SW:
				x += 1;
				y -= 1;
				break;
			case W:
				y -= 1;
				break;
			case NW:
				x -= 1;
				y -= 1;
				break;
			}
			
			// return null if outside region
			if (x < 0 || y < 0 || y >= this.map.getHeight() || x >= this.map.getWidth() ) {
				return null;
			}

			// Reached only for 0 <= x < width and 0 <= y < height. The neighbour is asked from the
			// side that faces the task's tile.
			t = this.map.getTile(x, y);

			// try from all outputs to find out if any path exists
			n = t.traceLightBack(color, dir.opposite());

		} else {
			Logger2.logError();
		}

		return n;
	}

}
