/** Stand-in for the video library's video to edit: its file, clip and crop as ffmpeg options. */
package VideoHandle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EpVideo {
    final String path;
    List<String> clip = Collections.emptyList();
    List<String> crop = Collections.emptyList();

    public EpVideo(String path) {
        this.path = path;
    }

    /** Keeps lengthSeconds seconds from startSeconds on. */
    public void clip(int startSeconds, int lengthSeconds) {
        clip = Arrays.asList("-ss", String.valueOf(startSeconds), "-t", String.valueOf(lengthSeconds));
    }

    /** Crops to the rectangle, in video pixels; the sizes are made even, as the encoder needs. */
    public void crop(float width, float height, float x, float y) {
        crop = Arrays.asList("-vf", "crop=" + ((int) width & ~1) + ":" + ((int) height & ~1) + ":" + (int) x + ":" + (int) y);
    }
}
