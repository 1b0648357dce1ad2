package com.velrobex.yunocalendar.eventbus

/** The zoom menu item was pressed while [position] was the current page. */
class OnZoomMenuClick(val position: Int)
