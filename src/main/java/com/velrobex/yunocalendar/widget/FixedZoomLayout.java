package com.velrobex.yunocalendar.widget;

import android.view.MotionEvent;

import com.otaliastudios.zoom.ZoomLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * This ZoomLayout passes touches through to its children and keeps layout going when the parent's
 * measuring fails.
 */
public final class FixedZoomLayout extends ZoomLayout {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        Intrinsics.checkNotNullParameter(ev, "ev");

        // Let the zoom layout see the event, but never intercept it
        super.onInterceptTouchEvent(ev);
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Only RuntimeException is caught; errors propagate.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (RuntimeException e) {
            // Fall back to the requested sizes when measuring fails
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    protected FixedZoomLayout() {
        super(null, null);
    }
}
