// Stand-in for the analytics plugin: the channel is the app's meta-data "CHANNEL", or null.
package com.nowheregames.sdanalytics;

import android.content.Context;
import android.content.pm.PackageManager;

public class ACRAApplication {
	public static String getChannelName(Context context) {
		try {
			android.os.Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData == null ? null : metaData.getString("CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
