package detailsui

import details.DetailsItem

/** Hears taps on the rows of a details list. */
interface DetailsItemListener {
    fun onItemClick(detailsItem: DetailsItem, position: Int)

    fun onItemLongClick(detailsItem: DetailsItem, position: Int)
}
