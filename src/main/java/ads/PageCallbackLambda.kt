package ads

import app.calendar.loaders.PagerContentState

/** A pager page's item action: hands [state], the [page] and the item with its index to [onPageAction]. */
class PageCallbackLambda(
    private val onPageAction: (Any?, Any?, Any?, Any?) -> Any?,
    private val state: PagerContentState,
    private val page: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(item: Any?, index: Any?): Any? = onPageAction(state, page, item, index)
}
