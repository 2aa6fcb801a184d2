/*
 * Plays one video whose title and source string arrive as intent extras, with banner ads loaded
 * through the AdBaseActivity parent. init sets up the player with the native player type and a
 * controller, starts playback, then loads the banner. Back first leaves fullscreen, and the shared
 * player manager releases the player when the activity is destroyed.
 */
package com.video.editing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.shn.fke.ui.R;
import com.video.editing.ad.AdBaseActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class SimplePlayer extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");

        topBar.setTitle(title);
        // The back icon is added as the right-hand button and closes the screen.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);

        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // rawId is passed as the source, with no headers.
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();

        // Both banner containers are passed to loadBanner once playback has started.
        loadBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base destroy logic runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void handleBackPressed() {
        // In fullscreen, back only leaves fullscreen. Otherwise the base handling runs.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.handleBackPressed();
    }

    public static void start(Context context, String title, String rawId) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", rawId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void init() {
        initPlayer();

    }
}
