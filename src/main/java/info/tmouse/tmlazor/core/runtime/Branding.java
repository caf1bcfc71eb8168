/*
 * Stores branding strings and a debug switch as static fields; setBranding overwrites all four
 * strings together, and enableDebug can only set the flag to true.
 */
package info.tmouse.tmlazor.core.runtime;

public final class Branding {
	public static boolean debugEnabled = false;

	static String className = "";
	static String packageString = "";
	static String appName = "";
	static String mirror = "";

	public static void enableDebug() {
		Branding.debugEnabled = true;
	}

	public static void setBranding(String className, String packageString, String appName, String mirror) {
		Branding.className = className;
		Branding.packageString = packageString;
		Branding.appName = appName;
		Branding.mirror = mirror;
	}

}
