/*
 * Pairs a user-facing filter label with the videoeffect library's FilterType and builds the fixed
 * list of choices in display order. The first entry maps to FilterType.NONE, so list position 0
 * means leaving the video unfiltered and every later position applies a real effect.
 */
package com.video.editing.entity;

import com.marvhong.videoeffect.FilterType;

import java.util.ArrayList;
import java.util.List;

/**
 * A video filter the user can pick, by name.
 */
public class FilterModel {
    private final String name;
    private final FilterType type;

    public FilterModel(String name, FilterType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public FilterType getType() {
        return type;
    }

    /**
     * "无" (no filter) first, then each filter.
     */
    public static List<FilterModel> getVideoModel() {
        // Order matters to callers that pick by position; for example, position 1 is GRAY.
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("无", FilterType.NONE));
        list.add(new FilterModel("黑白", FilterType.GRAY));
        list.add(new FilterModel("怀旧", FilterType.SEPIA));
        list.add(new FilterModel("反色", FilterType.INVERT));
        list.add(new FilterModel("暗角", FilterType.VIGNETTE));
        list.add(new FilterModel("暖色", FilterType.WARM));
        list.add(new FilterModel("冷色", FilterType.COOL));
        list.add(new FilterModel("锐化", FilterType.SHARPEN));
        return list;
    }
}
