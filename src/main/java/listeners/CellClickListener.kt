package listeners

import calendarcell.CalendarCellItem

/** Hears a click on a calendar cell of a page ([position] in its grid). */
interface CellClickListener {
    fun onClick(t: CalendarCellItem, position: Int)
}
