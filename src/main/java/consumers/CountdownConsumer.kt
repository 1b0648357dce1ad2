package consumers

import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountViewModel
import io.reactivex.rxjava3.functions.Consumer

/** One tick (a second) of the resend countdown: the seconds left go down; at 0 resending is allowed and the timer stops. */
class CountdownConsumer(private val viewModel: VerifyAccountViewModel) : Consumer<Any> {
    override fun accept(tick: Any) {
        viewModel.countdownSeconds = maxOf(0, viewModel.countdownSeconds - 1)
        if (viewModel.countdownSeconds == 0) {
            viewModel.resendEnabled = true
            viewModel.stopCountdown()
        }
        viewModel.countdownText.set(viewModel.countdownSeconds.toString())
    }
}
