package info.tmouse.tmlazor.core;

import java.util.UUID;

/**
 * The app's side of the game: core calls it when settings may have changed and when a map set is done.
 */
public interface GameHost {
	public void update();

	public void onMapSetCompleted(UUID mapSetId);
}
