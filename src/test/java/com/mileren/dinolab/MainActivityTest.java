/*
 * Robolectric tests for MainActivity's web view, which is fetched by the activity_main id and read
 * through the ShadowWebView that Robolectric keeps for it. One test checks which page was loaded.
 * The other, under an Italian locale, takes the object registered as "KIM", invokes two of its
 * methods by reflection, and checks that each is annotated for page calls and what it returns.
 */
package com.mileren.dinolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static ShadowWebView webView() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The cast works because XWalkView extends WebView, so shadowOf hands back the WebView
		// shadow that records loads and registered interfaces.
		return shadowOf((XWalkView) activity.findViewById(R.id.activity_main));
	}

	private static Object call(Object kim, String name) throws Exception {
		// getMethod finds only public methods taking no arguments, and it throws if the name is
		// absent.
		Method method = kim.getClass().getMethod(name);
		// The method name is the failure message when the annotation is missing.
		assertNotNull(name, method.getAnnotation(JavascriptInterface.class));
		return method.invoke(kim);
	}

	@Test
	public void job5_loadsThePage() {
		assertEquals("file:///android_asset/index.html", webView().getLastLoadedUrl());
	}

	@Test
	@Config(qualifiers = "it")
	public void job6_pageBridgeAnswers() throws Exception {
		Object kim = webView().getJavascriptInterface("KIM");
		// The "it" qualifier sets the Italian locale, so the bridge should report "it".
		assertEquals("it", call(kim, "getLanguage"));
		assertEquals(true, call(kim, "isMusicOn"));
	}
}
