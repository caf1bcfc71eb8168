/*
 * Severity levels selected by Logger2's methods; ordinal order follows this declaration list.
 */
package info.tmouse.tmlazor.core.runtime;

public enum LogLevel {
	VERBOSE, VERYVERBOSE, DEBUG, INFO, WARN, ERROR, CRITICAL;
}
