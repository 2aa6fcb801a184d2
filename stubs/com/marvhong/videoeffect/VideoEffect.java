/** Stand-in for the video-effect library's job: input, output, filter and video size. */
package com.marvhong.videoeffect;

public class VideoEffect {
    public String srcPath;
    public String destPath;
    public GlFilter filter;
    public Resolution outputResolution;
}
