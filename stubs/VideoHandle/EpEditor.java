/** Stand-in for the video library's command runner: hands the work to Debian's ffmpeg. */
package VideoHandle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Each call returns at once; ffmpeg runs on a worker thread and the listener is told on the UI thread.
 */
public class EpEditor {

    public interface OnEditorListener {
        void onSuccess();

        void onFailure();
    }

    /** What a speed change applies to. */
    public enum PTS {
        ALL
    }

    /** Where the output goes. */
    public static class OutputOption {
        final String path;

        public OutputOption(String path) {
            this.path = path;
        }
    }

    /** Changes the speed: timestamps times setpts (2 doubles the length), the sound's tempo 1 / setpts. */
    public static void changePTS(String in, String out, float setpts, PTS type, OnEditorListener l) {
        run(l, () -> {
            List<String> args = new ArrayList<>(Arrays.asList("-i", in, "-filter:v", "setpts=" + setpts + "*PTS"));
            if (FFmpeg.probe("-select_streams", "a", "-show_entries", "stream=index", "-of", "csv=p=0", in).isEmpty()) {
                args.add("-an");
            } else {
                args.add("-filter:a");
                args.add(atempo(1 / setpts));
            }
            args.add(out);
            return args;
        });
    }

    /** ffmpeg's atempo takes 0.5 at the least, so slower tempos are a chain of them. */
    private static String atempo(float tempo) {
        StringBuilder chain = new StringBuilder();
        for (; tempo < 0.5f; tempo *= 2) {
            chain.append("atempo=0.5,");
        }
        return chain.append("atempo=").append(tempo).toString();
    }

    /** Writes the video with its clip and crop. */
    public static void exec(EpVideo video, OutputOption out, OnEditorListener l) {
        run(l, () -> {
            List<String> args = new ArrayList<>(video.clip);
            args.addAll(Arrays.asList("-i", video.path));
            args.addAll(video.crop);
            args.add(out.path);
            return args;
        });
    }

    /** Runs ffmpeg with these arguments, given without the program's name; the output is the last one. */
    public static void execCmd(String[] cmd, long durationMs, OnEditorListener l) {
        run(l, () -> Arrays.asList(cmd));
    }

    private static void run(OnEditorListener l, Supplier<List<String>> args) {
        Handler ui = new Handler(Looper.getMainLooper());
        new Thread(() -> ui.post(FFmpeg.run(args.get()) ? l::onSuccess : l::onFailure)).start();
    }
}
