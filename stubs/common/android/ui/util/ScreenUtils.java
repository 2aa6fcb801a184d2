/** Stand-in for the UI helper library's screen helpers: dp conversion and screen size. */
package common.android.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(Context c, int dp) {
        return Math.round(dp * metrics(c).density);
    }

    public static int getScreenWidth(Context c) {
        return metrics(c).widthPixels;
    }

    public static int getScreenHeight(Context c) {
        return metrics(c).heightPixels;
    }

    private static DisplayMetrics metrics(Context c) {
        return c.getResources().getDisplayMetrics();
    }
}
