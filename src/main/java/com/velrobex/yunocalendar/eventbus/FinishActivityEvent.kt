package com.velrobex.yunocalendar.eventbus

/** Asks the screen named [activityName] to finish. */
class FinishActivityEvent(val activityName: String)
