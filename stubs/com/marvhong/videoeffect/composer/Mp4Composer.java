/** Stand-in for the video-effect library's exporter: writes the video with its filter through ffmpeg. */
package com.marvhong.videoeffect.composer;

import com.marvhong.videoeffect.VideoEffect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import VideoHandle.FFmpeg;

public class Mp4Composer {

    /** Told on the worker thread: progress, done, failed. */
    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onFailed(Exception e);
    }

    private final VideoEffect effect;
    private Listener listener;
    private volatile Process process;
    private volatile boolean cancelled;

    public Mp4Composer(VideoEffect effect) {
        this.effect = effect;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the export on a worker thread. */
    public void start() {
        new Thread(() -> {
            List<String> args = new ArrayList<>(Arrays.asList("-i", effect.srcPath));
            String filter = effect.filter == null ? null : effect.filter.getVideoFilter();
            if (filter != null) {
                args.add("-vf");
                args.add(filter);
            }
            args.add(effect.destPath);
            try {
                process = FFmpeg.start(args);
                boolean ok = FFmpeg.finish(process, effect.destPath);
                if (cancelled) {
                    return;
                }
                if (ok) {
                    // Progress is reported only once, as 1, after ffmpeg has finished, whereas the
                    // library's composer reports fractions while it writes the video.
                    listener.onProgress(1);
                    listener.onCompleted();
                } else {
                    listener.onFailed(new IOException("ffmpeg could not write " + effect.destPath));
                }
            } catch (IOException e) {
                listener.onFailed(e);
            }
        }).start();
    }

    /** Stops a running export; the listener hears nothing more. */
    public void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }
}
