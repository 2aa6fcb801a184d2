/*
 * Gates the launch on privacy consent. When PrivacyDialog.showIfNeeded returns false,
 * LauncherActivity starts at once. Otherwise, agreeing starts it and disagreeing closes the screen
 * without starting it.
 */
package com.video.editing.activity;

import android.content.Intent;

import com.shn.fke.ui.R;
import com.video.editing.base.BaseActivity;
import com.video.editing.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void init() {
        // On every path this screen finishes, so it does not stay on the back stack.
        if (!PrivacyDialog.showIfNeeded(this, new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                startActivity(new Intent(context, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
