package com.velrobex.yunocalendar.revamp.ui.photoviewpager

/** The photo viewer as its view model sees it. */
interface PhotoViewPagerView
