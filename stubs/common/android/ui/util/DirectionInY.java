/** Stand-in for the UI helper library's vertical slide direction. */
package common.android.ui.util;

public enum DirectionInY {
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP
}
