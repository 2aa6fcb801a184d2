/**
 * Stand-in for the video-effect library's GL preview: a plain TextureView that shows the video
 * unfiltered (no renderer here); the chosen filter is applied when the video is saved.
 */
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

public class GlVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface SurfaceCallback {
        void onSurface(SurfaceTexture texture);
    }

    private SurfaceCallback callback;

    public GlVideoView(Context context) {
        this(context, null);
    }

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** Tells cb the surface once it is there; at once if it already is. */
    public void setSurfaceCallback(SurfaceCallback cb) {
        callback = cb;
        if (isAvailable()) {
            cb.onSurface(getSurfaceTexture());
        }
    }

    /** The preview stays unfiltered here. */
    public void setFilter(GlFilter filter) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (callback != null) {
            callback.onSurface(texture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
