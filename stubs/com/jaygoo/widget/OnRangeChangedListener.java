/** Stand-in for the range seek bar library's listener: a touch starts, ends, or the values change. */
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onStartTrackingTouch(RangeSeekBar view, boolean isFromUser);

    void onStopTrackingTouch(RangeSeekBar view, boolean isFromUser);

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
}
