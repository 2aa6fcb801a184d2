/*
 * Adds banner loading to the base screen and holds static ad timing values that other classes read
 * and write, such as the close time that AdFragment checks. loadBanner() hides both banner
 * containers at once when ads are switched off. Otherwise it requests a banner for the channel's
 * code id and hides the containers if loading fails or the user closes the ad.
 */
package com.video.editing.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.video.editing.base.BaseActivity;

/**
 * A screen that may show banners; also keeps the ad timing shared by all screens.
 */
public abstract class AdBaseActivity extends BaseActivity {
    public static long adStartTime;
    /**
     * Set by AdFragment when an interstitial closes. Together with adDelay, it decides whether the
     * next interstitial may show.
     */
    public static long adCloseTime;
    public static boolean launchedFromSplash;
    /** Least time between two interstitials, in ms. */
    public static int adDelay;

    protected void loadBanner(ViewGroup top, ViewGroup bottom) {
        if (AdSettings.closeAd) {
            hide(top, bottom);
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(AdSettings.getCodeId()).build();
        AdSdkManager.getInstance().createAdNative(this).loadBannerAd(slot, new TTAdNative.AdListener() {
            @Override
            public void onError(int code, String message) {
                hide(top, bottom);
            }

            @Override
            public void onAdClose() {
                hide(top, bottom);
            }
        });
    }

    /**
     * Null containers are skipped, so a screen may pass only one real slot.
     */
    private static void hide(ViewGroup... containers) {
        for (ViewGroup container : containers) {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    }
}
