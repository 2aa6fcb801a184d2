/** Stand-in for the range seek bar library's thumb: its value and the text drawn above it. */
package com.jaygoo.widget;

public class SeekBar {
    private final RangeSeekBar owner;
    float value;
    String text;

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    public void setIndicatorText(String indicatorText) {
        text = indicatorText;
        owner.invalidate();
    }

    public float getProgress() {
        return value;
    }
}
