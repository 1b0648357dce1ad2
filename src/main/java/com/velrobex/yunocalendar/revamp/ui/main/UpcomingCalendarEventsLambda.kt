/*
 * Passes an event list through unchanged, paired with the constructor's enabled flag, and writes a
 * debug log line on each call.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import timber.log.Timber

class UpcomingCalendarEventsLambda(
    private val enabled: Boolean?
) {
    operator fun invoke(value: List<Any?>): Pair<Boolean?, List<Any?>> {
        Timber.d("abcde dataManager.getUpcomingCalendarEventsFlow()")
        return Pair(
            first = enabled,
            second = value
        )
    }
}
