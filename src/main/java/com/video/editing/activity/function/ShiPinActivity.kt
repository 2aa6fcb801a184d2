/*
 * Dubs a video: the user picks an audio file, and saving writes a new copy of the video with that
 * audio as its sound. The picker callback stores the chosen path in audioPath and shows its name.
 * saveVideo() needs that path; it pauses playback, builds an ffmpeg-style command for EpEditor and
 * passes the base class's save listener for a new file under the app's video folder.
 */
package com.video.editing.activity.function

import Jni.VideoUtils
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import com.quexin.pickmedialib.FileUtils
import com.quexin.pickmedialib.PickConfig
import com.quexin.pickmedialib.PickMediaContract
import com.shn.fke.ui.R
import com.video.editing.App
import com.video.editing.ViewIds
import org.jetbrains.anko.startActivity
import VideoHandle.EpEditor

/**
 * @说明: 视频配音
 */
class ShiPinActivity : BaseActivity() {
    /**
     * Null until a pick succeeds; saveVideo() returns early with a tip while it is null.
     */
    private var audioPath: String? = null

    /**
     * Registered in a property initializer, so it is in place before the activity starts, as the
     * activity result API requires.
     */
    private val pickAudio = registerForActivityResult(PickMediaContract()) { result ->
        if (result.isPicked) {
            // Only the first picked item is used.
            audioPath = result.resultData[0].path
            findViewById<TextView>(R.id.tv_audio).text = result.resultData[0].name
        }
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, path: String) {
            context.startActivity<ShiPinActivity>("videoPath" to path)
        }
    }

    override fun getLayoutId() = R.layout.activity_fun_dubbing

    override fun initView() {
        setupTopBar(findViewById(ViewIds.topBar), "视频配音")
        // When the path is missing, checkVideoPath() has already called finish(), so the player
        // and picker button are skipped. Banners are still requested.
        if (checkVideoPath()) {
            initVideoView(findViewById(ViewIds.video_view), videoPath)
            findViewById<View>(R.id.btn_pick_audio).setOnClickListener {
                pickAudio.launch(PickConfig().apply { selectAudio() })
            }
        }
        showBanner(findViewById(ViewIds.bannerView), findViewById(ViewIds.bannerView2))
    }

    override fun saveVideo() {
        val audio = audioPath
        if (audio == null) {
            showTip(findViewById(ViewIds.topBar), "未选择音频，无需保存")
            return
        }
        findViewById<VideoView>(ViewIds.video_view).pause()
        showLoading("正在保存...")
        // Example: an app video folder of /x/Movies gives /x/Movies/video_<generated name>.mp4.
        val output = "${App.getContext().getVideoPath()}/video_${FileUtils.generateFileName()}.mp4"
        // The picked sound replaces the video's own; the longer of the two is cut to the shorter
        val cmd = arrayOf("-i", videoPath, "-i", audio, "-map", "0:v", "-map", "1:a", "-c:v", "copy", "-shortest", output)
        EpEditor.execCmd(cmd, VideoUtils.getVideoDuration(videoPath), createSaveListener(output))
    }
}
