/** Stand-in for the video library's process layer: runs Debian's ffmpeg and ffprobe. */
package VideoHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpeg {

    /** Runs ffmpeg to its end; true when it wrote a non-empty output (the last argument). */
    public static boolean run(List<String> args) {
        try {
            return finish(start(args), args.get(args.size() - 1));
        } catch (IOException e) {
            return false;
        }
    }

    /** Starts ffmpeg; finish() passes its messages on to this program's error output. */
    public static Process start(List<String> args) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-hide_banner", "-loglevel", "error"));
        command.addAll(args);
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    /** Waits for ffmpeg; true when it ended well and wrote a non-empty output. */
    public static boolean finish(Process process, String output) {
        try {
            System.err.print(new String(process.getInputStream().readAllBytes()));
            return process.waitFor() == 0 && new File(output).length() > 0;
        } catch (IOException | InterruptedException e) {
            process.destroy();
            return false;
        }
    }

    /** What ffprobe prints for these arguments, or "" when it fails. */
    public static String probe(String... args) {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        command.addAll(Arrays.asList(args));
        try {
            Process process = new ProcessBuilder(command).start();
            String out = new String(process.getInputStream().readAllBytes()).trim();
            return process.waitFor() == 0 ? out : "";
        } catch (IOException | InterruptedException e) {
            return "";
        }
    }
}
