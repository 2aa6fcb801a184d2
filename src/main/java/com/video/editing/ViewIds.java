/*
 * Gathers the layout view ids that the screens look up into one class of int constants. Each
 * constant is a copy of the R.id field with the same name, so a change to an id in a layout is
 * picked up here without edits.
 */
package com.video.editing;

import com.shn.fke.ui.R;

/**
 * The view ids that the screens look up, by the same names as in R.id.
 */
public final class ViewIds {
    /**
     * ShiPinActivity passes this container and bannerView2 to showBanner() as the top and bottom
     * banner slots.
     */
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int crop_view = R.id.crop_view;
    public static final int edinput = R.id.edinput;
    public static final int operation_primary = R.id.operation_primary;
    public static final int operation_secondary = R.id.operation_secondary;
    public static final int pickAudios = R.id.pickAudios;
    public static final int pickImage = R.id.pickImage;
    public static final int pickImages = R.id.pickImages;
    public static final int pickVideos = R.id.pickVideos;
    public static final int range_seek_bar = R.id.range_seek_bar;
    public static final int recycler_crop = R.id.recycler_crop;
    public static final int recycler_filter = R.id.recycler_filter;
    public static final int rv1 = R.id.rv1;
    public static final int rv2 = R.id.rv2;
    public static final int rv3 = R.id.rv3;
    public static final int sb_pixel = R.id.sb_pixel;
    public static final int sb_range_time = R.id.sb_range_time;
    /**
     * topBar, top_bar and topbar are three different ids. A screen must use the one that matches
     * its own layout, or findViewById returns null.
     */
    public static final int topBar = R.id.topBar;
    public static final int top_bar = R.id.top_bar;
    public static final int topbar = R.id.topbar;
    public static final int tv_pixel = R.id.tv_pixel;
    public static final int tv_video_cutter_time = R.id.tv_video_cutter_time;
    /**
     * The player that ShiPinActivity starts on the input video and pauses before saving.
     */
    public static final int video_view = R.id.video_view;
    public static final int wdsp = R.id.wdsp;
}
