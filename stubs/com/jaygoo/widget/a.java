/** Stand-in for the range seek bar library's listener: a touch starts, ends, or the values change. */
package com.jaygoo.widget;

public interface a {
    void a(RangeSeekBar view, boolean isFromUser);

    void b(RangeSeekBar view, boolean isFromUser);

    void c(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
}
