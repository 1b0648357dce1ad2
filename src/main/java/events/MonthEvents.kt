package events

import model.MonthData

/** Adds the events and the day labels of a month to its MonthData. */
object MonthEvents {
    /** The month data with the events by day added to those it had. */
    @JvmStatic
    fun mergeEvents(monthData: MonthData, events: Map<*, *>): MonthData = monthData.copy(events = monthData.events + events)

    /** The month data with the day labels of its grid. */
    @JvmStatic
    fun appendEvents(monthData: MonthData, labels: List<*>): MonthData = monthData.copy(labels = monthData.labels + labels)
}
