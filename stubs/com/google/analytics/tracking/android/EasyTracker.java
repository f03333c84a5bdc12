// Plain stand-in for the analytics library's EasyTracker, which no registry serves: it keeps
// and logs the count of started activities.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static EasyTracker instance;
	private int started;

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public synchronized void activityStart(Activity activity) {
		started++;
		Log.i("EasyTracker", "activityStart " + activity.getClass().getName() + ", started: " + started);
	}

	public synchronized void activityStop(Activity activity) {
		started--;
		Log.i("EasyTracker", "activityStop " + activity.getClass().getName() + ", started: " + started);
	}
}
