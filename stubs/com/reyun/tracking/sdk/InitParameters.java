// Stand-in for the TrackingIO SDK's start-up parameters.
package com.reyun.tracking.sdk;

public class InitParameters {
	public String appKey, channelId;
}
