/** Stand-in for the video-effect library's filter factory. */
package com.marvhong.videoeffect.k;

import com.marvhong.videoeffect.FilterType;
import com.marvhong.videoeffect.GlFilter;

public class a {

    public static GlFilter c(FilterType type) {
        return new GlFilter(type.videoFilter);
    }
}
