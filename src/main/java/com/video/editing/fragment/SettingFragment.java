/*
 * Shows the settings screen: it sets the top bar title and shows the personalized-recommendation
 * toggle in the state AdSdkManager reports. Taps on the privacy, policy, toggle and feedback views
 * all go through one click handler. The view fields are assigned by SettingFragment_ViewBinding,
 * which also attaches every click to viewClick.
 */
package com.video.editing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.shn.fke.ui.R;
import com.video.editing.ad.AdSdkManager;
import com.video.editing.activity.FeedbackActivity;
import com.video.editing.activity.PrivacyActivity;
import com.video.editing.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice; //个性推荐按钮

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    /**
     * The icon is chosen from AdSdkManager's current flag each time views are initialised, so a
     * recreated fragment shows the setting as it now stands.
     */
    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        if (AdSdkManager.isPersonalizedEnabled()){
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        }else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        //个性化推荐，只在vivo、xiaomi、baidu渠道出现
        if ("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden toggle takes no layout space in other
            // channels.
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the clicked view's id; the four ids handled here match the four views the
     * binding class attaches to this method.
     */
    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.layoutPrivacy:
                // Passes 0 here and 1 for the policy view, so PrivacyActivity tells the two
                // entries apart only by that number.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
        PrivacyActivity.start(getContext(), 1);
        break;
            case R.id.qib_user_notice:
                // Decides the new state from AdSdkManager's flag, not from the icon, then sets the
                // icon, the flag and a toast together so they stay consistent.
                if (AdSdkManager.isPersonalizedEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkManager.setPersonalizedEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkManager.setPersonalizedEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
        break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(),FeedbackActivity.class));
                break;
    }
    }
}
