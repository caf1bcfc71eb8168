package info.tmouse.tmlazor.core;

/**
 * String ids that core needs; the app fills them with its own resource ids at start.
 */
public final class StringIds {
	public static int mapSetFinishedTitle, mapSetFinishedText, mapSaved, mapEditor, mapEditorNewsText,
			mapEditorNewsTitle, mapEditorNewsLink;
}
