/*
 * Opens the editing screen that matches the result of a media pick. The request code carried by
 * the result selects one of seven activities, and each one is started with the path of the first
 * picked item. Cancelled picks and codes outside 1 to 7 start nothing.
 */
package com.video.editing.fragment;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import com.quexin.pickmedialib.PickResult;
import com.video.editing.activity.function.CompressActivity;
import com.video.editing.activity.function.CropActivity;
import com.video.editing.activity.function.CutActivity;
import com.video.editing.activity.function.FilterActivity;
import com.video.editing.activity.function.ShiPinActivity;
import com.video.editing.activity.function.SlowFastActivity;
import com.video.editing.activity.function.TextActivity;

final class ResultDispatcher implements ActivityResultCallback<PickResult> {
    /**
     * Context given when the launcher is registered; every target activity is started from it.
     */
    final Context context;

    ResultDispatcher(Context context) {
        this.context = context;
    }

    @Override
    public final void onActivityResult(PickResult result) {
        // Only a completed pick goes further; otherwise the callback returns without launching
        // anything.
        if (result.isPicked()) {
            // The codes match what a caller set with setRequestCode. Each case reads only index 0
            // of the result data, so a pick must hold at least one item.
            switch(result.getRequestCode()) {
                case 1:
                    SlowFastActivity.Launcher.start(this.context, result.getResultData().get(0).getPath());
                    break;

                case 2:
                    TextActivity.Launcher.start(this.context, result.getResultData().get(0).getPath());
                    break;
                case 3:
                    ShiPinActivity.start(this.context, result.getResultData().get(0).getPath());
                    break;
                case 4:
                    CutActivity.Launcher.start(this.context, result.getResultData().get(0).getPath());
                    break;
                case 5:
                    CropActivity.Launcher.start(this.context, result.getResultData().get(0).getPath());
                    break;
                case 6:
                    FilterActivity.Launcher.start(this.context, result.getResultData().get(0).getPath());
                    break;
                case 7:
                    CompressActivity.Launcher.start(this.context, result.getResultData().get(0).getPath());
            }
        }

    }
}
