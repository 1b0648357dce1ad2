package com.velrobex.yunocalendar.eventbus

/** Asks for the calendar permission; [action] 0 adds an event once it is granted. */
class GetCalendarPermission(val action: Int)
