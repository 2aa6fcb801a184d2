package com.video.editing.ad;

import android.content.Context;

import common.android.ui.util.ScreenUtils;

/**
 * Sizes of an ad slot: the image size in px, the express size in dp.
 */
public class AdUtils {
    public static int getImageWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getImageHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static float getExpressWidth(Context context) {
        return getImageWidth(context) / context.getResources().getDisplayMetrics().density;
    }

    public static float getExpressHeight(Context context, int heightPx) {
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}
