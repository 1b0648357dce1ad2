package discovery

import base.BaseViewModel
import io.reactivex.rxjava3.functions.Consumer

/** The delay before a page load failed: the view model reports it. */
class CountdownConsumer(private val viewModel: BaseViewModel<*>) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.handleError(error)
    }
}
