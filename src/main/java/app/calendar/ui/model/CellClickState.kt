package app.calendar.ui.model

/** Whether the month grid's cells take clicks (disabled from a tap until the screen is back). */
enum class CellClickState { ENABLED, DISABLED }
