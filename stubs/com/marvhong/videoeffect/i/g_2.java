/** Stand-in for the video-effect library's exporter: writes the video with its filter through ffmpeg. */
package com.marvhong.videoeffect.i;

import com.marvhong.videoeffect.a;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import VideoHandle.FFmpeg;

public class g_2 {

    /** Told on the worker thread: progress, done, failed. */
    public interface b {
        void a(double progress);

        void b();

        void c(Exception e);
    }

    private final a effect;
    private b listener;
    private volatile Process process;
    private volatile boolean cancelled;

    public g_2(a effect) {
        this.effect = effect;
    }

    public g_2 h(b listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the export on a worker thread. */
    public void i() {
        new Thread(() -> {
            List<String> args = new ArrayList<>(Arrays.asList("-i", effect.a));
            String filter = effect.d == null ? null : effect.d.getVideoFilter();
            if (filter != null) {
                args.add("-vf");
                args.add(filter);
            }
            args.add(effect.b_3);
            try {
                process = FFmpeg.start(args);
                boolean ok = FFmpeg.finish(process, effect.b_3);
                if (cancelled) {
                    return;
                }
                if (ok) {
                    listener.a(1);
                    listener.b();
                } else {
                    listener.c(new IOException("ffmpeg could not write " + effect.b_3));
                }
            } catch (IOException e) {
                listener.c(e);
            }
        }).start();
    }

    /** Stops a running export; the listener hears nothing more. */
    public void f() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }
}
