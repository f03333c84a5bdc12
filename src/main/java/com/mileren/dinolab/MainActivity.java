/*
 * Hosts a Crosswalk web view that loads the bundled index.html and exposes a Java object to the
 * page's scripts under the name KIM, through which the page can read the device language and a
 * music flag.
 */
package com.mileren.dinolab;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkView;

public class MainActivity extends Activity {
	private XWalkView mXWalkView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mXWalkView = findViewById(R.id.activity_main);
		mXWalkView.addJavascriptInterface(new KIM(), "KIM");
        mXWalkView.load("file:///android_asset/index.html", null);
	}

	
	public class KIM {
	    private static final String TAG="KIM_JS_Interface";

		@Override
		public String toString() {
			return "injectedObject";
		}
		
		@JavascriptInterface
		public String getLanguage()
		{
			Log.d(TAG, Locale.getDefault().getLanguage());
			// Returns the default locale's language code, for example "en" or "fr"; the same value
			// is logged just before.
			return Locale.getDefault().getLanguage();
		}
		
		
		@JavascriptInterface
		public boolean isMusicOn()
		{
			return true;
		}
	}
}
