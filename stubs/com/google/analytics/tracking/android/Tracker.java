// Plain stand-in for the analytics library's tracker, which no registry serves: each hit's
// parameters are written to Android's log in place of being sent to the analytics server.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		Log.i("Tracker", trackingId + " " + params);
	}
}
