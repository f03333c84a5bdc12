/*
 * Registers a listener on every activity's lifecycle that sends a Google Analytics screen-view
 * hit, named by the activity's class, when an activity starts, and an event hit when it stops. The
 * other callbacks do nothing. Any exception during registration or sending is printed rather than
 * thrown, so analytics failures do not interrupt the activity.
 */
package com.mileren.kim.client;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;

public class App extends Application {

	@Override
	    public void onCreate() {
	        super.onCreate();
			try {
				// Application lifecycle callbacks exist only from API 14, so older devices skip
				// registration and send no hits at all.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

					registerActivityLifecycleCallbacks(new AndroidLifecycle());
				}
			}catch (Exception ex){ex.printStackTrace();}


	    }
		

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public class AndroidLifecycle implements ActivityLifecycleCallbacks{

	private static final String TAG ="LIFECALLS CLIENT:";

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

		}

		@Override
		public void onActivityStarted(Activity activity) {
			try {

			Log.i(TAG, "onActivityStarted: " + activity.getClass().getName());


				final GoogleAnalytics analytics = GoogleAnalytics.getInstance(getApplicationContext());
				analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
				final Tracker tracker = GoogleAnalytics.getInstance(getApplicationContext()).getTracker("UA-00000000-0");
				HashMap<String,String> hitParameters = new HashMap<String,String>();
				// "&t" sets the hit type to a screen view and "&cd" sets the screen name, here the
				// activity's fully qualified class name, for example
				// com.mileren.kim.client.Starter.
				hitParameters.put("&t", "appview");
				hitParameters.put("&cd", activity.getClass().getName());
				tracker.send(hitParameters);



			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		@Override
		public void onActivityStopped(Activity activity) {

			try {

			Log.i(TAG+activity.getClass().getName(), "onActivityStopped");

				final GoogleAnalytics analytics = GoogleAnalytics.getInstance(getApplicationContext());
				analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
				final Tracker tracker = GoogleAnalytics.getInstance(getApplicationContext()).getTracker("UA-00000000-0");		
				// Sends an event with empty category, action and label and a value of 0, so only
				// the hit itself marks the stop.
				tracker.send(MapBuilder.createEvent("", "","", 0L).build());
			
			}
			catch(Exception ex)
			{ 
			ex.printStackTrace();
			}		
	    }
    }
		
}
