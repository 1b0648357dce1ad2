package com.velrobex.yunocalendar.revamp.ui.calendaraccount

/** The screen of [CalendarAccountViewModel] (the device's calendar accounts). */
interface CalendarAccountView
