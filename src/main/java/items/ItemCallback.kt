package items

import models.ListEntry

/** Hears an entry of a list picked or swiped away, with its position. */
interface ItemCallback {
    fun onItemSelected(entry: ListEntry, position: Int)

    fun onItemDismissed(entry: ListEntry, position: Int)
}

/** A list of [ListEntry] rows; [callback] hears picks and dismissals. */
class ItemAdapter(@JvmField var callback: ItemCallback?)
