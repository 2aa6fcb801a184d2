/*
 * Changes a video's playback speed using a slider whose centre means unchanged. The slider value
 * is rounded to a whole step, mapped to a fixed factor and passed with the source and output paths
 * to EpEditor.changePTS, whose result goes to the listener from createSaveListener. The preview
 * VideoView is paused while saving and, like the filter screen, keeps its position across onPause
 * and onResume.
 */
package com.video.editing.activity.function

import android.content.Context
import android.widget.Toast
import android.widget.VideoView
import com.jaygoo.widget.RangeSeekBar
import com.quexin.pickmedialib.FileUtils
import com.shn.fke.ui.R
import com.video.editing.App
import com.video.editing.ViewIds
import org.jetbrains.anko.startActivity
import VideoHandle.EpEditor

/**
 * @说明: 视频变速
 */
class SlowFastActivity : BaseActivity() {
    private var playbackPosition = 0//视频退后台时播放位置

    companion object Launcher {
        fun start(context: Context, path: String) {
            context.startActivity<SlowFastActivity>("videoPath" to path)
        }
    }

    private fun setupPlayer() {
        initVideoView(findViewById(ViewIds.video_view), videoPath)
        // Starting the slider at 50 leaves it on the unchanged position that saveVideo treats as
        // nothing to save.
        findViewById<RangeSeekBar>(ViewIds.range_seek_bar).setProgress(50F)
    }

    override fun getLayoutId() = R.layout.activity_fun_slow_fast

    override fun initView() {
        setupTopBar(findViewById(ViewIds.topBar), "视频变速")
        if (checkVideoPath()) {
            setupPlayer()
        }
        showBanner(findViewById(ViewIds.bannerView), findViewById(ViewIds.bannerView2))
    }

    override fun saveVideo() {
        // Adding 0.5 before toInt rounds to the nearest step, so 16.67 becomes 17 and 83.33
        // becomes 83.
        val progress = (findViewById<RangeSeekBar>(ViewIds.range_seek_bar).leftSeekBar.progress + 0.5).toInt()
        println("doSave: progress=$progress")

        if (progress == 50) {
            Toast.makeText(this, "未修改，无需保存！", Toast.LENGTH_SHORT).show()
            return
        }
        val videoView = findViewById<VideoView>(ViewIds.video_view)
        if (videoView.isPlaying) {
            videoView.pause()
        }
        showLoading("")
        // The output keeps the source file's extension, taken from its last dot.
        val file = App.getContext().getVideoPath() + "/video_" + FileUtils.generateFileName() + videoPath.substring(videoPath.lastIndexOf("."))

        //滑块档位对应的setpts参数
        val setpts = when (progress) {
            0 -> 0.25F
            17 -> 0.3334F
            33 -> 0.5F
            67 -> 2F
            83 -> 3F
            else -> 4F
        }
        println("doSave: setpts=$setpts")
        EpEditor.changePTS(videoPath, file, setpts, EpEditor.PTS.ALL, createSaveListener(file))
    }

    /**
     * The position is saved before super.onPause, and only while the video is playing.
     */
    override fun onPause() {
        val videoView = findViewById<VideoView>(ViewIds.video_view)
        if (videoView.isPlaying) {
            playbackPosition = videoView.currentPosition;
            videoView.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val videoView = findViewById<VideoView>(ViewIds.video_view)
        if (!videoView.isPlaying) {
            videoView.seekTo(playbackPosition);
            videoView.start()
        }
    }
}
