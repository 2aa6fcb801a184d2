/** Stand-in for the video-effect library's filter: here the ffmpeg -vf expression it applies. */
package com.marvhong.videoeffect;

public class GlFilter {
    private final String videoFilter;

    public GlFilter(String videoFilter) {
        this.videoFilter = videoFilter;
    }

    /** null for no filter. */
    public String getVideoFilter() {
        return videoFilter;
    }
}
