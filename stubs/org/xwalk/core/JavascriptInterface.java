// Plain stand-in for Crosswalk's annotation (org.xwalk.core), which no registry serves:
// it marks the methods that a page may call on an object handed to the web view.
package org.xwalk.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JavascriptInterface {
}
