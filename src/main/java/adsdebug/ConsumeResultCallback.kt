package adsdebug

import ads.AdsState
import base.ViewModelCore
import inventory.ConsumeListener

/** The debug consume's result on the main screen: once the remove-ads purchase is used up, ads show again. */
class ConsumeResultCallback(private val viewModel: ViewModelCore<*>) : ConsumeListener {
    override fun onConsumeSuccess() {
        viewModel.shouldShowAds = AdsState.YES
    }

    override fun onConsumeFailed(message: String?) = viewModel.handleError(Throwable(message))
}
