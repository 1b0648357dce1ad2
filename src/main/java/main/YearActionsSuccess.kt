package main

/** The years row of the main screen, loaded: the years the calendar has and the one shown. */
class YearActionsSuccess(@JvmField val content: YearActionsContent)

/** The years ([years]) and the selected one ([year]). */
class YearActionsContent(@JvmField val year: Int, @JvmField val years: List<Int>)

/** The years row before the years are known. */
object YearActionsLoading
