package app.callback

import app.account.AccountPresenter

/**
 * The account screen's step after its account is deleted. Kind 4 (target: the view model): the
 * deleted account's notes and birthdays go from this device.
 */
class ActionCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            4 -> (target as AccountPresenter).clearLocalData()
        }
    }
}
