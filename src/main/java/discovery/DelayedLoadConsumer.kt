package discovery

import base.BaseViewModel
import io.reactivex.rxjava3.functions.Consumer

/** After a delay: page [page] of the view model's screen is due to load. */
class DelayedLoadConsumer(private val viewModel: BaseViewModel<*>, private val page: Int) : Consumer<Long> {
    override fun accept(elapsed: Long) {
        (viewModel.navigator as? PageLoader)?.loadPage(page)
    }
}
