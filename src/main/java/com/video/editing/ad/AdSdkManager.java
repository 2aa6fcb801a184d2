package com.video.editing.ad;

import android.app.Activity;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.video.editing.App;

/**
 * Starts the ad SDK and keeps the user's personalised-recommendation choice.
 */
public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), isPersonalizedEnabled(), callback);
    }

    public TTAdNative createAdNative(Activity activity) {
        return TTAdSdk.createAdNative(activity);
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("ad_settings", 0);
    }

    public static boolean isPersonalizedEnabled() {
        return prefs().getBoolean("personalized", true);
    }

    public static void setPersonalizedEnabled(boolean enabled) {
        prefs().edit().putBoolean("personalized", enabled).apply();
    }
}
