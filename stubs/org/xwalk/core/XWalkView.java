// Plain stand-in for the Crosswalk web view (org.xwalk.core), which no registry serves:
// it hands the work on to Android's own WebView. Only the members this app calls.
package org.xwalk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class XWalkView extends WebView {
	public XWalkView(Context context) {
		super(context);
	}

	public XWalkView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads url when content is null, else content with url as its base. */
	public void load(String url, String content) {
		if (content == null) {
			loadUrl(url);
		} else {
			loadDataWithBaseURL(url, content, "text/html", "UTF-8", null);
		}
	}
}
