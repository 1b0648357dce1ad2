package ads

import com.velrobex.yunocalendar.revamp.data.model.FestDayItem
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import dialog.showConfirmDialog
import kotlin.jvm.internal.FunctionReferenceImpl
import app.calendar.loaders.ActivityHolder
import app.calendar.text.StringResource
import app.calendar.loaders.Main2ViewModel
import com.velrobex.yunocalendar.model.Region
import main.YearActionsSuccess
import paging.PageAction
import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.processKeyInput
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.B
import androidx.compose.ui.platform.registerOnEndApplyChangesListener
import androidx.compose.ui.platform.requestInteropFocus
import androidx.compose.ui.platform.toAndroidFocusDirection

/**
 * One Function1 whose behaviour is chosen by actionScope. Each branch casts the bound receiver and
 * p1 to the types that scope expects, so pairing a scope with the wrong receiver or argument fails
 * with ClassCastException only when invoked.
 */
class InteractiveActionLambda(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val actionScope: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Scopes 11 and 12 return a Boolean "handled" result; every other scope returns Unit, so only
     * those two callers should read the value.
     */
    override operator fun invoke(p1: Any?): Any? {
        val actionState = this.receiver
        when (actionScope) {
            0 -> {
                val year = (p1 as Number).toInt()
                (actionState as HolidayScreenViewModel).selectYear(year)
            }
            1 -> {
                val idx = (p1 as Number).toInt()
                with(actionState as HolidayScreenViewModel) {
                    val years = yearList.value as List<*>
                    // getOrNull makes an out-of-range index a no-op instead of throwing.
                    val year = years.getOrNull(idx)
                    if (year != null) selectYear(year as Int)
                }
            }
            2 -> {
                val festDayItem = p1 as FestDayItem
                with(actionState as HolidayScreenViewModel) {
                    // Without an activity no dialog is shown, so the festival is never added.
                    val activity = activityHolder as ActivityHolder?
                    if (activity != null) {
                        // A festival with no title still shows the dialog, with an empty string in
                        // the message.
                        val title = festDayItem.title ?: ""
                        activity.showConfirmDialog(
                            StringResource(2131951686, arrayOf<Any>()),
                            StringResource(2131951685, arrayOf<Any>(title)),
                            StringResource(android.R.string.ok, arrayOf<Any>()),
                            StringResource(android.R.string.cancel, arrayOf<Any>())
                        ) {
                            // The festival is only added from the confirm callback, never on
                            // cancel.
                            onAddFestivalConfirmed(festDayItem)
                        }
                    }
                }
            }
            3 -> {
                val festDayItem = p1 as FestDayItem
                with(actionState as HolidayScreenViewModel) {
                    val activity = activityHolder as Main2Activity?
                    activity?.showFestivalDetail(festDayItem)
                }
            }
            9 -> {
                val region = p1 as Region
                with(actionState as Main2Activity) {
                    this.onRegionSelected(region)
                }
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = p1 as () -> Unit
                // Adding only when absent means registering the same callback twice still runs it
                // once.
                registerOnEndApplyChangesListener(actionState as View, callback)
            }
            11 -> {
                val direction = p1 as FocusDirection
                val view = actionState as ViewGroup
                var handled = false
                // Directions 7 and 8 are not searched here and the scope returns false for them.
                @OptIn(ExperimentalComposeUiApi::class)
                if (direction != FocusDirection.Enter && direction != FocusDirection.Exit) {
                    // A direction with no Android mapping throws IllegalStateException rather than
                    // returning false.
                    val androidDirection = toAndroidFocusDirection(direction) ?: error("Invalid focus direction")
                    var currentRect: Rect? = null
                    val focusedRect = B(view)
                    if (focusedRect != null) {
                        currentRect = focusedRect.toAndroidRect()
                    }
                    val finder = FocusFinder.getInstance()
                    // With no focused rect the search starts from the currently focused view;
                    // otherwise it starts from that rect.
                    val nextView = if (currentRect == null) {
                        finder.findNextFocus(view, view.findFocus(), androidDirection)
                    } else {
                        finder.findNextFocusFromRect(view, currentRect, androidDirection)
                    }
                    if (nextView != null) {
                        handled = requestInteropFocus(nextView, androidDirection, currentRect)
                    }
                }
                return handled
            }
            12 -> {
                val event = p1 as KeyEvent
                // Foundation's TextFieldKeyInput.process: a typed key (after a dead key, combined
                // with it) is committed when the field is editable; other key-downs run the key
                // mapping's command. The result tells whether the field handled the key.
                return processKeyInput(actionState!!, event)
            }
            17 -> {
                val idx = (p1 as Number).toInt()
                with(actionState as Main2ViewModel) {
                    val currentFlow = actionPageFlow
                    // Year selection only works once actionPageFlow holds YearActionsSuccess; in
                    // any other state the click is ignored.
                    if (currentFlow.value is YearActionsSuccess) {
                        val year = (currentFlow.value as YearActionsSuccess).content.years.getOrNull(idx)
                        if (year != null) {
                            loadYear(year)
                        }
                    }
                }
            }
            18 -> {
                val action = p1 as PageAction
                with(actionState as Main2ViewModel) {
                    val currentFlow = this.dateItemsFlow
                    // An empty list means no bounds are known, so paging does nothing.
                    if (currentFlow.value.isNotEmpty()) {
                        if (action == PageAction.Next) {
                            // Paging stays within the second values of the first and last entries.
                            // For example, with entries for 2020 through 2030 and the current year
                            // 2030, Next does nothing.
                            if (currentYear.value < currentFlow.value.last().second) {
                                loadYear(currentYear.value + 1)
                            }
                        } else {
                            if (currentYear.value > currentFlow.value.first().second) {
                                loadYear(currentYear.value - 1)
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
