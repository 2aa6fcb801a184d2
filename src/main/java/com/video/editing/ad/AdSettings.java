package com.video.editing.ad;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.shn.fke.ui.R;
import com.video.editing.App;

/**
 * Ad switches of this run, and the ad config that the config server gave (kept across runs).
 */
public class AdSettings {
    public static boolean closeAd;
    public static int adMode;
    public static boolean showSplash;
    public static String umengAppKey = "";

    /** Where the ad settings and the personalised-recommendation choice are kept. */
    static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("ad_settings", 0);
    }

    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The key of this app's ad config; "1" means the app config itself is used.
     */
    public static String getConfigKey() {
        return prefs().getString("appName", "");
    }

    /**
     * The splash code id of this build's channel.
     */
    public static String getCodeId() {
        String channel = App.getContext().getString(R.string.channel);
        switch (channel) {
            case "huawei":
            case "vivo":
            case "xiaomi":
            case "oppo":
                return prefs().getString(channel, "");
            default:
                return prefs().getString("three", "");
        }
    }

    public static boolean isConfigValid() {
        return !TextUtils.isEmpty(getConfigKey()) && !TextUtils.isEmpty(getCodeId());
    }

    public static void setAppName(String appName) {
        put("appName", appName);
    }

    public static void setHuawei(String huawei) {
        put("huawei", huawei);
    }

    public static void setVivo(String vivo) {
        put("vivo", vivo);
    }

    public static void setXiaomi(String xiaomi) {
        put("xiaomi", xiaomi);
    }

    public static void setOppo(String oppo) {
        put("oppo", oppo);
    }

    public static void setThree(String three) {
        put("three", three);
    }
}
