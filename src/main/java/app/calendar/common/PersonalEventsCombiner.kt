package app.calendar.common

/** Pairs whether the device calendars may be read with the events read from them. */
class PersonalEventsCombiner(private val kind: Int) : suspend (Boolean, List<Any?>) -> Pair<Boolean, List<Any?>> {
    override suspend fun invoke(canRead: Boolean, events: List<Any?>): Pair<Boolean, List<Any?>> = Pair(canRead, events)
}
