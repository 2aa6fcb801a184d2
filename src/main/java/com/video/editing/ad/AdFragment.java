/*
 * Puts an interstitial ad in front of a tab's action. showAd() calls onAdClosed() at once when ads
 * are off or when less than adDelay ms have passed since the last close. Otherwise it loads an
 * interstitial and calls onAdClosed() after an error or after the ad closes.
 */
package com.video.editing.ad;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.video.editing.base.BaseFragment;

/**
 * A tab whose taps go through an interstitial: onAdClosed() runs once it is over.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        // Example: with adDelay 30000 and the last close 10000 ms ago, 10000 < 30000, so the ad is
        // skipped.
        if (AdSettings.closeAd
                || System.currentTimeMillis() - AdBaseActivity.adCloseTime < AdBaseActivity.adDelay) {
            onAdClosed();
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(AdSettings.getCodeId()).build();
        AdSdkManager.getInstance().createAdNative(mActivity).loadInterstitialAd(slot, new TTAdNative.AdListener() {
            @Override
            public void onError(int code, String message) {
                onAdClosed();
            }

            @Override
            public void onAdClose() {
                // Only a real close updates the shared time. An error leaves it unchanged, so the
                // next tap tries again.
                AdBaseActivity.adCloseTime = System.currentTimeMillis();
                onAdClosed();
            }
        });
    }

    /**
     * Empty by default; subclasses put the tap's real action here.
     */
    protected void onAdClosed() {
    }
}
