/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the type extra
 * given to start. Each loader posts a different fixed key plus the channel id to the policy
 * endpoint. A 200 response loads a remote page built from the returned page path, while any other
 * code or an error loads a bundled HTML asset. After every page finishes loading, two JavaScript
 * functions in it are called with the company name and the app name. A loading indicator is shown
 * when a request starts and hidden on error or completion.
 */
package com.video.editing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.shn.fke.ui.R;
import com.video.editing.base.BaseActivity;
import com.video.editing.entity.ChannelIdConfig;
import com.video.editing.entity.PolicyInfoModel;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Requests the privacy policy page location. onNext does not hide the indicator itself; that
     * is left to onComplete or onError.
     */
    private void loadPrivacyPolicy() {

        showLoading("加载中...");
        RxHttp request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "com.shn.fke.ui");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        if (policyInfoModel.getCode() == 200) {
                            // The returned page path is appended to a fixed server base.
                            String url = "http://203.0.113.10/m/" + policyInfoModel.getObj().getPageUrl();
                            webView.loadUrl(url);
                        } else {
                            // Any code other than 200 falls back to the bundled copy.
                            String url = "file:///android_asset/privacy_policy.html";
                            webView.loadUrl(url);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        hideLoading();
                        // A request or parse failure also falls back to the bundled copy, after
                        // the indicator is hidden.
                        String url = "file:///android_asset/privacy_policy.html";
                        webView.loadUrl(url);
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });


    }

    /**
     * Same flow as loadPrivacyPolicy, with a different fixed key and the bundled user agreement as
     * fallback.
     */
    private void loadUserAgreement() {

        showLoading("加载中...");
        RxHttp request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "com.shn.fke.ui.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        if (policyInfoModel.getCode() == 200) {
                            String url = "http://203.0.113.10/m/" + policyInfoModel.getObj().getPageUrl();
                            webView.loadUrl(url);
                        } else {
                            String url = "file:///android_asset/user_agreement.html";
                            webView.loadUrl(url);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        hideLoading();
                        String url = "file:///android_asset/user_agreement.html";
                        webView.loadUrl(url);
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });


    }

    /**
     * Type 0 opens the privacy policy. Any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        // A missing extra defaults to 0, which selects the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled for the calls made in onPageFinished to run.
        settings.setJavaScriptEnabled(true); // 启用JavaScript
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() { // 处理页面加载完成事件

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Both calls run on every finished page, remote or bundled, and take effect only
                // if the page defines setCompany and textModify. Their results are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                // The app name string is read through org.litepal.R.
                webView.evaluateJavascript("textModify('" + getString(org.litepal.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        // Title and loader are chosen together, after the WebView client is set, so the first page
        // load already triggers the script calls.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        // The back button only finishes the activity.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

    }

    private void onBackClick(View v) {
        finish();
    }
}
