/*
 * Lets the user draw a crop window over the video and exports only that region. The first time the
 * player is prepared, the CropImageView is resized to the video's aspect ratio and given a blank
 * bitmap of that size, so the crop window lies over the video area. A horizontal ratio list can
 * lock the window's proportions. saveVideo scales the window's edges from view pixels to video
 * pixels, passes them to EpVideo.crop and runs EpEditor. onPause and onResume share savedPosition
 * so playback can resume.
 */
package com.video.editing.activity.function

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.edmodo.cropper.CropImageView
import com.edmodo.cropper.cropwindow.edge.Edge
import com.edmodo.cropper.ratio.AspectRatio
import com.edmodo.cropper.ratio.AspectRatioAdapter
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.FileUtils
import com.shn.fke.ui.R
import com.video.editing.App
import com.video.editing.ViewIds
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import org.jetbrains.anko.startActivity

class CropActivity : BaseActivity() {

    private var savedPosition = 0
    /**
     * Source size in pixels, filled in by the first prepared callback. Both stay 0 until then.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Crop rectangle in video pixels, recomputed on every saveVideo call.
     */
    private var cropRectLeft = 0f
    private var cropRectTop = 0f
    private var cropRectWidth = 0f
    private var cropRectHeight = 0f
    /**
     * Set after the first sizing, so later prepare callbacks only restart playback.
     */
    private var layoutInitialized = false

    override fun getLayoutId(): Int = R.layout.activity_fun_crop

    override fun initView() {
        setupTopBar(findViewById<QMUITopBarLayout>(ViewIds.top_bar), "画面裁剪")
        if (!checkVideoPath()) return

        setupVideoAndCrop()
        showBanner(
            findViewById<FrameLayout>(ViewIds.operation_primary),
            findViewById<FrameLayout>(ViewIds.operation_secondary)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun setupVideoAndCrop() {
        // The prepared listener runs on every prepare. Each time it resumes from savedPosition if
        // the video is idle, but the view sizing below runs only once.
        findViewById<VideoView>(ViewIds.video_view)
            .setOnPreparedListener { mp: MediaPlayer ->
                if (!findViewById<VideoView>(ViewIds.video_view).isPlaying) {
                    findViewById<VideoView>(ViewIds.video_view).seekTo(savedPosition)
                    findViewById<VideoView>(ViewIds.video_view).start()
                }
                if (layoutInitialized) return@setOnPreparedListener

                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight
                findViewById<CropImageView>(ViewIds.crop_view).let { imageView ->
                    val params = imageView.layoutParams
                    val videoRatio = videoWidth.toFloat() / videoHeight.toFloat()
                    val viewRatio = findViewById<CropImageView>(ViewIds.crop_view).width.toFloat() /
                            findViewById<CropImageView>(ViewIds.crop_view).height.toFloat()

                    // Fits the video inside the view: a wider video takes the full view width, and
                    // a taller one takes the full height. For example, a 1920x1080 video (ratio
                    // 1.78) in a 1080x1200 view (ratio 0.9) gives 1080x607.
                    if (videoRatio > viewRatio) {
                        params.width = findViewById<CropImageView>(ViewIds.crop_view).width
                        params.height = (findViewById<CropImageView>(ViewIds.crop_view).width / videoRatio).toInt()
                    } else {
                        params.width = (videoRatio * findViewById<CropImageView>(ViewIds.crop_view).height).toInt()
                        params.height = findViewById<CropImageView>(ViewIds.crop_view).height
                    }
                    imageView.layoutParams = params
                    // A blank bitmap of the fitted size gives the crop window the same bounds and
                    // aspect ratio as the video.
                    imageView.setImageBitmap(
                        Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888)
                    )
                }
                layoutInitialized = true
            }

        // The prepared listener above is registered before the video is loaded here.
        initVideoView(findViewById<VideoView>(ViewIds.video_view), videoPath)

        // Each ratio chip acts on the crop view directly. Nothing about the chosen ratio is stored
        // in this activity.
        findViewById<RecyclerView>(ViewIds.recycler_crop).apply {
            layoutManager = LinearLayoutManager(this@CropActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = AspectRatioAdapter().apply {
                setNormalColor(Color.GRAY)
                setSelectedColor(
                    ContextCompat.getColor(
                        this@CropActivity,
                        R.color.colorPrimary
                    )
                )
                // The fixed-ratio flag follows isFixed. The values aspectRatioX and aspectRatioY are
                // applied only when that flag is on; otherwise the previous ratio values are left as
                // they were.
                setOnRatioSelectedListener(object : AspectRatioAdapter.OnRatioSelectedListener {
                    override fun onRatioSelected(aspectRatio: AspectRatio) {
                        this@CropActivity.findViewById<CropImageView>(ViewIds.crop_view)
                            .setFixedAspectRatio(aspectRatio.isFixed)
                        if (aspectRatio.isFixed) this@CropActivity.findViewById<CropImageView>(ViewIds.crop_view).setAspectRatio(
                            aspectRatio.aspectRatioX,
                            aspectRatio.aspectRatioY
                        )
                    }
                })
            }
        }
    }

    override fun saveVideo() {
        val videoView = findViewById<VideoView>(ViewIds.video_view)
        if (videoView.isPlaying) {
            videoView.pause()
        }
        showLoading("")

        val cropRect = findViewById<CropImageView>(ViewIds.crop_view)
        // Edge coordinates are in view pixels, and each is scaled by video size over view size.
        // For example, with a view width of 1080 and a video width of 1920, a left edge at 270
        // maps to 480, and a right edge at 810 maps to 1440, giving a width of 960.
        cropRectLeft = Edge.LEFT.getCoordinate() * videoWidth / cropRect.width
        cropRectTop = Edge.TOP.getCoordinate() * videoHeight / cropRect.height
        cropRectWidth = Edge.RIGHT.getCoordinate() * videoWidth / cropRect.width - cropRectLeft
        cropRectHeight = Edge.BOTTOM.getCoordinate() * videoHeight / cropRect.height - cropRectTop

        val outputDir = App.getContext().getVideoPath()
        val timestamp = FileUtils.generateFileName()
        val videoExt = videoPath.substring(videoPath.lastIndexOf("."))
        val outputPath = "${outputDir}/video_${timestamp}${videoExt}"

        // crop takes the width and height first, then the x and y offsets.
        val video = EpVideo(videoPath)
        video.crop(
            cropRectWidth,
            cropRectHeight,
            cropRectLeft,
            cropRectTop
        )
        // The output keeps the source extension, and createSaveListener receives the same output
        // path.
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
            context?.startActivity<CropActivity>("videoPath" to path)
        }
    }
}
