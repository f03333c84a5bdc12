/*
 * Robolectric tests for the three paths Starter can take. When the package manager knows a
 * launcher activity for the KIM package, Starter forwards to KIM's Drawer activity and finishes.
 * Without it, Starter shows a download screen of a background, the app icon and the name, and a
 * click on the background opens the store. A RUN intent starts MainActivity instead. The last test
 * checks the layout and orientation under an Italian, extra-large, landscape configuration.
 */
package com.mileren.kim.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mileren.dinolab.MainActivity;
import com.mileren.dinolab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
	private static final String KIM = "com.mileren.kim";
	private Starter starter;

	private static Starter start(Intent intent) {
		return Robolectric.buildActivity(Starter.class, intent).setup().get();
	}

	/** The download screen: background, icon and name, as Starter lays them out. */
	private RelativeLayout download() {
		Drawable icon = RuntimeEnvironment.getApplication().getDrawable(R.drawable.ic_launcher);
		// Android loads the icon from the manifest; Robolectric's package manager has to be handed it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.mileren.dinolab", icon);
		starter = start(null);
		// Starter's layout is the first child of the content frame, and its children are used here
		// in a fixed order: 0 background, 1 icon, 2 name.
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) starter.findViewById(android.R.id.content)).getChildAt(0);
		// Drawable does not override equals, so this passes only for the very drawable given to
		// the package manager.
		assertEquals(icon, ((ImageView) layout.getChildAt(1)).getDrawable());
		return layout;
	}

	private static int backgroundWidth(RelativeLayout layout) {
		// The bitmap width shows which background resource the configuration chose: 36 by default
		// and 64 in the it-xlarge-land test.
		return ((BitmapDrawable) ((ImageView) layout.getChildAt(0)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void job1_forwardsToKim() {
		ComponentName launcher = new ComponentName(KIM, KIM + ".Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering a MAIN/LAUNCHER activity for the KIM package is all that separates this test
		// from the download test, which gets the download screen instead.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);

		starter = start(null);
		Intent forward = shadowOf(starter).getNextStartedActivity();
		assertEquals(new ComponentName(KIM, "com.mileren.kim.app.Activity.Drawer"), forward.getComponent());
		assertEquals("android.intent.action.RUN", forward.getAction());
		// The flags must be exactly FLAG_ACTIVITY_NEW_TASK, with no other flag set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, forward.getFlags());
		assertEquals("com.mileren.dinolab", forward.getStringExtra("appname"));
		assertTrue(starter.isFinishing());
	}

	@Test
	public void job2and3_downloadScreenOpensTheStore() {
		RelativeLayout layout = download();
		assertEquals(36, backgroundWidth(layout));
		TextView name = (TextView) layout.getChildAt(2);
		assertEquals("DinoLab", name.getText().toString());
		assertEquals(Color.rgb(0, 168, 231), name.getCurrentTextColor());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, starter.getRequestedOrientation());

		// The store opens from a click on the background (child 0), not on the icon.
		layout.getChildAt(0).performClick();
		Intent store = shadowOf(starter).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.mileren.kim", store.getDataString());
	}

	@Test
	public void job4_runHandsOverToTheGameScreen() {
		// A RUN action makes Starter start MainActivity instead of forwarding or showing the
		// download screen.
		starter = start(new Intent("android.intent.action.RUN"));
		assertEquals(MainActivity.class.getName(), shadowOf(starter).getNextStartedActivity().getComponent().getClassName());
		assertTrue(starter.isFinishing());
	}

	@Test
	@Config(qualifiers = "it-xlarge-land")
	public void italianTabletFallsBackToEnglishLandscapeAndScalesToTheHeight() {
		RelativeLayout layout = download();
		// A width of 64 means the landscape background was loaded, even though the locale is
		// Italian.
		assertEquals(64, backgroundWidth(layout));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, starter.getRequestedOrientation());
		int height = starter.getWindowManager().getDefaultDisplay().getHeight();
		RelativeLayout.LayoutParams icon = (RelativeLayout.LayoutParams) layout.getChildAt(1).getLayoutParams();
		// Integer division: for a display height of 801, the icon is 160 wide and its top margin
		// is 80.
		assertEquals(height / 5, icon.width);
		assertEquals(height / 10, icon.topMargin);
	}
}
