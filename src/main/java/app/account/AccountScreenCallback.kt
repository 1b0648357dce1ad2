/*
 * Runs one of several AccountViewModel actions, chosen by an integer type fixed when the callback
 * is built, so a single class can serve as the callback for several pickers and effects. Type 0
 * takes a picked LocalDate, shows loading and starts a birthday update. Type 1 turns a purchase
 * count into the Idle or Loaded screen. Type 2 starts a name update only for a changed name. Any
 * other type treats its argument as a lifecycle resume scope, runs the resume hook and returns a
 * cleanup object. The argument must match the type, or the cast throws ClassCastException.
 */
package app.account

import ads.LifecycleCleanup
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import kotlinx.datetime.LocalDate

class AccountScreenCallback(
    private val owner: AccountViewModel,
    private val type: Int
) : Function1<Any, Any> {

    private fun invokeInner(p1: Any) {
        when (type) {
            0 -> {
                val selectedDate = p1 as LocalDate
                (owner.activityHolder as BaseComposeActivity?)?.showLoading()
                owner.launchBirthdayUpdate(selectedDate)
            }
            1 -> {
                val numberOfPurchases = (p1 as Number).toInt()
                // Counts other than 0 and 1, such as 2, fall through and leave the screen
                // unchanged.
                when (numberOfPurchases) {
                    0 -> {
                        owner.showScreen(
                            screenState = ScreenState.Idle
                        )
                    }
                    1 -> {
                        owner.showScreen(
                            screenState = ScreenState.Loaded
                        )
                    }
                }
            }
            2 -> {
                val targetName = p1 as String
                // Blank names are ignored. While the state is Success, a name equal to the current
                // account name is skipped. In any other state, a non-blank name always starts an
                // update.
                if (!targetName.isBlank()
                    && (owner.accountState.value !is AccountScreenUiState.Success
                            || (owner.accountState.value as AccountScreenUiState.Success)
                        .data.account.name != targetName)
                ) {
                    (owner.activityHolder as BaseComposeActivity?)?.showLoading()
                    owner.launchNameUpdate(targetName)
                }
            }
        }
    }

    private fun invokeInner2(p1: Any): Any {
        val lifecycleResumeScope = p1 as LifecycleResumePauseEffectScope
        owner.onResumeEffect()
        return LifecycleCleanup(
            lifecycleResumeScope,
            owner, 5
        )
    }

    override fun invoke(p1: Any): Any {
        // Types 0 to 2 return Unit. Any other type expects a LifecycleResumePauseEffectScope and
        // returns a LifecycleCleanup.
        if (type in 0..2) {
            invokeInner(p1)
            return Unit
        } else {
            return invokeInner2(p1)
        }
    }
}
