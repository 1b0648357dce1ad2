package app.callback

import androidx.lifecycle.viewModelScope
import app.account.AccountPresenter
import app.account.ResetDrawerAction
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity
import kotlinx.coroutines.launch

/**
 * The account screen's steps after its account is deleted. Kind 3 (target: the screen, after the
 * sign-in service signed out): the session ends and the drawer shows the signed-out state. Kind 4
 * (target: the view model): the deleted account's notes and birthdays go from this device.
 */
class ActionCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            3 -> {
                val model = (target as AccountActivity).getAccountViewModel()
                model.viewModelScope.launch { ResetDrawerAction(model).invoke() }
            }
            4 -> (target as AccountPresenter).clearLocalData()
        }
    }
}
