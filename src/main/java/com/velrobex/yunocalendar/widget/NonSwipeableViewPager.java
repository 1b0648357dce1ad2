package com.velrobex.yunocalendar.widget;

import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages can still be changed from code; only touch input is ignored.
 */
public class NonSwipeableViewPager extends ViewPager {
    @Override
    public boolean onInterceptTouchEvent( MotionEvent event) {
        // Never allow swiping to switch between pages
        return false;
    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        // Never allow swiping to switch between pages
        return false;
    }

    protected NonSwipeableViewPager() {
        super(null, null);
    }
}
