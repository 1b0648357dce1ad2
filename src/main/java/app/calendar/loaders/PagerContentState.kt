package app.calendar.loaders

/** A pager's content state, as ScreenContentLambda's pager page reads it. */
sealed interface PagerContentState

/** Loaded: the pager's [data]. */
class PagerContentLoaded(@JvmField val data: PagerContentData) : PagerContentState

/** The pager's pages, each the list of its items. */
class PagerContentData(@JvmField val pages: List<List<Any?>>)
