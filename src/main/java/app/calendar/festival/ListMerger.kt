package app.calendar.festival

/** Puts lists of festivals and holidays together (MonthCellsLambda). */
object ListMerger {

    /** The items of [lists], one list after the other. */
    @JvmStatic
    fun combine(vararg lists: List<*>?): List<Any?> = lists.flatMap { it.orEmpty() }
}
