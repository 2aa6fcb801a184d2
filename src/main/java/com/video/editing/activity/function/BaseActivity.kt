/*
 * Shared base for the video editing screens, built on the activity that can show banners.
 * Subclasses read the input path from the "videoPath" extra and, in initView(), set up the top bar
 * (its save button calls their saveVideo()), start the player and show banners.
 * createSaveListener() ties an editor run to its outcome. On success it hides the loading dialog,
 * passes the output to MediaLoader.scanFile, toasts and closes the screen. On failure it deletes
 * the output file and shows an error tip.
 */
package com.video.editing.activity.function

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.VideoView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.quexin.pickmedialib.FileUtils
import com.quexin.pickmedialib.MediaLoader
import com.shn.fke.ui.R
import com.video.editing.ad.AdBaseActivity
import com.video.editing.base.BaseActivity as Base
import VideoHandle.EpEditor

/**
 * Base of the editors: the input video ("videoPath"), a top bar with a save button, the
 * player, banners, and what happens when a save ends.
 */
abstract class BaseActivity : AdBaseActivity() {
    /**
     * Read from the intent again on each access. A missing extra becomes an empty string, which
     * checkVideoPath() treats as having no input.
     */
    protected val videoPath: String
        get() = intent.getStringExtra("videoPath").orEmpty()

    /**
     * The base onCreate calls init() after setting the layout, so initView() runs with the views
     * already in place.
     */
    override fun init() = initView()

    protected abstract fun initView()

    protected abstract fun saveVideo()

    /**
     * Toasts and closes the screen when there is no input video.
     */
    protected fun checkVideoPath(): Boolean {
        if (videoPath.isEmpty()) {
            Toast.makeText(this, "视频路径为空", Toast.LENGTH_SHORT).show()
            finish()
            return false
        }
        return true
    }

    protected fun setupTopBar(topBar: QMUITopBarLayout, title: String) {
        topBar.setTitle(title)
        // Back goes through handleBackPressed(), the same path as the hardware back key in the
        // base activity.
        topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener { saveVideo() }
    }

    protected fun initVideoView(videoView: VideoView, path: String) {
        videoView.setVideoPath(path)
        videoView.start()
    }

    protected fun showBanner(top: ViewGroup, bottom: ViewGroup) = loadBanner(top, bottom)

    /**
     * path must be the same output file given to the editor command, since both branches act on
     * that file.
     */
    protected fun createSaveListener(path: String) = object : EpEditor.OnEditorListener {
        override fun onSuccess() {
            hideLoading()
            MediaLoader.scanFile(context, path)
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        }

        override fun onFailure() {
            hideLoading()
            // The output of a failed run is deleted, so no half-written video stays in the video
            // folder.
            FileUtils.deleteFile(path)
            showErrorTip(window.decorView, "保存失败！视频可能被处理过")
        }
    }

    protected fun showTip(view: View, text: String) =
        Base.showTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, text)

    protected fun showErrorTip(view: View, text: String) =
        Base.showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, text)
}
