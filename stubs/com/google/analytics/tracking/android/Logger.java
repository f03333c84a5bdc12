// Plain stand-in for the analytics library's logger, which no registry serves.
package com.google.analytics.tracking.android;

public class Logger {
	public enum LogLevel {
		VERBOSE
	}

	private LogLevel logLevel;

	public void setLogLevel(LogLevel level) {
		logLevel = level;
	}
}
