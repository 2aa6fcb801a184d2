/*
 * Trims the video to a time range picked on a two-thumb range bar. When the player is first
 * prepared, the bar is set to span the clip in milliseconds. Its listener then updates the thumb
 * labels, the shown length and the trim bounds in whole seconds. saveVideo turns those bounds into
 * an EpVideo clip defined by a start and a length and runs it through EpEditor. onPause and
 * onResume share savedPosition so playback can resume.
 */
package com.video.editing.activity.function

import android.content.Context
import android.media.MediaPlayer
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.MediaLoader
import com.quexin.pickmedialib.FileUtils
import com.shn.fke.ui.R
import com.video.editing.App
import com.video.editing.ViewIds
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import org.jetbrains.anko.startActivity

class CutActivity : BaseActivity() {

    /**
     * Trim bounds in whole seconds, truncated from the bar's millisecond values. Both start at 0.
     */
    private var trimStart = 0
    private var trimEnd = 0
    private var savedPosition = 0
    /**
     * Guards the one-time bar setup in the prepared listener, which runs again on every later
     * prepare.
     */
    private var initialized = false

    override fun getLayoutId(): Int = R.layout.activity_fun_cut

    override fun initView() {
        setupTopBar(findViewById<QMUITopBarLayout>(ViewIds.top_bar), "视频编辑")
        if (!checkVideoPath()) return

        setupPlayer()
        showBanner(
            findViewById<FrameLayout>(ViewIds.operation_primary),
            findViewById<FrameLayout>(ViewIds.operation_secondary)
        )
    }

    private fun setupPlayer() {
        findViewById<VideoView>(ViewIds.video_view)
            .setOnPreparedListener { mp: MediaPlayer ->
                if (!findViewById<VideoView>(ViewIds.video_view).isPlaying) {
                    findViewById<VideoView>(ViewIds.video_view).seekTo(savedPosition)
                    findViewById<VideoView>(ViewIds.video_view).start()
                }
                // Everything below runs only on the first prepare, so re-preparing the player does
                // not reset the bar's range or listener.
                if (initialized) return@setOnPreparedListener

                findViewById<RangeSeekBar>(ViewIds.sb_range_time)
                    .setOnRangeChangedListener(object : OnRangeChangedListener {
                        override fun onStartTrackingTouch(view: RangeSeekBar, isFromUser: Boolean) {}
                        override fun onStopTrackingTouch(view: RangeSeekBar, isFromUser: Boolean) {}

                        override fun onRangeChanged(
                            view: RangeSeekBar,
                            leftValue: Float,
                            rightValue: Float,
                            isFromUser: Boolean
                        ) {
                            findViewById<RangeSeekBar>(ViewIds.sb_range_time).leftSeekBar
                                .setIndicatorText(MediaLoader.formatTime(leftValue.toLong()))
                            findViewById<RangeSeekBar>(ViewIds.sb_range_time).rightSeekBar
                                .setIndicatorText(MediaLoader.formatTime(rightValue.toLong()))
                            // The division truncates: a left value of 12750 ms gives 12 s, and a
                            // right value of 45300 ms gives 45 s.
                            trimStart = (leftValue / 1000).toInt()
                            trimEnd = (rightValue / 1000).toInt()
                            findViewById<TextView>(ViewIds.tv_video_cutter_time)
                                .text = MediaLoader.formatDuration(
                                "裁剪时长：",
                                rightValue.toLong(),
                                leftValue.toLong()
                            )
                        }
                    })

                findViewById<RangeSeekBar>(ViewIds.sb_range_time).apply {
                    // mp.duration is in milliseconds, so the bar runs in milliseconds too. The
                    // third argument, 1000, is the smallest allowed gap between the thumbs, and
                    // setProgress then selects the whole clip.
                    setRange(0f, mp.duration.toFloat(), 1000f)
                    setProgress(0f, mp.duration.toFloat())
                }
                initialized = true
            }

        initVideoView(findViewById<VideoView>(ViewIds.video_view), videoPath)
    }

    override fun saveVideo() {
        showLoading("")
        val outputDir = App.getContext().getVideoPath()
        val timestamp = FileUtils.generateFileName()
        // Keeps the source extension for the output file name.
        val videoExt = videoPath.substring(videoPath.lastIndexOf("."))
        val outputPath = "${outputDir}/video_${timestamp}${videoExt}"

        val video = EpVideo(videoPath)
        // clip takes a start and a length, so bounds of 12 and 45 give a 33-second clip starting
        // at 12 s.
        video.clip(trimStart, trimEnd - trimStart)
        EpEditor.exec(
            video,
            EpEditor.OutputOption(outputPath),
            createSaveListener(outputPath)
        )
    }

    override fun onPause() {
        val videoView = findViewById<VideoView>(ViewIds.video_view)
        if (videoView.isPlaying) {
            // The position is stored only while the video is playing. Otherwise the last saved
            // value is kept.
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
        fun start(context: Context?, path: String) {
            // A null context makes start do nothing. The path is passed as the "videoPath" extra.
            context?.startActivity<CutActivity>("videoPath" to path)
        }
    }
}
