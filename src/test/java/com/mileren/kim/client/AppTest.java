/*
 * Robolectric test that the analytics calls Starter makes are written to Android's log, read back
 * through ShadowLog under the "Tracker" and "EasyTracker" tags. Setting up the activity should log
 * an appview hit naming Starter and a start count. Pausing and stopping it should log an event hit
 * and a count that is one lower.
 */
package com.mileren.kim.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static String last(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// This throws IndexOutOfBoundsException if nothing was logged under the tag, since size()
		// - 1 is then -1.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void job7_activityStartAndStopAreReported() {
		ActivityController<Starter> starter = Robolectric.buildActivity(Starter.class).setup();
		String hit = last("Tracker");
		assertTrue(hit, hit.contains("&t=appview") && hit.contains("&cd=com.mileren.kim.client.Starter"));
		String started = last("EasyTracker");
		assertTrue(started.startsWith("activityStart com.mileren.kim.client.Starter"));
		// The count is the text after the last space: "activityStart
		// com.mileren.kim.client.Starter, started: 1" gives 1.
		int count = Integer.parseInt(started.substring(started.lastIndexOf(' ') + 1));

		starter.pause().stop();
		assertTrue(last("Tracker").contains("&t=event"));
		// For example, a start count of 1 must be followed by "activityStop
		// com.mileren.kim.client.Starter, started: 0".
		assertEquals("activityStop com.mileren.kim.client.Starter, started: " + (count - 1), last("EasyTracker"));
	}
}
