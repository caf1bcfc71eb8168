package info.tmouse.tmlazor.core;

/**
 * Drawable ids of the core tiles; the app fills them with its own resource ids at start.
 */
public final class Drawables {
	public static int block, mirror, mirrorDual, backfire, backfireFiring, clone, crossroads, dualarm,
			dualarmFirstBeam, dualarmSecondBeam, oneWay, pass, prism, prismM, refocuser, splitterT, splitterY,
			twoWay;
}
