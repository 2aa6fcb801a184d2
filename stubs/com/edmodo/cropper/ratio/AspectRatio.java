/** Stand-in for the cropper's aspect ratio: x:y, or free when x is 0. */
package com.edmodo.cropper.i;

public class a {
    private final int x;
    private final int y;

    public a(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Is the ratio fixed? */
    public boolean e() {
        return x > 0;
    }

    public int a() {
        return x;
    }

    public int b() {
        return y;
    }

    @Override
    public String toString() {
        return e() ? x + ":" + y : "自由";
    }
}
