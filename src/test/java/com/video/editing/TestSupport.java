package com.video.editing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import rxhttp.wrapper.param.RxHttp;

/** Helpers of the tests: screens, taps, waits, a config server, test videos and ffprobe. */
final class TestSupport {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs what the UI thread has due, and 300 ms of its clock. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Idles until done holds; for work on other threads (HTTP, ffmpeg). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** The list with that id, laid out so that its first items have views. */
    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        return list;
    }

    /** Taps the view under root that shows text. */
    static boolean click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The texts that root shows, a line each. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView) {
            out.append(((TextView) root).getText()).append('\n');
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    static String dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** A config server on this machine that the app's HTTP calls go to; it notes each request. */
    static HttpServer server(int status, String answer, List<String> requests) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI() + "?" + new String(exchange.getRequestBody().readAllBytes()));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RxHttp.setDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    static void ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
    }

    /** A 2 s, 320x240 video made by one of ffmpeg's sources, e.g. "testsrc", with a tone when asked. */
    static File video(File dir, String source, boolean sound) throws Exception {
        File file = new File(dir, source.replaceAll("\\W", "") + sound + ".mp4");
        String picture = source + (source.contains("=") ? ":" : "=") + "size=320x240:rate=25:duration=2";
        if (sound) {
            ffmpeg("-f", "lavfi", "-i", picture, "-f", "lavfi", "-i", "sine=duration=2", "-pix_fmt", "yuv420p", file.getPath());
        } else {
            ffmpeg("-f", "lavfi", "-i", picture, "-pix_fmt", "yuv420p", file.getPath());
        }
        return file;
    }

    /** What ffprobe tells of input for these entries, e.g. "stream=width,height". */
    static String probe(String input, String entries, String... more) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0"));
        args.addAll(Arrays.asList(more));
        args.add(input);
        Process process = new ProcessBuilder(args).start();
        return new String(process.getInputStream().readAllBytes()).trim();
    }

    /** The highest colour saturation in the first frame. */
    static int saturation(File file) throws Exception {
        return Integer.parseInt(probe("movie=" + file.getPath() + ",signalstats", "frame_tags=lavfi.signalstats.SATMAX",
                "-f", "lavfi", "-read_intervals", "%+#1").split("\\s")[0]);
    }

    static double seconds(File file) throws Exception {
        return Double.parseDouble(probe(file.getPath(), "format=duration"));
    }

    /** The videos the app saved. */
    static File[] saved() {
        return new File(App.getContext().getVideoPath()).listFiles();
    }
}
