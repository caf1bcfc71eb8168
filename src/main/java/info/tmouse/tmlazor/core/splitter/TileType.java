package info.tmouse.tmlazor.core.splitter;

/**
 * Every kind of tile that the factory builds.
 */
public enum TileType {
	EMPTY, BLOCK, LAZOR, SPLITTER_T, PRISM, MIRROR, WIN_RECEIVER_SPHERE, REFOCUSER, LOSE_RECEIVER_SPHERE,
	ONE_WAY, TWO_WAY, SPLITTER_Y, PASS, CROSSROADS, MULTIWIN, MIRROR_DUAL, FILTER, BACKFIRE, DUALARM, CLONE,
	RGB, PRISM_M;
}
