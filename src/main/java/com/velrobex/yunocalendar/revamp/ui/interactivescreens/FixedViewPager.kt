package com.velrobex.yunocalendar.revamp.ui.interactivescreens

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** The interactive screen's pager: while [fixed] it ignores swipes (its pages are being built). */
class FixedViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    var fixed = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !fixed && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !fixed && super.onTouchEvent(ev)
}
