/*
 * Sorts the list with FieldComparator, keeps at most eight items, and pairs them with the
 * constructor's enabled flag.
 */
package com.velrobex.yunocalendar.revamp.ui.main

class UpcomingBirthdayStateLambda(
    private val enabled: Boolean?
) {
    operator fun invoke(value: Pair<Boolean?, List<Any?>>): Pair<Boolean?, List<Any?>> {
        val sortedList = value.second.sortedWith(FieldComparator())
        // The incoming pair's first value is discarded.
        var trimedSortedList = sortedList.take(8)
        return Pair(
            first = enabled,
            second = trimedSortedList
        )
    }
}
