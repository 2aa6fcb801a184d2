/*
 * Single shared entry point to the ad SDK. init() starts the SDK with the app context and the
 * stored personalised-ad choice, and createAdNative() makes a loader bound to one activity. The
 * choice is kept as "personalized" in AdSettings' prefs and is on by default.
 */
package com.video.editing.ad;

import android.app.Activity;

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

    public static boolean isPersonalizedEnabled() {
        return AdSettings.prefs().getBoolean("personalized", true);
    }

    /**
     * Saved with apply(), so the write finishes in the background; init() reads the value when it
     * next runs.
     */
    public static void setPersonalizedEnabled(boolean enabled) {
        AdSettings.prefs().edit().putBoolean("personalized", enabled).apply();
    }
}
