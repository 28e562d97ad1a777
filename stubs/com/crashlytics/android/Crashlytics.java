/* Stand-in for the Crashlytics kit (crash reporting is not rebuilt): sends nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
