package com.video.editing.fragment;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import com.quexin.pickmedialib.MediaItem;
import com.quexin.pickmedialib.PickResult;
import com.video.editing.activity.function.CompressActivity;
import com.video.editing.activity.function.CropActivity;
import com.video.editing.activity.function.CutActivity;
import com.video.editing.activity.function.FilterActivity;
import com.video.editing.activity.function.ShiPinActivity;
import com.video.editing.activity.function.SlowFastActivity;
import com.video.editing.activity.function.TextActivity;

/**
 * Routes a picked video to the editing screen chosen by the request code, which Tab2Frament sets
 * from the tapped entry's flag.
 */
final class ResultDispatcher implements ActivityResultCallback<PickResult> {
    final Context context;

    ResultDispatcher(Context context) {
        this.context = context;
    }

    @Override
    public final void onActivityResult(PickResult result) {
        // When isPicked is false nothing is started.
        if (result.isPicked()) {
            // Codes 1 to 7 each open one screen with a picked item's path; any other code is
            // ignored.
            switch(result.getRequestCode()) {
                case 1:
                    SlowFastActivity.Launcher launcher = SlowFastActivity.Launcher;
                    Context context = this.context;
                    // Only the first item is read, so a picked result must hold at least one item;
                    // any further items are dropped.
                    Object veo = result.getResultData().get(0);
                    String path = ((MediaItem)veo).getPath();
                    launcher.start(context, path);
                    break;

                case 2:
                   TextActivity.Launcher launcher1 = TextActivity.Launcher;
                    Context context1 = this.context;
                    Object veo1 = result.getResultData().get(0);
                    String path1 = ((MediaItem)veo1).getPath();
                    launcher1.start(context1, path1);
                    break;
                case 3:
                    // Same steps as the other branches, written as one call.
                    ShiPinActivity.start(this.context, ((MediaItem)result.getResultData().get(0)).getPath());
                    break;
                case 4:
                   CutActivity.Launcher launcher2 = CutActivity.Launcher;
                    Context context2 = this.context;
                    Object veo2 = result.getResultData().get(0);
                    String path2 = ((MediaItem)veo2).getPath();
                    launcher2.start(context2, path2);
                    break;
                case 5:
                    CropActivity.Launcher launcher3 = CropActivity.Launcher;
                    Context context3 = this.context;
                    Object veo3 = result.getResultData().get(0);
                    String path3 = ((MediaItem)veo3).getPath();
                    launcher3.start(context3, path3);
                    break;
                case 6:
                    FilterActivity.Launcher launcher4 = FilterActivity.Launcher;
                    Context context4 = this.context;
                    Object veo4 = result.getResultData().get(0);
                    String path4 = ((MediaItem)veo4).getPath();
                    launcher4.start(context4, path4);
                    break;
                // Being the last case, it needs no break.
                case 7:
                    CompressActivity.Launcher launcher5 = CompressActivity.Launcher;
                    Context context5 = this.context;
                    Object veo5 = result.getResultData().get(0);
                    String path5 = ((MediaItem)veo5).getPath();
                    launcher5.start(context5, path5);
            }
        }

    }
}
