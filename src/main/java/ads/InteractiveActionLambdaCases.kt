package ads

import B.L0_2
import N.s0_2
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.viewModelScope
import birthday.BirthdayViewModel
import calendar.CalendarNotesViewModel
import calendar.DeleteNotes
import calendar.SaveDialog
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import data.CalendarRepository
import dates.DateManager
import dialog.showConfirmDialog
import events.EventItem
import app.calendar.ui.CalendarViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import app.calendar.loaders.ActivityHolder
import app.calendar.loaders.Main2ViewModel
import main.YearActionsSuccess
import app.tracking.NotesViewModel
import notes.SaveStatusKind
import pager.InteractivePage
import calendar.ui.InteractivePagerViewModel
import paging.PageAction
import screen.ClickState
import screen.ZodiacState
import settings.AccountSettings
import settings.AccountStatus
import share.ShareAction
import share.ShareState
import text.StringResource
import tracking.track
import tracking.trackEvent

/**
 * One Function1 whose behaviour is chosen by actionScope. Each branch casts the bound receiver and
 * p1 to the types that scope expects, so pairing a scope with the wrong receiver or argument fails
 * with ClassCastException only when invoked.
 */
class InteractiveActionLambdaCases(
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
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = p1 as kotlin.jvm.functions.Function0<kotlin.Unit>
                val listeners = (actionState as AndroidComposeView).T0_3
                // Adding only when absent means registering the same callback twice still runs it
                // once.
                if (!listeners.i(callback)) {
                    listeners.c(callback)
                }
            }
            11 -> {
                val direction = (p1 as q0.b_2).a
                val view = actionState as AndroidComposeView
                var handled = false
                // Directions 7 and 8 are not searched here and the scope returns false for them.
                if (!q0.b_2.a(direction, 7) && !q0.b_2.a(direction, 8)) {
                    // A direction with no Android mapping throws IllegalStateException rather than
                    // returning false.
                    val androidDirection = q0.d_2.J(direction) ?: error("Invalid focus direction")
                    var currentRect: Rect? = null
                    val focusedRect = view.B()
                    if (focusedRect != null) {
                        currentRect = s0.M_2.C(focusedRect)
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
                        handled = q0.d_2.E(nextView, androidDirection, currentRect)
                    }
                }
                return handled
            }
            12 -> {
                val event = (p1 as C0.b_2).a
                val input = actionState as s0_2
                // Only key-down (action 0) with a non-control character produces committed text.
                // Key-up, and keys whose unicodeChar is a control code, go to the command path
                // instead.
                val commitCommand: Z0.a_2? = if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                    // Try combining with previous dead key
                    val combiner = input.i
                    val unicodeChar = event.unicodeChar
                    // A dead key sets COMBINING_ACCENT. Its accent is stored and nothing is
                    // committed now; the next printable key is combined with it.
                    val codePoint: Int? = if (unicodeChar and KeyCharacterMap.COMBINING_ACCENT != 0) {
                        combiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        null
                    } else {
                        // The pending accent is cleared before combining, so it applies to exactly
                        // one following key.
                        val pending = combiner.a
                        if (pending != null) {
                            combiner.a = null
                            // getDeadChar returns 0 when the accent and character do not combine.
                            // In that case the plain character is committed and the accent is
                            // dropped.
                            KeyCharacterMap.getDeadChar(pending, unicodeChar)
                                .takeIf { it != 0 } ?: unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint keeps a supplementary code point as a full surrogate
                        // pair instead of truncating it to one char.
                        Z0.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                val preparedSelectionState = input.f
                val editable = input.d
                var handled = false
                if (commitCommand != null) {
                    // In a non-editable field the commit is refused and false is returned, so the
                    // key event can propagate elsewhere.
                    if (editable) {
                        input.a(Fc.u_2.U(commitCommand))
                        preparedSelectionState.a = null
                        handled = true
                    } else {
                        handled = false
                    }
                } else if (v8.b_2.F(C0.c_2.T(event), 2)) {
                    val command = input.j.x(event)
                    // Command 0 means the key has no mapping. Commands flagged by H.t_2.n only run
                    // when the field is editable.
                    if (command != 0 && (!H.t_2.n(command) || editable)) {
                        val consumed = Ref.BooleanRef()
                        consumed.element = true
                        val block = L0_2(command, input, consumed, 2)
                        val layoutResult = input.a.d()
                        val value = input.c
                        val offsetMapping = input.g
                        val context = R.E_2(value, offsetMapping, layoutResult, preparedSelectionState)
                        // currentText is captured before the block runs, so the comparison below
                        // can detect changes the block made.
                        val currentText = context.g
                        block.invoke(context)
                        // The new value is only pushed when the selection or the text actually
                        // changed, so a no-op command emits no update.
                        if (!T0.H_2.a(context.f, value.b) || currentText != value.a) {
                            input.k.invoke(Z0.A_2.a(value, currentText, context.f, 4))
                        }
                        input.h?.f = true
                        // consumed starts as true and is handed to the block, so the result is
                        // whatever the block left in it.
                        handled = consumed.element
                    }
                }
                return handled
            }
        }
        return Unit
    }
}
