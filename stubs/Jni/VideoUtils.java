/** Stand-in for the video library's media info: asks Debian's ffprobe for the duration. */
package Jni;

import VideoHandle.FFmpeg;

public class VideoUtils {

    /** The duration in ms, 0 when unknown. */
    public static long getVideoDuration(String path) {
        try {
            return Math.round(Double.parseDouble(FFmpeg.probe("-show_entries", "format=duration", "-of", "csv=p=0", path)) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
