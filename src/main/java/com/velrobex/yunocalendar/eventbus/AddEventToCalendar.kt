package com.velrobex.yunocalendar.eventbus

/** Asks the current page to add its event to the device calendar. */
class AddEventToCalendar
