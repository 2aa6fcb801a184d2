/** Stand-in for the video-effect library's sticker view: the user drags it; limits tell where it may stay. */
package com.marvhong.videoeffect.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class TouchView extends View {

    public interface OnLimitsListener {
        void onInnerLimits(float x, float y);

        void onOutLimits(float x, float y);
    }

    public interface OnTouchListener {
        void onDown(TouchView v, MotionEvent e);

        void onMove(TouchView v, MotionEvent e);

        void onUp(TouchView v, MotionEvent e);
    }

    private int minX = Integer.MIN_VALUE;
    private int maxX = Integer.MAX_VALUE;
    private int minY = Integer.MIN_VALUE;
    private int maxY = Integer.MAX_VALUE;
    private float lastX;
    private float lastY;
    private boolean outLimits;
    private OnLimitsListener limitsListener;
    private OnTouchListener touchListener;

    public TouchView(Context context) {
        super(context);
    }

    /** The allowed area, in screen pixels. */
    public void setLimitsX(int min, int max) {
        minX = min;
        maxX = max;
    }

    public void setLimitsY(int min, int max) {
        minY = min;
        maxY = max;
    }

    public void setOnLimitsListener(OnLimitsListener l) {
        limitsListener = l;
    }

    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }

    /** Is the finger outside the allowed area? */
    public boolean isOutLimits() {
        return outLimits;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                touchListener.onDown(this, event);
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + x - lastX);
                setTranslationY(getTranslationY() + y - lastY);
                boolean out = x < minX || x > maxX || y < minY || y > maxY;
                if (out != outLimits) {
                    outLimits = out;
                    if (out) {
                        limitsListener.onOutLimits(x, y);
                    } else {
                        limitsListener.onInnerLimits(x, y);
                    }
                }
                touchListener.onMove(this, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchListener.onUp(this, event);
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
