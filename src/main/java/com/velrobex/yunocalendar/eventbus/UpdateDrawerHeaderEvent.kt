package com.velrobex.yunocalendar.eventbus

/** Asks the main screen to redraw its drawer header (the signed-in user changed). */
class UpdateDrawerHeaderEvent
