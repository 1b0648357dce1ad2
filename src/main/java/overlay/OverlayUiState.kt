package overlay

import kotlinx.datetime.LocalDate

/**
 * The screen laid over the main screen: a date converted into the calendars the app knows
 * ([lines], each "name: value"), or nothing ([date] null).
 */
class OverlayUiState(@JvmField val date: LocalDate?, @JvmField val title: String, @JvmField val lines: List<String>)
