/*
 * Hosts the home screen: three RecyclerViews fed by VideoAdapter (local videos), ToolAdapter and
 * SearchAdapter, plus a search box and a storage-permission button. Local videos load through
 * MediaLoader once either storage permission is held, checked in initViews, onResume, the button
 * handler and the PermissionSucEvent subscriber. Tap handlers share actionType and
 * selectedPosition with onAdClosed, which either plays the video or opens the media picker. The
 * picker's request code comes from the tapped item and is routed by PickResultHandler, whose
 * launcher must be registered in onAttach before any launch.
 */
package com.video.editing.fragment

import android.Manifest
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.MediaItem
import com.quexin.pickmedialib.MediaLoader
import com.quexin.pickmedialib.PickConfig
import com.quexin.pickmedialib.PickMediaContract
import com.shn.fke.ui.R
import com.video.editing.ViewIds
import com.video.editing.activity.SimplePlayer
import com.video.editing.ad.AdFragment
import com.video.editing.adapter.SearchAdapter
import com.video.editing.adapter.ToolAdapter
import com.video.editing.adapter.VideoAdapter
import com.video.editing.decoration.GridSpacingItemDecoration
import com.video.editing.d.PermissionHelper
import com.video.editing.d.SharedPrefs
import com.video.editing.entity.PermissionSucEvent
import com.video.editing.entity.Spmodel
import com.hjq.permissions.XXPermissions
import common.android.ui.util.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home screen with three lists. A tap on any list records what to do and where, then calls
 * showAd(). onAdClosed() later carries it out.
 */
class HomeFrament : AdFragment() {
    /**
     * Created in initViews; loadLocalVideos dereferences it with !!.
     */
    private var videoAdapter: VideoAdapter? = null
    private var toolAdapter: ToolAdapter? = null
    private var searchAdapter: SearchAdapter? = null

