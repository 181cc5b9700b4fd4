// Stand-in for the TrackingIO SDK: each call logs, under the tag "Tracking", the event that it would send.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

public class Tracking {
	private static void send(Object... words) {
		Log.i("Tracking", TextUtils.join(" ", words));
	}

	public static void initWithKeyAndChannelId(Application app, InitParameters parameters) {
		send("initWithKeyAndChannelId", parameters.appKey, parameters.channelId);
	}

	public static void setRegisterWithAccountID(String accountId) {
		send("setRegisterWithAccountID", accountId);
	}

	public static void setOrder(String orderId, String currency, float value) {
		send("setOrder", orderId, currency, value);
	}

	public static void setPayment(String orderId, String paymentType, String currency, float value) {
		send("setPayment", orderId, paymentType, currency, value);
	}

	public static void setAdShow(String network, String adUnitId, String shown) {
		send("setAdShow", network, adUnitId, shown);
	}

	public static void setAdClick(String network, String adUnitId) {
		send("setAdClick", network, adUnitId);
	}
}
