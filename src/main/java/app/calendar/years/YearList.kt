package app.calendar.years

/** The years, without repeats, in ascending order. */
fun toYearList(years: Collection<Int>): List<Int> = years.toSortedSet().toList()
