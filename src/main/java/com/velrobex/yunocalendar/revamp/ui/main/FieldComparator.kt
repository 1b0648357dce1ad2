/*
 * Orders upcoming birthdays by ascending sortKey, with compareValues placing a null key before any
 * non-null one.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import zn.UpcomingBirthday

class FieldComparator<T> : Comparator<UpcomingBirthday> {
    override fun compare(a: UpcomingBirthday, b: UpcomingBirthday): Int {
        return compareValues(
            a.sortKey,
            b.sortKey
        )
    }
}
