package info.tmouse.tmlazor.core.runtime;

import android.content.Context;

/*
 * Logging entry points by level; each call only selects its level and
 * produces no output.
 */

public final class Logger2 {
	// Configuration settings
	public static boolean enabled = false;
	/**
	 * This is separate from AppConfig.appContext, and clearState does not reset it.
	 */
	public static Context appContext = null;

	public static void logError() {
		LogLevel of = LogLevel.ERROR;
	}

	public static void reportError() {
		LogLevel of = LogLevel.ERROR;
	}

	public static void logWarn() {
		LogLevel of = LogLevel.WARN;
	}

	public static void reportWarn() {
		LogLevel of = LogLevel.WARN;
	}

	public static void logVerbose() {
		LogLevel of = LogLevel.VERBOSE;
	}

	public static void reportVerbose() {
		LogLevel of = LogLevel.VERBOSE;
	}

	/**
	 * This is the only entry point that consults enabled; the others ignore it.
	 */
	public static void logVerboseIfEnabled() {
		// only when logging is enabled
		if (enabled) {
			LogLevel of = LogLevel.VERBOSE;
		}
	}

	public static void logInfo() {
		LogLevel of = LogLevel.INFO;
	}

	public static void reportInfo() {
		LogLevel of = LogLevel.INFO;
	}

	public static void logDebug() {
		LogLevel of = LogLevel.DEBUG;
	}

	public static void reportDebug() {
		LogLevel of = LogLevel.DEBUG;
	}

}
