package info.tmouse.tmlazor.core;

/**
 * Facts about the running app. App sets versionName from the package at start.
 */
public final class AppInfo {
	public static String versionName = "";
	public static boolean skipInputChecks = false;
}
