package models

/** One row of a picker list. */
data class ListEntry(val id: String, val title: String)
