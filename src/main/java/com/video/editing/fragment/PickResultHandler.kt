/*
 * Starts an editing screen for a video chosen in the media picker, picked by the request code
 * HomeFrament set from the tapped item's falg. Each code from 1 to 7 starts a different activity
 * with the path of the first picked item, and any other code starts nothing. The context is the
 * one passed in at registration in onAttach.
 */
package com.video.editing.fragment

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import com.quexin.pickmedialib.PickResult
import com.video.editing.activity.function.CompressActivity
import com.video.editing.activity.function.CropActivity
import com.video.editing.activity.function.CutActivity
import com.video.editing.activity.function.FilterActivity
import com.video.editing.activity.function.ShiPinActivity
import com.video.editing.activity.function.SlowFastActivity
import com.video.editing.activity.function.TextActivity

class PickResultHandler(private val context: Context) : ActivityResultCallback<PickResult> {
    override fun onActivityResult(result: PickResult) {
        // When isPicked is false no branch runs and no activity starts.
        if (result.isPicked) {
            when (result.requestCode) {
                1 -> { //变速
                    // resultData must be non-empty, or the index throws.
                    SlowFastActivity.start(context, result.resultData[0].path)
                }
                2 -> { //文字
                    TextActivity.start(context, result.resultData[0].path)
                }
                // Code 3 passes the same first path, like every other branch.
                3 -> {
                    ShiPinActivity.start(context, result.resultData[0].path)
                }
                4 -> { //裁剪
                    CutActivity.start(context, result.resultData[0].path)
                }
                5 -> { //画面
                    CropActivity.start(context, result.resultData[0].path)
                }
                6 -> { //滤镜
                    FilterActivity.start(context, result.resultData[0].path)
                }
                7 -> { //压缩
                    CompressActivity.start(context, result.resultData[0].path)
                }
            }
        }
    }
}
