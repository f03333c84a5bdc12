/*
 * Acts as a launcher trampoline. Opened with ACTION_RUN, it reads a class name from the
 * kim/cls.txt asset, starts that activity and finishes. Otherwise it hands off to the Drawer
 * activity of com.mileren.kim and passes its own package name as the "appname" extra. If that app
 * is not installed, it builds a download screen in code with a localized background, the app icon
 * and the app label. onStart and onStop report the activity to EasyTracker.
 */
package com.mileren.kim.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class Starter extends Activity {
	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs each time the activity returns to the foreground, so this branch is
		// checked again then, for example when the user comes back from the store page.
		String myaction = getIntent().getAction();
		if (myaction != null && myaction.equals(Intent.ACTION_RUN)) {

			InputStream is = null;
			// The asset holds one fully qualified class name; the name read is trimmed, so a
			// trailing newline or space does not make the lookup fail.
			try {
				is = getAssets().open("kim/cls.txt");
				Intent launchIntent = new Intent(getBaseContext(), Class.forName(loadTextFile(is).trim()));
				startActivity(launchIntent);

			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// finish sits in the finally block, so the trampoline closes whether or not the
				// class was found and started.
				finish();
			}

		} else {
			// Null when com.mileren.kim is absent or has no launch intent, and that case selects
			// the download screen.
			Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage("com.mileren.kim");
			if (launchIntent != null) {
				launchIntent.setAction(Intent.ACTION_RUN);
				// The launch intent serves only as a base: its action and target class are
				// replaced, so that package's Drawer activity opens with ACTION_RUN.
				launchIntent.setClassName("com.mileren.kim", "com.mileren.kim.app.Activity.Drawer");
				launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				launchIntent.putExtra("appname", this.getApplicationContext().getPackageName());
				startActivity(launchIntent);
				finish();
			} else {
				showDownload();
			}
		}

	}

	@Override
	protected void onStart()
	{
		super.onStart();
		GoogleAnalytics.getInstance(getApplicationContext()).getTracker("UA-00000000-0");
		EasyTracker.getInstance(getApplicationContext()).activityStart(this);

	}
	@Override
	protected void onStop()
	{
		super.onStop();
		GoogleAnalytics.getInstance(getApplicationContext()).getTracker("UA-00000000-0");
		EasyTracker.getInstance(getApplicationContext()).activityStop(this);

	}




	private void showDownload() {
		int orientation;
		int imagesize;
		int top;
		int pixSize;
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		// All sizes below are fractions of the display height in pixels. For example, on a
		// 1200-pixel-high tablet top is 120, the icon is 240 square and the text size is 26,
		// because 1200/45 truncates.
		int height = display.getHeight();
		// tablet
		if (isTablet(this.getBaseContext())) {
			top = height / 10;
			imagesize = height / 5;
			pixSize = height / 45;
			orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

			// phone
		} else {
			top = height / 6;
			imagesize = height / 6;
			pixSize = height / 80;
			orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		}
		setRequestedOrientation(orientation);

		AssetManager assetManager = this.getAssets();

		RelativeLayout mainLayout = new RelativeLayout(this.getBaseContext());
		LayoutParams mainParms = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		mainLayout.setLayoutParams(mainParms);

		ImageView background = new ImageView(this.getBaseContext());
		background.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		background.setScaleType(ScaleType.CENTER_CROP);
		background.setImageDrawable(loadBackgroundFile(assetManager));
		background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mileren.kim")));
			}
		});
		mainLayout.addView(background);
		ImageView appIcon = new ImageView(this.getBaseContext());
		LayoutParams rl = new LayoutParams(imagesize, imagesize);
		rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		rl.setMargins(0, top, 0, 0);
		appIcon.setLayoutParams(rl);
		// A fixed id is needed so that the label below can be placed with a RelativeLayout BELOW
		// rule anchored to this icon.
		appIcon.setId(42424242);
		try {
			appIcon.setImageDrawable(this.getPackageManager().getApplicationIcon(this.getPackageName()));
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		mainLayout.addView(appIcon);

		TextView appname = new TextView(this.getBaseContext());
		rl = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		rl.addRule(RelativeLayout.BELOW, appIcon.getId());
		appname.setLayoutParams(rl);
		try {
			appname.setText(this.getPackageManager().getApplicationLabel(this.getPackageManager().getApplicationInfo(this.getPackageName(), 0)));
		} catch (NameNotFoundException e) {

			e.printStackTrace();
		}
		// The one-argument setTextSize takes scaled pixels, so pixSize is applied as sp, not raw
		// pixels.
		appname.setTextSize(pixSize);
		appname.setTextColor(Color.rgb(0, 168, 231));
		mainLayout.addView(appname);

		setContentView(mainLayout);
	}

	private static boolean isTablet(Context context) {
		// True for the large and xlarge screen-size buckets; small, normal and undefined layouts
		// count as phones.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Reads the stream to its end in 4 KB chunks and decodes all the bytes as UTF-8. It does not
	 * close the stream, which stays with the caller.
	 */
	private static String loadTextFile(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int l = 0;
		while ((l = is.read(buffer)) > 0) {
			baos.write(buffer, 0, l);
		}
		return new String(baos.toByteArray(), "UTF8");
	}

	private Drawable loadBackgroundFile(AssetManager assetManager) {
		// The file is chosen by lowercase language code and the configuration's orientation
		// constant; for example, a German device in landscape asks for kim/background_de_2.png,
		// since ORIENTATION_LANDSCAPE is 2.
		String lang = Locale.getDefault().getLanguage().toLowerCase();
		int orientation = this.getResources().getConfiguration().orientation;

		String filename = "kim/background_" + lang + "_" + orientation + ".png";
		Log.d(Starter.class.getName(), filename);

		InputStream is = null;
		try {
			is = assetManager.open(filename);
		}catch (IOException ioex) {
			// Falls back to the English image for the same orientation when no file exists for the
			// language; if that also fails, is stays null.
			try {
				is = assetManager.open("kim/background_en_" + orientation + ".png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Drawable drawable = Drawable.createFromStream(is, null);
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return drawable;
	}
}
