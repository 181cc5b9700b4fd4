// Stand-in for the analytics plugin, which here needs no notice that TrackingIO has started.
package com.nowheregames.sdanalytics;

public class CordovaAnalytics {
	public static void notifyTrackingIOInitialized() {
	}
}
