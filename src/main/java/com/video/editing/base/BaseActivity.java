/*
 * Base of every screen. onCreate() sets the layout from getLayoutId(), binds views with
 * ButterKnife and stores the activity as context, and only then calls init(), so init() can use
 * all three. It owns at most one loading dialog, which each showLoading() call replaces and which
 * hideLoading() or destroy dismisses. It also routes the back key through handleBackPressed().
 */
package com.video.editing.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    /**
     * Null when no loading dialog is showing.
     */
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void showLoading(String text) {
        // Dismisses any dialog already showing, so a second call doesn't leave the first one open
        // with no reference to it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shows a tip dialog that closes itself after a moment; the view only times the close.
     */
    public static void showTip(View view, int iconType, String text) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(view.getContext())
                .setIconType(iconType)
                .setTipWord(text)
                .create();
        dialog.show();
        // The dismiss is posted on the view 1500 ms later, so the view must stay attached for the
        // dialog to close on time.
        view.postDelayed(dialog::dismiss, 1500);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Subclasses override this instead of onBackPressed(). The super call here runs the
     * framework's normal back handling.
     */
    protected void handleBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog that is still open, so it does not outlive the window.
        hideLoading();
        super.onDestroy();
    }
}
