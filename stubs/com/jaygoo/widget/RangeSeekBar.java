/** Stand-in for the range seek bar library: a plain drawn bar with one thumb (single) or two (range). */
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.shn.fke.ui.R;

/**
 * Values run from min to max; with N > 1 steps they snap to N evenly spaced stops.
 */
public class RangeSeekBar extends View {
    private final SeekBar left = new SeekBar(this);
    private final SeekBar right = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pad = 12 * getResources().getDisplayMetrics().density;
    private final boolean single;
    private final int steps;
    private float min;
    private float max;
    private float minInterval;
    private OnRangeChangedListener listener;
    private SeekBar touching;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        single = ta.getInt(R.styleable.RangeSeekBar_rsb_mode, 2) == 1;
        min = ta.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
        max = ta.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
        steps = ta.getInt(R.styleable.RangeSeekBar_rsb_steps, 0);
        ta.recycle();
        left.value = min;
        right.value = max;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(pad);
        paint.setStrokeWidth(pad / 4);
    }

    /** Sets the range and the least gap between the two thumbs. */
    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        // A max below min is raised to min here, while the library's setRange throws
        // IllegalArgumentException when max is not above min, and also when minInterval is
        // negative or not smaller than max minus min; this stub takes those values without a
        // check.
        this.max = Math.max(min, max);
        this.minInterval = minInterval;
        set(left.value, right.value);
    }

    public void setProgress(float left, float right) {
        set(left, right);
        changed(false);
    }

    public void setProgress(float value) {
        set(value, right.value);
        changed(false);
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public SeekBar getRightSeekBar() {
        return right;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private void set(float l, float r) {
        r = snap(r);
        left.value = snap(single ? l : Math.min(l, r - minInterval));
        right.value = Math.max(r, left.value);
        invalidate();
    }

    private float snap(float v) {
        v = Math.max(min, Math.min(max, v));
        if (steps > 1) {
            float step = (max - min) / (steps - 1);
            v = min + Math.round((v - min) / step) * step;
        }
        return v;
    }

    private void changed(boolean fromUser) {
        if (listener != null) {
            listener.onRangeChanged(this, left.value, right.value, fromUser);
        }
    }

    private float x(float value) {
        return pad + (getWidth() - 2 * pad) * (max > min ? (value - min) / (max - min) : 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = min + (event.getX() - pad) / (getWidth() - 2 * pad) * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = single || Math.abs(event.getX() - x(left.value)) <= Math.abs(event.getX() - x(right.value))
                        ? left : right;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                // the touch point moves the thumb at once
            case MotionEvent.ACTION_MOVE:
                set(touching == left ? value : left.value, touching == left ? right.value : value);
                changed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - pad;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(x(min), y, x(max), y, paint);
        paint.setColor(0xFF2F80ED);
        canvas.drawLine(x(single ? min : left.value), y, x(single ? left.value : right.value), y, paint);
        for (SeekBar bar : single ? new SeekBar[]{left} : new SeekBar[]{left, right}) {
            canvas.drawCircle(x(bar.value), y, pad / 2, paint);
            if (bar.text != null) {
                canvas.drawText(bar.text, x(bar.value), y - pad, paint);
            }
        }
    }
}
