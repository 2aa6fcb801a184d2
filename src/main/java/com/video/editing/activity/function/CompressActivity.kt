/*
 * Shrinks the picked video to a user-chosen percentage of its width and height. A seek bar keeps
 * compressRatio and its label in step, and saveVideo builds a scale filter from that ratio and
 * passes it to EpEditor.execCmd along with the source duration and a save listener. onPause and
 * onResume share savedPosition, so playback resumes where it stopped.
 */
package com.video.editing.activity.function

import Jni.VideoUtils
import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.FileUtils
import com.shn.fke.ui.R
import com.video.editing.App
import com.video.editing.ViewIds
import org.jetbrains.anko.startActivity
import VideoHandle.EpEditor

class CompressActivity : BaseActivity() {

    private var savedPosition = 0
    /**
     * Fraction of the source width and height kept on save. The seek bar overwrites it whenever
     * its progress changes.
     */
    private var compressRatio = 0.5f

    override fun getLayoutId(): Int = R.layout.activity_fun_compress

    override fun initView() {
        setupTopBar(findViewById<QMUITopBarLayout>(ViewIds.top_bar), "视频压缩")
        if (!checkVideoPath()) return

        findViewById<SeekBar>(ViewIds.sb_pixel)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Progress is shifted up by 10, so the smallest ratio is 10% rather than zero:
                    // progress 40 gives a ratio of 0.5 and the label "50%".
                    compressRatio = (progress + 10) / 100f
                    findViewById<TextView>(ViewIds.tv_pixel)
                        .text = "${progress + 10}%"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        initVideoView(findViewById<VideoView>(ViewIds.video_view), videoPath)
        showBanner(
            findViewById<FrameLayout>(ViewIds.operation_primary),
            findViewById<FrameLayout>(ViewIds.operation_secondary)
        )
    }

    override fun saveVideo() {
        val videoView = findViewById<VideoView>(ViewIds.video_view)
        if (videoView.isPlaying) {
            videoView.pause()
        }
        showLoading("")
        val outputDir = App.getContext().getVideoPath()
        val timestamp = FileUtils.generateFileName()
        // Reuses the source extension, so "clip.mp4" gives ".mp4" and the output keeps the same
        // container type.
        val videoExt = videoPath.substring(videoPath.lastIndexOf("."))
        val outputPath = "${outputDir}/video_${timestamp}${videoExt}"
        // 添加宽高×压缩比的滤镜参数
        val command =
            arrayOf("-i", videoPath, "-vf", "scale=trunc(iw*$compressRatio/2)*2:trunc(ih*$compressRatio/2)*2", outputPath)
        // The filter halves the scaled size, truncates it and doubles it, so each side stays even:
        // a width of 1281 at ratio 0.5 gives trunc(320.25)*2 = 640.
        EpEditor.execCmd(
            command,
            VideoUtils.getVideoDuration(videoPath),
            createSaveListener(outputPath)
        )
    }

    override fun onPause() {
        val videoView = findViewById<VideoView>(ViewIds.video_view)
        if (videoView.isPlaying) {
            // The position is stored only while the video is playing. If it was already paused,
            // the earlier saved value is kept.
            savedPosition = videoView.currentPosition
            videoView.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val videoView = findViewById<VideoView>(ViewIds.video_view)
        // Restarts from savedPosition, which is 0 if the video has never been paused here.
        if (!videoView.isPlaying) {
            videoView.seekTo(savedPosition)
            videoView.start()
        }
    }

    companion object Launcher {
        fun start(context: Context, path: String) {
            // The path is passed as the "videoPath" extra.
            context.startActivity<CompressActivity>("videoPath" to path)
        }
    }
}
