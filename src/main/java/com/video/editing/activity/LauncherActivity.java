/*
 * Runs the app's splash step: it fetches remote configuration, stores the result in static fields
 * of AdSettings and AdBaseActivity, then starts analytics and the ad SDK and either shows a splash
 * ad or moves on to MainActivity. init picks one of two config requests. Both parse the same
 * response shape, retry through a shared counter and end in launchAfterConfig. That method waits
 * 500 ms and calls initAdSdk, which initializes the SDK if needed and then calls loadSplashAd or
 * goToMain. Moving on is done by goToMain, which starts MainActivity and finishes this activity.
 */
package com.video.editing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.shn.fke.ui.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.video.editing.MainActivity;
import com.video.editing.ad.AdBaseActivity;
import com.video.editing.ad.AdSdkManager;
import com.video.editing.ad.AdSettings;
import com.video.editing.ad.AdUtils;
import com.video.editing.base.BaseActivity;
import com.video.editing.entity.AdConfigModel;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    /**
     * Container the splash ad view is attached to. It is made visible when an ad renders and
     * emptied in goToMain.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Attempt counter shared by fetchAdConfig and fetchAppConfig. Starting at 1, a failure retries
     * while the counter is 2 or less, so at most three requests are sent: failures at 1 and 2
     * raise it to 2 and 3 and retry, and the failure at 3 gives up.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        // When the launch only brought an existing task to the front, the activity closes at once
        // instead of running the splash flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the static ad timing state on AdBaseActivity and marks this launch as coming from
        // the splash, before any config is fetched.
        AdBaseActivity.adStartTime = 0;
        AdBaseActivity.adCloseTime = 0;
        AdBaseActivity.launchedFromSplash = true;
        // A config key of "1" or an empty code id selects the request with a fixed key. Any other
        // key is sent by fetchAdConfig as it is.
        if ("1".equals(AdSettings.getConfigKey())
                || TextUtils.isEmpty(AdSettings.getCodeId())) {
            fetchAppConfig();
        } else {
            fetchAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish, so the closing transition is replaced with none. This covers
        // every finish of this activity, including the early exit in init and the one in goToMain.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so the no-title and
        // fullscreen setup runs ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts MainActivity, drops any ad views left in the splash container and closes this screen.
     * It is reached from config-driven skips, SDK init failure, ad load or render failure, and ad
     * close.
     */
    private void goToMain() {
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Posts the stored config key to the config endpoint. RxLife.toMain delivers the result on the
     * main thread, bound to this activity's lifecycle. onNext writes closeAd, adMode, adDelay and
     * showSplash, then calls launchAfterConfig.
     */
    private void fetchAdConfig() {
        RxHttp request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdSettings.getConfigKey());
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            final Map<String, String> map = model.getObj();
                            if (map != null) {
                                // closeAd turns on here only when status is "0" and the entry
                                // keyed by this build's channel string equals "1.2", ignoring
                                // case. This branch never sets closeAd back to false.
                                if ("0".equals(map.get("status"))) {
                                    if ("1.2".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                                        AdSettings.closeAd = true;
                                    }
                                }
                                if (model.getCloseAd() == 1) {
                                    AdSettings.closeAd = true;
                                }
                                // adMode starts from the vacation value and is replaced only when
                                // the adMode entry is one of "1" to "5". A missing or different
                                // entry, for example "7", keeps the vacation value.
                                AdSettings.adMode = model.getVacation();
                                String adModeStr = map.get("adMode");
                                if ("1".equals(adModeStr)) {
                                    AdSettings.adMode = 1;
                                } else if ("2".equals(adModeStr)) {
                                    AdSettings.adMode = 2;
                                } else if ("3".equals(adModeStr)) {
                                    AdSettings.adMode = 3;
                                } else if ("4".equals(adModeStr)) {
                                    AdSettings.adMode = 4;
                                } else if ("5".equals(adModeStr)) {
                                    AdSettings.adMode = 5;
                                }
                                String adDelay = map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // The value is multiplied by 60 * 1000, so "5" gives
                                        // 300000. A non-number leaves the previous adDelay
                                        // unchanged.
                                        AdBaseActivity.adDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // showSplash is true when zol is empty and adMode is not 3, or
                                // when AdSettings reports the config as not valid. For example, an
                                // empty zol with adMode 3 and a valid config gives false.
                                if (((TextUtils.isEmpty(map.get("zol")) && AdSettings.adMode != 3)) || !AdSettings.isConfigValid()) {
                                    AdSettings.showSplash = true;
                                } else {
                                    AdSettings.showSplash = false;
                                }
                            } else {
                                // With no map or a code other than 200, only closeAd is set, taken
                                // straight from the response flag. adMode, adDelay and showSplash
                                // keep their current values.
                                AdSettings.closeAd = model.getCloseAd() == 1;
                            }
                        } else {
                            AdSettings.closeAd = model.getCloseAd() == 1;
                        }

                        // Reached for any delivered response, so a non-200 reply still continues
                        // the launch.
                        launchAfterConfig();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries the same request until the shared counter passes 2, then
                        // continues without new config values.
                        if (retryCount > 2) {
                            launchAfterConfig();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Initializes the analytics SDK with the stored app key and this build's channel string, and
     * turns on automatic page tracking. It is called only from initAdSdk when ads are on.
     */
    private void initAnalytics() {
        UMConfigure.init(this, AdSettings.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Goes straight to goToMain when closeAd is set. Otherwise it initializes analytics, then the
     * ad SDK if it is not yet initialized. The splash ad is loaded only when showSplash is set.
     */
    private void initAdSdk() {
        if (!AdSettings.closeAd) {

            initAnalytics();

            Log.i("广告TAG", "开始初始化");
            if (!TTAdSdk.isInitSuccess()) {

                AdSdkManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String message) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init sets closeAd, so later ad code sees ads as off, before
                        // moving on.
                        AdSettings.closeAd = true;
                        // Navigation is posted to the UI thread, because the SDK callback is not
                        // guaranteed to arrive there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }

                    @Override
                    public void success() {

                        Log.i("广告TAG", "初始化成功");
                        if (AdSettings.showSplash) {
                            loadSplashAd();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMain();
                                }
                            });
                        }
                    }
                });
                // Returns so that the goToMain below does not run while the asynchronous init is
                // still pending.
                return;
            } else {
                Log.i("广告TAG", "初始化成功1");
                if (AdSettings.showSplash) {
                    loadSplashAd();
                    return;
                }
            }
        }
        // Reached when ads are off, or when the SDK was already initialized and no splash is
        // wanted.
        goToMain();
    }

    /**
     * Builds an AdSlot from the stored code id and the sizes computed by AdUtils, where the
     * express height is derived from the image height. It then asks the SDK for a splash ad. The
     * final argument, 3500, is the load time limit in milliseconds.
     */
    private void loadSplashAd() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = AdUtils.getImageWidth(LauncherActivity.this);
        int height = AdUtils.getImageHeight(LauncherActivity.this);
        float expressWidth = AdUtils.getExpressWidth(LauncherActivity.this);
        float expressHeight = AdUtils.getExpressHeight(LauncherActivity.this, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSettings.getCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width, height)
                .build();

        AdSdkManager.getInstance().createAdNative(LauncherActivity.this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Display waits for the render callback, so nothing is done on load alone.
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // Nothing is shown for a null ad.
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible and the ad view is attached before the listener is
                // set. Closing the ad moves on through goToMain.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        goToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                goToMain();
            }
        }, 3500);
    }

    /**
     * Same request and parsing as fetchAdConfig, but sent with a fixed key. It also copies appName
     * and five other named entries into AdSettings, and it has no status or channel check.
     */
    private void fetchAppConfig() {
        RxHttp request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "com.shn.fke.ui");
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            final Map<String, String> map = model.getObj();
                            if (map != null) {
                                String appName = map.get("appName");
                                // Each entry is passed as read, so a missing key passes null to
                                // its setter.
                                AdSettings.setAppName(appName);
                                String huawei = map.get("huawei");
                                AdSettings.setHuawei(huawei);
                                String vivo = map.get("vivo");
                                AdSettings.setVivo(vivo);
                                String xiaomi = map.get("xiaomi");
                                AdSettings.setXiaomi(xiaomi);
                                String oppo = map.get("oppo");
                                AdSettings.setOppo(oppo);
                                String three = map.get("three");
                                AdSettings.setThree(three);
                                if (model.getCloseAd() == 1) {
                                    AdSettings.closeAd = true;
                                }
                                AdSettings.adMode = model.getVacation();
                                String adModeStr = map.get("adMode");
                                if ("1".equals(adModeStr)) {
                                    AdSettings.adMode = 1;
                                } else if ("2".equals(adModeStr)) {
                                    AdSettings.adMode = 2;
                                } else if ("3".equals(adModeStr)) {
                                    AdSettings.adMode = 3;
                                } else if ("4".equals(adModeStr)) {
                                    AdSettings.adMode = 4;
                                } else if ("5".equals(adModeStr)) {
                                    AdSettings.adMode = 5;
                                }

                                String adDelay = map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdBaseActivity.adDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (((TextUtils.isEmpty(map.get("zol")) && AdSettings.adMode != 3)) || !AdSettings.isConfigValid()) {
                                    AdSettings.showSplash = true;
                                } else {
                                    AdSettings.showSplash = false;
                                }
                            } else {
                                AdSettings.closeAd = model.getCloseAd() == 1;
                            }
                        } else {
                            AdSettings.closeAd = model.getCloseAd() == 1;
                        }

                        launchAfterConfig();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same retry rule as fetchAdConfig, using the shared retryCount.
                        if (retryCount > 2) {
                            launchAfterConfig();
                        } else {
                            retryCount++;
                            fetchAppConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Forces ads off when no code id is stored, so an empty code id always leads straight to
     * MainActivity. It then schedules initAdSdk 500 ms later on a Handler bound to the calling
     * thread's looper. That thread is the main thread, because the callers run in RxLife.toMain
     * observers.
     */
    private void launchAfterConfig() {
        if (TextUtils.isEmpty(AdSettings.getCodeId())) {
            AdSettings.closeAd = true;
        }
        new Handler().postDelayed(() -> {
            initAdSdk();
        }, 500);
    }
}
