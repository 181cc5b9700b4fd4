/*
 * Boots a Robolectric activity with a Cordova web view built from plugin.xml, so the TrackingIO
 * plugin loads as it would in an app. Each test then checks what the plugin sends to the tracking
 * SDK stub, which logs every call under the tag "Tracking". Events reach the plugin through exec
 * calls or through the static ads listener that the plugin registers at start-up.
 */
package lantanix.trackingio;

import static cordova.plugins.ads.ADPluginBase.*;
import static org.junit.Assert.*;

import android.util.Xml;
import java.io.FileReader;
import java.util.List;
import org.apache.cordova.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackingIOCordovaTest {
	PluginManager plugins;

	@Before
	public void loadFromPluginXml() throws Exception {
		var activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		var metaData = new android.os.Bundle();
		metaData.putString("CHANNEL", "store-1");
		// The plugin reads its channel from this meta-data key, which gives the "store-1" checked
		// in the start-up log.
		activity.getApplicationInfo().metaData = metaData;
		var xml = Xml.newPullParser();
		// The path is relative, so the tests must run from the project root.
		xml.setInput(new FileReader("plugin.xml"));
		var config = new ConfigXmlParser();
		config.parse(xml);
		var preferences = config.getPreferences();
		preferences.set("trackingio_app_key", "key-1");
		var webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, preferences));
		webView.init(new CordovaInterfaceImpl(activity), config.getPluginEntries(), preferences);
		plugins = webView.getPluginManager();
	}

	static List<String> reported() {
		// Skipping the first log drops the start-up call, which leaves only the events the test
		// itself triggered.
		return ShadowLog.getLogsForTag("Tracking").stream().skip(1).map(log -> log.msg).toList();
	}

	@Test
	public void startsTrackingAndListensForAdsWhenTheAppStarts() {
		assertEquals("initWithKeyAndChannelId key-1 store-1", ShadowLog.getLogsForTag("Tracking").get(0).msg);
		assertSame(plugins.getPlugin("TrackingIO"), analyticsListener);
	}

	@Test
	public void reportsTheCreatedRolesAccount() {
		plugins.exec("TrackingIO", "onAppRoleCreate", "c1", "[0,a-1]");
		assertEquals(List.of("setRegisterWithAccountID a-1"), reported());
	}

	@Test
	public void reportsPaymentsThatHaveAReceiptId() throws Exception {
		plugins.exec("TrackingIO", "onAppPaySuccess", "c1", "[0,{af_receipt_id:o-1,af_currency:CNY,af_revenue:6.5}]");
		var plugin = plugins.getPlugin("TrackingIO");
		// Neither a payment with no receipt id nor an unknown action is reported, as the log check
		// below shows.
		assertFalse(plugin.execute("onAppPaySuccess", "[0,{}]", null));
		assertFalse(plugin.execute("onAppRefund", "[]", null));
		assertEquals(List.of("setOrder o-1 CNY 6.5", "setPayment o-1 alipay CNY 6.5"), reported());
	}

	@Test
	public void reportsImpressionsOfMappedNetworksOnly() {
		// PANGLE is reported under the name "csj", and an impression with no network is dropped.
		analyticsListener.onImpression(ADN_ID.PANGLE, "u-1", null, null);
		analyticsListener.onImpression(null, "u-2", null, null);
		assertEquals(List.of("setAdShow csj u-1 1"), reported());
	}

	@Test
	public void reportsClicks() {
		analyticsListener.onClick(ADN_ID.ADMOB, "u-1", null, null);
		assertEquals(List.of("setAdClick admob u-1"), reported());
	}
}
