package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's loader: every load answers "no ad" on the main thread.
 */
public class TTAdNative {
    private static final int NO_AD = 20001;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /** Told about an interstitial or a banner. */
    public interface AdListener {
        void onError(int code, String message);

        void onAdClose();
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        handler.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad")));
    }

    public void loadInterstitialAd(AdSlot slot, AdListener listener) {
        handler.post(() -> listener.onError(NO_AD, "no ad"));
    }

    public void loadBannerAd(AdSlot slot, AdListener listener) {
        handler.post(() -> listener.onError(NO_AD, "no ad"));
    }
}
