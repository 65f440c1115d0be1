/*
 * Sets up app-wide services when the process starts: Stetho, OneSignal push and AppsFlyer
 * attribution. The attribution listener passes results to MainActivity through static fields.
 * extraParams receives a query fragment built from the campaign name, and loadEnabled marks that
 * conversion data has arrived or failed.
 */
package com.fennovo.ofluck;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.stetho.Stetho;
import com.fennovo.ofluck.main.MainActivity;

import com.onesignal.OneSignal;

import java.util.Map;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);
        // Logs to logcat at verbose level and shows no on-screen alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_APP_ID");
        // Both the success and the failure callbacks set loadEnabled, so anything
        // waiting on it is released either way.
        AppsFlyerConversionListener listener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
                    // extraParams is written only when a "campaign" key arrives with a value;
                    // otherwise it keeps its earlier value.
                    if(attrName.equals("campaign") && conversionData.get(attrName) != null){
                        // The whole campaign value replaces any earlier extraParams; with several
                        // matching keys the last one read wins.
                        MainActivity.extraParams = buildCampaignParams(conversionData.get(attrName).toString());
                    }
                } MainActivity.loadEnabled=true;
            }
            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
                MainActivity.loadEnabled=true;
            }
            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                // App-open attribution is only logged and does not touch MainActivity's fields.
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }
            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };
        // The listener must be registered through init before start begins tracking.
        AppsFlyerLib.getInstance().init("YOUR_DEV_KEY", listener, this);
        AppsFlyerLib.getInstance().start(this);
    }
    // Turns "a_b_c" into "&sub1=a&sub2=b&sub3=c"
    public String buildCampaignParams(String campaign) {
        // Trailing empty parts are dropped, but inner ones are kept: "a__b" gives
        // "&sub1=a&sub2=&sub3=b", and a name with no underscore gives just "&sub1=name".
        String[] parts = campaign.split("_");
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < parts.length; i++) { result.append("&sub").append(i + 1).append("=").append(parts[i]); }
        return result.toString();
    }
}
