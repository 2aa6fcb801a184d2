/** Stand-in for the video-effect library's filter list: each filter as an ffmpeg -vf expression. */
package com.marvhong.videoeffect;

public enum FilterType {
    NONE(null),
    GRAY("hue=s=0"),
    SEPIA("colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131"),
    INVERT("negate"),
    VIGNETTE("vignette"),
    WARM("colorbalance=rs=.3:gs=0:bs=-.3"),
    COOL("colorbalance=rs=-.3:bs=.3"),
    SHARPEN("unsharp=5:5:1.5");

    public final String videoFilter;

    FilterType(String videoFilter) {
        this.videoFilter = videoFilter;
    }
}
