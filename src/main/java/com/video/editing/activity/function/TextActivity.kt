/*
 * Lets the user type colored text, turn it into draggable stickers over a playing video, and burn
 * those stickers into a new video file. initView checks the path, then initVideoView registers the
 * player's prepared callback, starts playback and calls initEditPanel, which wires the text panel.
 * Finishing the panel calls createTextSticker, which rasterizes tv_tag into a TouchView inside
 * rl_sticker. saveVideo snapshots rl_sticker, scales it to the video's pixel size, saves it as an
 * image and overlays it with EpEditor. The video size and playbackPosition are shared between the
 * prepared callback, the lifecycle methods and saving.
 */
package com.video.editing.activity.function

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.marvhong.videoeffect.view.TouchView
import com.quexin.pickmedialib.FileUtils
import com.quexin.pickmedialib.ImageUtils
import com.shn.fke.ui.R
import com.video.editing.App
import com.video.editing.adapter.ColorAdapter

import common.android.ui.util.DirectionInY
import common.android.ui.util.KeyboardUtils
import common.android.ui.util.ObjectAnimatorUtils
import common.android.ui.util.ScreenUtils

import Jni.VideoUtils

import kotlinx.android.synthetic.main.activity_fun_text.*
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread
import VideoHandle.EpEditor

class TextActivity : BaseActivity() {

    companion object Launcher {

        /**
         * A null context starts nothing; the path travels under the "videoPath" extra.
         */
        fun start(context: Context?, path: String) {
            if (context != null) {
                context.startActivity<TextActivity>("videoPath" to path)
            }
        }
    }

    /**
     * Set only by the first prepared callback and stays 0 until then; saveVideo scales the
     * snapshot to this size.
     */
    private var videoHeight = 0

    private var videoWidth = 0

    /**
     * Makes the sticker-layer resize run once, so later prepares after a resume don't shrink the
     * already fitted layer again.
     */
    private var sizeInitialized = false

    /**
     * Player position saved in onPause and used for seekTo in onResume and in the prepared
     * callback.
     */
    private var playbackPosition: Int = 0

