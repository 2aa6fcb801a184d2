/** Stand-in for the video-effect library's filter factory. */
package com.marvhong.videoeffect.helper;

import com.marvhong.videoeffect.FilterType;
import com.marvhong.videoeffect.GlFilter;

public class FilterFactory {

    public static GlFilter createFilter(FilterType type) {
        return new GlFilter(type.videoFilter);
    }
}
