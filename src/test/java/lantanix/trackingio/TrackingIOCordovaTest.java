package lantanix.trackingio;

import static cordova.plugins.ads.ADPluginBase.*;
import static org.junit.Assert.*;

import android.util.Xml;
import java.io.FileReader;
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
		activity.getApplicationInfo().metaData = metaData;
		var xml = Xml.newPullParser();
		xml.setInput(new FileReader("plugin.xml"));
		var config = new ConfigXmlParser();
		config.parse(xml);
		var preferences = config.getPreferences();
		preferences.set("trackingio_app_key", "key-1");
		var webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, preferences));
		webView.init(new CordovaInterfaceImpl(activity), config.getPluginEntries(), preferences);
		plugins = webView.getPluginManager();
	}

	@Test
	public void startsTrackingAndListensForAdsWhenTheAppStarts() {
		assertEquals("initWithKeyAndChannelId key-1 store-1", ShadowLog.getLogsForTag("Tracking").get(0).msg);
		assertSame(plugins.getPlugin("TrackingIO"), analyticsListener);
	}

}
