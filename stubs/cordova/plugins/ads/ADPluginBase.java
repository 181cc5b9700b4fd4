// Stand-in for the ads plugin: ads report impressions and clicks to analyticsListener.
package cordova.plugins.ads;

public class ADPluginBase {
	public enum ADN_ID {
		CSJ, PANGLE, TENCENT, BAIDU, KUAISHOU, SIGMOB, MINTEGRAL, ONEWAY, VUNGLE, META, ADMOB, UNITYADS, IRONSOURCE,
		ADTIMING, KLEVIN
	}

	public interface IADAnalyticsListener {
		void onImpression(ADN_ID adnId, String adUnitId, ADN_ID targetAdnId, String targetUnitId);
		void onClick(ADN_ID adnId, String adUnitId, ADN_ID targetAdnId, String targetUnitId);
	}

	public static IADAnalyticsListener analyticsListener;

	public static void RegisterADAnalyticsListener(IADAnalyticsListener listener) {
		analyticsListener = listener;
	}
}
