package app.calendar.loaders

/** The discover page's content state. */
sealed interface ScreenState

/** Not loaded (or reset for a new load). */
object Idle : ScreenState

/** Loaded: the discoveries to list. */
class Loaded(val items: List<Any?>) : ScreenState

/** The load failed with [error]. */
class Failed(val error: Throwable) : ScreenState
