/*
 * Previews a chosen video with a live colour filter and exports the filtered copy as a new MP4.
 * The video path from the launch intent becomes the VideoEffect source; a MediaPlayer plays into
 * the GlVideoView's SurfaceTexture, and tapping a filter item sets the same filter on both the
 * VideoEffect and the view. Saving hands the VideoEffect, with its filter, output resolution and
 * destination, to an Mp4Composer. The composer is kept in filterTask so onDestroy can cancel it,
 * and onPause/onResume keep the playback position across backgrounding.
 */
package com.video.editing.activity.function

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.marvhong.videoeffect.GlVideoView
import com.marvhong.videoeffect.Resolution
import com.marvhong.videoeffect.VideoEffect
import com.marvhong.videoeffect.composer.Mp4Composer
import com.marvhong.videoeffect.helper.FilterFactory
import com.quexin.pickmedialib.FileUtils
import com.quexin.pickmedialib.MediaLoader
import com.shn.fke.ui.R
import com.video.editing.App
import com.video.editing.ViewIds
import com.video.editing.adapter.FilterAdapter
import com.video.editing.entity.FilterModel
import org.jetbrains.anko.startActivity

/**
 * @说明: 视频滤镜
 */
@SuppressLint("all")
class FilterActivity : BaseActivity() {
    private var playbackPosition = 0//视频退后台时播放位置
    private var filterTask: Mp4Composer? = null
    private lateinit var adapter: FilterAdapter
    /**
     * Created with the activity and released only in onDestroy, so it must not be used after that.
     */
    private val mediaPlayer = MediaPlayer()
    private val videoEffect = VideoEffect()//视频处理类

    companion object Launcher {
        // The path travels as the "videoPath" intent extra; a null context launches nothing.
        fun start(context: Context?, path: String) {
            context?.startActivity<FilterActivity>("videoPath" to path)
        }
    }

    override fun getLayoutId() = R.layout.activity_fun_filter

    /**
     * Playback is set up only after the GlVideoView reports its SurfaceTexture, so the player is
     * never prepared before the view has a surface.
     */
    override fun initView() {
        setupTopBar(findViewById(ViewIds.topBar), "视频滤镜")
        if (checkVideoPath()) {
            videoEffect.srcPath = videoPath
            setupFilterList()
            showBanner(findViewById(ViewIds.bannerView), findViewById(ViewIds.bannerView2))
            findViewById<GlVideoView>(ViewIds.video_view).setSurfaceCallback {
                preparePlayer(it)
            }
        }
    }

    private fun setupFilterList() {
        adapter = FilterAdapter(FilterModel.getVideoModel())
        // A new filter is built only when select(position) returns true, and the preview and the
        // export then share the same filter instance.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.select(position)) {
                val filter = FilterFactory.createFilter(adapter.getItem(position).type)
                videoEffect.filter = filter
                findViewById<GlVideoView>(ViewIds.video_view).setFilter(videoEffect.filter)
            }
        }
        findViewById<RecyclerView>(ViewIds.recycler_filter).run {
            layoutManager = LinearLayoutManager(this@FilterActivity, RecyclerView.HORIZONTAL, false)
            // The qualified name is needed because inside run a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@FilterActivity.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun preparePlayer(surfaceTexture: SurfaceTexture) {
        try {
            mediaPlayer.run {
                setDataSource(videoEffect.srcPath)
                var prepared = false//只在首次准备完成时调整画面大小
                val surface = Surface(surfaceTexture)
                setSurface(surface)
                surface.release()
                isLooping = true
                setOnPreparedListener {
                    if (!prepared) {
                        prepared = true
                        start()
                        // The export resolution is taken from the source, so the saved file keeps
                        // the original frame size.
                        videoEffect.outputResolution = Resolution(it.videoWidth, it.videoHeight)
                        val glVideoView = findViewById<GlVideoView>(ViewIds.video_view)
                        val layoutParams = glVideoView.layoutParams
                        val videoRatio = it.videoWidth.toFloat() / it.videoHeight
                        // Fits the view to the video's aspect ratio inside its current bounds; for
                        // example, a 1920x1080 video (ratio 1.78) in a 1080x1920 view (ratio 0.56)
                        // is wider, so the view becomes 1080 wide and 1080/1.78 = 607 high.
                        if (videoRatio > glVideoView.width.toFloat() / glVideoView.height) {
                            layoutParams.width = glVideoView.width
                            layoutParams.height = (glVideoView.width / videoRatio).toInt()
                        } else {
                            layoutParams.width = (videoRatio * glVideoView.height).toInt()
                            layoutParams.height = glVideoView.height
                        }
                        glVideoView.layoutParams = layoutParams
                    }
                }
                isLooping = true
                prepareAsync()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    override fun saveVideo() {
        // Position 0 counts as no filter, so nothing is exported.
        if (adapter.getSelectedPosition() == 0) {
            showTip(
                findViewById(ViewIds.topBar),
                "未选择滤镜，无需保存"
            )
            return
        }
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        showLoading("正在处理...")
        // Each export gets a fresh generated name under the app's video folder, so earlier saves
        // are not overwritten.
        videoEffect.destPath =
            App.getContext().getVideoPath() + "/video_" + FileUtils.generateFileName() + ".mp4"
        val videoExporter = Mp4Composer(videoEffect)
        videoExporter.listener(object : Mp4Composer.Listener {
            override fun onProgress(progress: Double) {
                println("doFilter---onProgress: $progress")

            }

            // The composer calls back off the main thread, so UI work is posted with
            // runOnUiThread; the new file is scanned so the gallery lists it before the screen
            // closes.
            override fun onCompleted() {
                println("doFilter---onCompleted")
                runOnUiThread {
                    hideLoading()
                    MediaLoader.scanFile(context, videoEffect.destPath)
                    val toast = Toast.makeText(this@FilterActivity, "保存成功！可在系统相册查看~", Toast.LENGTH_SHORT)
                    toast.show()
                    finish()
                }
            }

            override fun onFailed(exception: Exception) {
                println("doFilter---onFailed()")
                runOnUiThread {
                    hideLoading()
                    // The partly written output is deleted, so a failed export leaves no broken
                    // file behind.
                    FileUtils.deleteFile(videoEffect.destPath)
                    showErrorTip(findViewById(ViewIds.topBar), "保存失败！视频可能被处理过")
                }
            }
        })
        videoExporter.start()
        // The reference is kept so onDestroy can cancel a running export.
        filterTask = videoExporter

    }

    override fun onDestroy() {
        filterTask?.cancel()
        mediaPlayer.release()
        super.onDestroy()
    }

    /**
     * The position is recorded only while playing, so a paused preview keeps the position saved
     * earlier.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer.isPlaying) {
            playbackPosition = mediaPlayer.currentPosition;
            mediaPlayer.pause()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.seekTo(playbackPosition);
            mediaPlayer.start()
        }
    }
}
