package info.tmouse.tmlazor.core.runtime;

public final class Branding {
	public static boolean debugEnabled = false;

	static String stringOne = "";
	static String stringTwo = "";
	static String stringThree = "";
	static String stringFour = "";

	public static void enableDebug() {
		Branding.debugEnabled = true;
	}

	public static void setBranding(String className, String packageString, String appName, String mirror) {
		// The four values are stored as given with no checks. They stay empty strings until this
		// is called.
		Branding.stringOne = className;
		Branding.stringTwo = packageString;
		Branding.stringThree = appName;
		Branding.stringFour = mirror;
	}

}
