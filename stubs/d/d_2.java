/** Stand-in for the video library's video to edit: its file, clip and crop as ffmpeg options. */
package d;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class d_2 {
    final String path;
    List<String> clip = Collections.emptyList();
    List<String> crop = Collections.emptyList();

    public d_2(String path) {
        this.path = path;
    }

    /** Keeps lengthSeconds seconds from startSeconds on. */
    public void a(int startSeconds, int lengthSeconds) {
        clip = Arrays.asList("-ss", String.valueOf(startSeconds), "-t", String.valueOf(lengthSeconds));
    }

    /** Crops to the rectangle, in video pixels; the sizes are made even, as the encoder needs. */
    public void b(float width, float height, float x, float y) {
        crop = Arrays.asList("-vf", "crop=" + ((int) width & ~1) + ":" + ((int) height & ~1) + ":" + (int) x + ":" + (int) y);
    }
}
