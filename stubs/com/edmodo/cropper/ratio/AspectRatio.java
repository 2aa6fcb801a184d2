/** Stand-in for the cropper's aspect ratio: x:y, or free when x is 0. */
package com.edmodo.cropper.ratio;

public class AspectRatio {
    private final int x;
    private final int y;

    public AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Is the ratio fixed? */
    public boolean isFixed() {
        return x > 0;
    }

    public int getAspectRatioX() {
        return x;
    }

    public int getAspectRatioY() {
        return y;
    }

    @Override
    public String toString() {
        return isFixed() ? x + ":" + y : "自由";
    }
}
