package info.tmouse.tmlazor.core;

/**
 * String ids that core needs; the app fills them with its own resource ids at start.
 */
public final class StringIds {
	public static int mapSetFinishedTitle, mapSetFinishedText, mapSaved, mapEditor, mapEditorNewsText,
			mapEditorNewsTitle, mapEditorNewsLink;
	/**
	 * The map server's default address (the setting MAP_SERVER_URL overrides it) and its error message.
	 */
	public static int mapServerUrl, mapServerError;
}
