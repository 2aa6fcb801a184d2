/** Stand-in for the video player library's controller: title, play/pause and full screen. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    NiceVideoPlayer player;
    private final TextView title = label("", Gravity.TOP | Gravity.START);
    private final TextView playPause = label("播放", Gravity.BOTTOM | Gravity.START);

    public TxVideoPlayerController(Context context) {
        super(context);
        playPause.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            update();
        });
        // The full-screen label in this stub only ever enters full screen, while the library's
        // controller exits full screen when its button is pressed during full screen.
        label("全屏", Gravity.BOTTOM | Gravity.END).setOnClickListener(v -> player.enterFullScreen());
    }

    private TextView label(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 24, 32, 24);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void update() {
        playPause.setText(player != null && player.isPlaying() ? "暂停" : "播放");
    }
}