    private var pickLauncher: ActivityResultLauncher<PickConfig>? = null
    /**
     * Pending action for onAdClosed: 1 plays a local video, 2 and 3 open the picker for a search
     * or tool item; -1 means nothing is pending and matches no branch.
     */
    private var actionType = -1
    /**
     * Adapter position of the tapped item, read back in onAdClosed; it is never reset, so only
     * actionType decides whether it is used.
     */
    private var selectedPosition = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_ui
    }

    override fun initViews() {
        val topbar = requireView().findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topbar.setTitle("首页")

        // rv1 scrolls horizontally and holds search results, rv2 is a two-column grid of tools,
        // rv3 a three-column grid of local videos, as the adapter assignments below show.
        val tjsp = requireView().findViewById<RecyclerView>(ViewIds.rv1)
        tjsp.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        val hotsp = requireView().findViewById<RecyclerView>(ViewIds.rv2)
        hotsp.layoutManager = GridLayoutManager(mActivity, 2)
        hotsp.addItemDecoration(GridSpacingItemDecoration(2, ScreenUtils.dp2px(mContext, 19), ScreenUtils.dp2px(mContext, 25)))
        val wdsp = requireView().findViewById<RecyclerView>(ViewIds.rv3)
        wdsp.layoutManager = GridLayoutManager(mActivity, 3)
        wdsp.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dp2px(mContext, 20), ScreenUtils.dp2px(mContext, 23)))

        videoAdapter = VideoAdapter()
        wdsp.adapter = videoAdapter
        toolAdapter = ToolAdapter()
        hotsp.adapter = toolAdapter
        searchAdapter = SearchAdapter()
        tjsp.adapter = searchAdapter

        // A stored "ps" of 0, also the default when absent, leaves the button clickable with a
        // prompt to fetch local videos; any other value loads videos at once, but only if a
        // storage permission is already held.
        val permissionSp = SharedPrefs(requireContext(), "permission")
        val psVersion = permissionSp.getInt("ps", 0)
        if (psVersion == 0) {
            val wdspbtn = requireView().findViewById<TextView>(ViewIds.wdsp)
            wdspbtn.text = "点击获取本地视频"
            wdspbtn.isClickable = true
        } else {
            // Either MANAGE_EXTERNAL_STORAGE or WRITE_EXTERNAL_STORAGE is enough; the same check
            // repeats in onResume and permissionReqSuc.
            if (XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE) || XXPermissions.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                loadLocalVideos() //加载数据
                val wdspbtn = requireView().findViewById<TextView>(ViewIds.wdsp)
                wdspbtn.text = "我的视频"
                wdspbtn.isClickable = false
            }
        }

        // Without either permission a dialog offers cancel or a request for
        // MANAGE_EXTERNAL_STORAGE; with one, it reloads and makes the button non-clickable the
        // same way as the other paths.
        requireView().findViewById<View>(ViewIds.wdsp).setOnClickListener {
            if (!XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE) && !XXPermissions.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val builder = QMUIDialog.MessageDialogBuilder(activity)
                builder.setTitle("提示：")
                builder.setMessage("未授予储存权限，无法获取本地资源")
                builder.addAction("取消", DismissListener)
                // The dialog is dismissed right after the request starts; onGranted runs later
                // from PermissionHelper and does the load itself.
                builder.addAction("去授权") { dialog, index ->
                    //申请权限
                    PermissionHelper.request(this@HomeFrament, object : PermissionHelper.PermissionGrantCallback {
                        override fun onGranted() {
                            loadLocalVideos() //刷新本地Video
                            val wdspbtn2 = requireView().findViewById<TextView>(ViewIds.wdsp)
                            wdspbtn2.text = "我的视频"
                            wdspbtn2.isClickable = false
                        }
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    dialog.dismiss()
                }
                builder.show()
            } else {
                //刷新本地Video
                loadLocalVideos()
                val wdspbtn2 = requireView().findViewById<TextView>(ViewIds.wdsp)
                wdspbtn2.text = "我的视频"
                wdspbtn2.isClickable = false
            }
        }

        //我的视频点击
        videoAdapter?.setOnItemClickListener { _, _, position ->
            actionType = 1
            // The three tap handlers differ only in actionType; the position is kept so onAdClosed
            // can look the item up after the ad.
            selectedPosition = position
            showAd()
            // Posting PermissionSucEvent reaches this fragment's own permissionReqSuc while it is
            // started, which reloads local videos if a storage permission is held.
            EventBus.getDefault().post(PermissionSucEvent())
        }
        searchAdapter?.setOnItemClickListener { _, _, position ->
            actionType = 2
            selectedPosition = position
            showAd()
            EventBus.getDefault().post(PermissionSucEvent())
        }
        toolAdapter?.setOnItemClickListener { _, _, position ->
            actionType = 3
            selectedPosition = position
            showAd()
            EventBus.getDefault().post(PermissionSucEvent())
        }

        //搜索
        requireView().findViewById<EditText>(ViewIds.edinput).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Runs only for IME_ACTION_SEARCH; returning true consumes that action, while
                // false lets other editor actions get their default handling.
                val serachs = requireView().findViewById<EditText>(ViewIds.edinput)
                val text: String = serachs.text.toString()
                if (text.trim().isNotEmpty()) {
                    // A trimmed query, e.g. "  cut " becoming "cut", replaces the list with
                    // Spmodel.getgnlb(query) and enables the empty layout; a blank query restores
                    // the no-argument list and shows a toast.
                    searchAdapter?.setList(Spmodel.getgnlb(text.trim()))
                    searchAdapter?.setEmptyView(R.layout.empty)
                    searchAdapter?.setUseEmpty(true)
                } else {
                    searchAdapter?.setList(Spmodel.getgnlb())
                    Toast.makeText(requireActivity(), "没有输入搜索内容", Toast.LENGTH_SHORT).show()
                }
                true
            } else false
        }
    }

    override fun onAdClosed() {
        // Posting to rv1 defers the action to the main thread's queue, after the ad's close
        // handling has returned.
        requireView().findViewById<View>(ViewIds.rv1).post {
            when (actionType) {
                1 -> { //我的视频
                    // Name and path are both read through getItemOrNull, so either may be null.
                    SimplePlayer.start(mActivity, videoAdapter?.getItemOrNull(selectedPosition)?.name, videoAdapter?.getItemOrNull(selectedPosition)?.path)
                }
                2 -> {
                    // Nothing launches if pickLauncher is null, which it is before onAttach.
                    pickLauncher?.run {
                        val config2 = PickConfig()
                        config2.selectVideo()
                        // The tapped item's falg becomes the picker's request code, which
                        // PickResultHandler maps to an editing screen; with no item it falls back
                        // to 1.
                        config2.setRequestCode(searchAdapter?.getItemOrNull(selectedPosition)?.falg ?: 1)
                        launch(config2)
                    }
                }
                3 -> {
                    pickLauncher?.run {
                        val config3 = PickConfig()
                        config3.selectVideo()
                        config3.setRequestCode(toolAdapter?.getItemOrNull(selectedPosition)?.falg ?: 1)
                        launch(config3)
                    }
                }
            }
            // Clearing it means a later onAdClosed without a new tap runs no branch.
            actionType = -1
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here, before the fragment is created, meets the Activity Result rule that
        // launchers be registered before STARTED; the handler keeps this attach context for
        // starting activities.
        pickLauncher = registerForActivityResult(PickMediaContract(), PickResultHandler(context))
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so permissionReqSuc receives events only between
        // start and stop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Re-checking on every resume picks up a permission granted elsewhere, such as in system
        // settings, and reloads the list.
        if (XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE) || XXPermissions.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            loadLocalVideos() //加载数据
            val wdspbtn3 = requireView().findViewById<TextView>(ViewIds.wdsp)
            wdspbtn3.text = "我的视频"
            wdspbtn3.isClickable = false
        }
    }

    /**
     * 加载本地视频数据
     */
    private fun loadLocalVideos() {
        // MediaLoader delivers the list through the callback; setList replaces the adapter content
        // each time, so repeated loads do not stack items.
        MediaLoader.loadVideos(mActivity, object : MediaLoader.LoadCallback {
            override fun onLoaded(list: ArrayList<MediaItem?>) {
                videoAdapter!!.setList(list)
            }
        })
    }

    /**
     * Delivered on the main thread, so the view updates below are allowed; it fires for the events
     * posted by the tap handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun permissionReqSuc(e: PermissionSucEvent?) {
        if (XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE) || XXPermissions.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            loadLocalVideos() //加载数据
            val wdspbtn4 = requireView().findViewById<TextView>(ViewIds.wdsp)
            wdspbtn4.text = "我的视频"
            wdspbtn4.isClickable = false
        }
    }
}
