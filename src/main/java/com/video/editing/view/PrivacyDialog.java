/*
 * Shows a one-time consent dialog and remembers agreement in the "privacy" SharedPreferences file
 * under the key "agreed". showIfNeeded returns before the user answers, so the caller learns the
 * choice only through the listener. A false return means no dialog appeared and no callback will
 * follow.
 */
package com.video.editing.view;

import android.app.Activity;
import android.content.SharedPreferences;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * The consent dialog of the first start; agreeing is remembered.
 */
public class PrivacyDialog {

    public interface PrivacyDialogListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * Returns false when the user agreed before; else shows the dialog and returns true.
     */
    public static boolean showIfNeeded(Activity activity, PrivacyDialogListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", Activity.MODE_PRIVATE);
        if (prefs.getBoolean("agreed", false)) {
            return false;
        }
        QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("隐私政策与用户协议")
                .setMessage("欢迎使用！使用前请阅读《隐私政策》与《用户协议》，可在“我的”页面随时查看。"
                        + "我们只会读取您选择的视频，用于剪辑和保存。点击“同意”即表示您已阅读并同意上述内容。")
                .addAction("不同意", (d, index) -> {
                    // Declining stores nothing, so the dialog appears again on the next call.
                    d.dismiss();
                    listener.onDisagree();
                })
                .addAction("同意", (d, index) -> {
                    // The flag is written before onAgree runs, so a call to showIfNeeded made from
                    // the callback already returns false; apply() writes in the background.
                    prefs.edit().putBoolean("agreed", true).apply();
                    d.dismiss();
                    listener.onAgree();
                })
                .create();
        // Not cancelable, so neither back nor an outside tap can close it without one of the two
        // callbacks firing.
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }
}
