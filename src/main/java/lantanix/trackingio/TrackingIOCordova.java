/*
 * Initializes the TrackingIO SDK with an app key from Cordova preferences and the app's channel
 * name, then relays events to it. Script calls to execute report account registration and paid
 * orders. Ad impressions and clicks arrive through the ADPluginBase listener and are forwarded
 * after translating the ad network ID through a fixed table. In pluginInitialize, Tracking is
 * initialized before this plugin registers as a listener.
 */
package lantanix.trackingio;

import android.util.ArrayMap;

import com.nowheregames.sdanalytics.ACRAApplication;
import com.nowheregames.sdanalytics.CordovaAnalytics;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import cordova.plugins.ads.ADPluginBase;
import cordova.plugins.ads.ADPluginBase.ADN_ID;
import cordova.plugins.ads.ADPluginBase.IADAnalyticsListener;

import java.util.Collections;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards role-creation, payment and ad events to TrackingIO.
 */
public class TrackingIOCordova extends CordovaPlugin implements IADAnalyticsListener {
	static final String TAG = "TrackingIOCordova";

	/**
	 * Names sent to TrackingIO for each ad network, read-only after the static block; CSJ and
	 * PANGLE both map to "csj", and networks absent from the table are not reported.
	 */
	private static final Map<ADN_ID, String> ADN_ID_MAP;
	static {
		Map<ADN_ID, String> aMap = new ArrayMap<>();
		aMap.put(ADN_ID.CSJ, "csj");
		aMap.put(ADN_ID.PANGLE, "csj");
		aMap.put(ADN_ID.TENCENT, "ylh");
		aMap.put(ADN_ID.BAIDU, "bqt");
		aMap.put(ADN_ID.KUAISHOU, "ks");
		aMap.put(ADN_ID.SIGMOB, "sigmob");
		aMap.put(ADN_ID.MINTEGRAL, "mintegral");
		aMap.put(ADN_ID.ONEWAY, "oneway");
		aMap.put(ADN_ID.VUNGLE, "vungle");
		aMap.put(ADN_ID.META, "facebook");
		aMap.put(ADN_ID.ADMOB, "admob");
		aMap.put(ADN_ID.UNITYADS, "unity");
		aMap.put(ADN_ID.IRONSOURCE, "is");
		aMap.put(ADN_ID.ADTIMING, "adtiming");
		aMap.put(ADN_ID.KLEVIN, "klein");
		ADN_ID_MAP = Collections.unmodifiableMap(aMap);
	}

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();

        // If the preference is missing, appKey stays null and is passed to the SDK as null.
        String appKey = webView.getPreferences().getString("trackingio_app_key", null);
		InitParameters parameters = new InitParameters();
		parameters.appKey = appKey;
		parameters.channelId = ACRAApplication.getChannelName(cordova.getContext());
		Tracking.initWithKeyAndChannelId(cordova.getActivity().getApplication(), parameters);

		CordovaAnalytics.notifyTrackingIOInitialized();
		ADPluginBase.RegisterADAnalyticsListener(this);
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
		boolean handled = false;
		switch (action) {
		case "onAppRoleCreate":
			// args[1]: account ID.
			Tracking.setRegisterWithAccountID(args.getString(1));
			handled = true;
			break;
		case "onAppPaySuccess":
			// args[1]: JSON object with the payment parameters.
			JSONObject jsonObj = args.getJSONObject(1);
			if (!jsonObj.has("af_receipt_id")) { // Invalid data.
				break;
			}
			{
				// A missing af_currency or af_revenue makes getString or getDouble throw
				// JSONException out of execute, so nothing is reported for that order.
				String orderId      = jsonObj.getString("af_receipt_id");
				String currencyType = jsonObj.getString("af_currency");
				float orderValue    = (float)jsonObj.getDouble("af_revenue");
				Tracking.setOrder(orderId, currencyType, orderValue);
				// The payment method is fixed to "alipay" for every order.
				Tracking.setPayment(orderId, "alipay", currencyType, orderValue);
			}
			handled = true;
			break;
		}

        return handled;
    }

	@Override
	public void onImpression(ADN_ID adnId, String adUnitId, ADN_ID targetAdnId, String targetUnitId) {
		// Only the showing network's ID is looked up; the target network and unit arguments are
		// ignored.
		String analyticsId = ADN_ID_MAP.get(adnId);
		if (analyticsId != null) {
			Tracking.setAdShow(analyticsId, adUnitId, "1");
		}
	}

	@Override
	public void onClick(ADN_ID adnId, String adUnitId, ADN_ID targetAdnId, String targetUnitId) {
		// Clicks from networks missing from ADN_ID_MAP are dropped silently, as impressions are.
		String analyticsId = ADN_ID_MAP.get(adnId);
		if (analyticsId != null) {
			Tracking.setAdClick(analyticsId, adUnitId);
		}
	}
}