    /**
     * Filled in initEditPanel and used as sticker drag limits, so that method must run before any
     * sticker is created.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    override fun initView() {
        setupTopBar(topBar, "添加文字")
        if (checkVideoPath()) {
            initVideoView()
            showBanner(fl_top_container, fl_bottom_container)
        }
    }

    /**
     * The sticker is a static bitmap of tv_tag at its current laid-out size, so later edits or
     * color changes don't alter stickers already placed.
     */
    private fun createTextSticker() {
        val touchView = TouchView(this)
        val layoutParams = RelativeLayout.LayoutParams(
            tv_tag.width,
            tv_tag.height
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        touchView.layoutParams = layoutParams
        val bitmap = Bitmap.createBitmap(
            tv_tag.width,
            tv_tag.height,
            Bitmap.Config.ARGB_8888
        )
        tv_tag.draw(Canvas(bitmap))
        touchView.background = BitmapDrawable(resources, bitmap)
        touchView.setLimitsX(0, screenWidth)
        // The bottom 82 dp of the screen fall outside the vertical range, and dragging out of
        // range turns the delete hint red.
        touchView.setLimitsY(0, screenHeight - ScreenUtils.dp2px(this, 82))
        touchView.setOnLimitsListener(object : TouchView.OnLimitsListener {
            override fun onInnerLimits(x: Float, y: Float) {
                tv_hint_delete.setTextColor(Color.WHITE)
            }

            override fun onOutLimits(x: Float, y: Float) {
                tv_hint_delete.setTextColor(Color.RED)
            }
        })
        touchView.setOnTouchListener(object : TouchView.OnTouchListener {
            override fun onDown(touchView: TouchView, event: MotionEvent) {
                tv_hint_delete.visibility = View.VISIBLE
            }

            override fun onMove(touchView: TouchView, event: MotionEvent) {}
            override fun onUp(touchView: TouchView, event: MotionEvent) {
                tv_hint_delete.visibility = View.GONE
                // A sticker released outside the allowed area is deleted
                if (touchView.isOutLimits()) {
                    rl_sticker.removeView(touchView)
                }
            }
        })
        rl_sticker
            .addView(touchView)
        // Clearing both views readies the panel for the next sticker.
        et_content.setText("")
        tv_tag.text = ""
    }


    /**
     * Both slide helpers animate over 200 with the same flag, differing only in direction.
     */
    private fun slideDown(view: View) {
        ObjectAnimatorUtils.translationYOut(
            view,
            200,
            null,
            true,
            DirectionInY.TOP_TO_BOTTOM
        )
    }

    private fun slideUp(view: View) {
        ObjectAnimatorUtils.translationYIn(
            view,
            200,
            null,
            true,
            DirectionInY.BOTTOM_TO_TOP
        )
    }

    override fun getLayoutId() = R.layout.activity_fun_text

    /**
     * While the text panel is showing, back only closes it and hides the keyboard instead of
     * leaving the screen.
     */
    override fun handleBackPressed() {
        if (cl_edit_text.visibility != View.VISIBLE) {
            super.handleBackPressed()
        } else {
            slideDown(cl_edit_text)
            KeyboardUtils.hideKeyboard(et_content)
        }
    }

    private fun initEditPanel() {
        screenWidth = ScreenUtils.getScreenWidth(this)
        screenHeight = ScreenUtils.getScreenHeight(this)
        qib_add_text.setOnClickListener {
            slideUp(cl_edit_text)
            KeyboardUtils.showKeyboard(et_content, 300)
        }
        qtv_close_text.setOnClickListener {
            slideDown(cl_edit_text)
            KeyboardUtils.hideKeyboard(et_content)
        }
        qtv_finish_text.setOnClickListener {
            slideDown(cl_edit_text)
            KeyboardUtils.hideKeyboard(et_content)
            // Empty or whitespace-only input closes the panel without creating a sticker.
            if (et_content
                    .text.toString().trim().isNotEmpty()
            ) createTextSticker()
        }
        // Mirrors the typed text into tv_tag, the view that createTextSticker draws.
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_tag
                    .text = et_content
                    .text
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        et_content.typeface = Typeface.DEFAULT
        tv_tag.typeface = Typeface.DEFAULT
        val colorAdapter = ColorAdapter().apply {
            // Colors are applied to both views only when selectItem returns true.
            setOnItemClickListener { _, _, position ->
                if (selectItem(position)) {
                    tv_tag
                        .setTextColor(getItem(position))
                    et_content
                        .setTextColor(getItem(position))

                }
            }
        }
        recycler_text_color.apply {
            // The color grid has 8 columns.
            layoutManager = GridLayoutManager(this@TextActivity, 8)
            adapter = colorAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun initVideoView() {
        video_view.setOnPreparedListener {
            // Runs on every prepare, resuming from the saved position, which is 0 on the first
            // run.
            if (!video_view.isPlaying) {
                video_view
                    .seekTo(playbackPosition)
                video_view.start()
            }
            if (sizeInitialized) return@setOnPreparedListener
            videoWidth = it.videoWidth
            videoHeight = it.videoHeight
            // Fit the sticker layer to the video's aspect ratio inside the available area
            rl_sticker
                .layoutParams.apply {
                    // Example: a 1920x1080 video gives 1.777, and a 1080x1500 layer gives 0.72;
                    // the video is wider, so the width stays 1080 and the height becomes 1080 /
                    // 1.777 = 607.
                    val videoScale = videoWidth * 1.0f / videoHeight
                    val realViewScale =
                        rl_sticker.width * 1.0f / rl_sticker.height
                    if (videoScale > realViewScale) {
                        width =
                            rl_sticker.width
                        height =
                            (rl_sticker.width / videoScale).toInt()
                    } else {
                        height =
                            rl_sticker.height
                        width =
                            (videoScale * rl_sticker.height).toInt()
                    }
                    rl_sticker
                        .layoutParams = this
                }
            sizeInitialized = true
        }
        // The listener is registered before playback starts so that the first prepare is not
        // missed.
        initVideoView(video_view, videoPath)
        initEditPanel()
    }

    override fun saveVideo() {

        // Without any sticker there is nothing to overlay, so only a tip is shown.
        if (rl_sticker.childCount == 0) {
            showTip(topBar, "未添加文字，无需保存")
            return
        }
        if (video_view.isPlaying) {
            video_view.pause()
        }
        showLoading("正在保存...")
        thread {
            // The snapshot is taken on a worker thread at the layer's on-screen size.
            val bitmap = ImageUtils.snapshot(rl_sticker)
            // Scales the snapshot to the video's pixel size so the full-frame overlay lines up;
            // for example, a 1080x607 layer over a 1920x1080 video scales by about 1.78 on both
            // axes.
            val matrix = Matrix().apply {
                postScale(
                    videoWidth * 1.0f / bitmap.width,
                    videoHeight * 1.0f / bitmap.height
                )
            }
            val imagePath =
                ImageUtils.saveToAlbum(
                    this@TextActivity,
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true),
                    App.getContext().getImgPath()
                )
            // Each save writes a new file whose name comes from generateFileName.
            val output = "${App.getContext().getVideoPath()}/video_${FileUtils.generateFileName()}.mp4"
            // Overlay the rendered text layer onto the video
            val cmd =
                arrayOf("-i", videoPath, "-i", imagePath, "-filter_complex", "overlay", output)
            // The command is started from the UI thread and receives the source duration along
            // with a listener tied to the output path.
            runOnUiThread {
                EpEditor.execCmd(cmd, VideoUtils.getVideoDuration(videoPath), createSaveListener(output))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The position is recorded only while playing, so a pause during saving keeps the earlier
        // value.
        if (video_view.isPlaying) {
            playbackPosition =
                video_view.currentPosition
            video_view.pause()
        }
    }


    override fun onResume() {
        super.onResume()
        // Resumes from the last recorded position whenever the screen returns.
        if (!video_view.isPlaying) {
            video_view.seekTo(playbackPosition)
            video_view.start()
        }
    }
}
