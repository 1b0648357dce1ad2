/*
 * Routes emissions from many unrelated flows through one FlowCollector class, picking the
 * behaviour from the kind fixed at construction: 0 through 10, with any other value passed to a
 * work-constraints listener. Nothing about state and target is typed, and each branch casts them
 * and the incoming value to what it needs, so a kind paired with the wrong objects fails with
 * ClassCastException on the first emission. Most branches turn the value into something new and
 * forward it to state used as a downstream collector. Others write Compose state, drive
 * Animatables or update ripple state. Kinds 9 and 10 keep state across emissions in Ref holders,
 * and kinds 6 and 8 keep mutable collections whose contents depend on Press arriving before its
 * Release or Cancel.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.calendar.flows

import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.M0
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.calendar.ui.CalendarViewModel
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import indication.RippleHost
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import androidx.work.impl.model.WorkSpec
import calendar.ui.InteractivePagerCalendarMonthControlsState
import calendar.ui.InteractivePagerCalendarMonthControlsUiData
import calendar.ui.InteractivePagerErrorUiState
import calendar.ui.InteractivePagerHelpers
import calendar.ui.InteractivePagerViewModel
import repository.CalendarRepositoryImpl
import ripple.DefaultTweenSpec
import sessions.SessionData
import sessions.SessionDataKeys
import settings.ApiService
import settings.SettingsKeys

// Flow collector whose behaviour is selected by [kind].
class CalendarCollector(val kind: Int, val state: Any, val target: Any) : FlowCollector<Any?> {

    // Emits START once, the first time the subscription count becomes positive.
    suspend fun emitStartOnce(index: Int) {
        // Counts of zero or below do nothing. The BooleanRef in state lives across calls and
        // nothing here clears it, so only the first positive count ever emits START.
        if (index > 0) {
            val started = state as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Every back event sets the flag in state to true and copies the gesture progress
                // (0 to 1) into target. Nothing in this branch sets the flag back to false.
                val backEvent = value as BackEventCompat
                (state as MutableState<Boolean>).value = true
                (target as ParcelableSnapshotMutableFloatState).floatValue = backEvent.progress
            }

            1 -> {
                // The triple holds year, month and an optional day. Year and month accept any
                // Number, but day must be an Int or null, or the cast throws.
                val triple = value as Triple<*, *, *>
                val year = (triple.first as Number).toInt()
                val month = (triple.second as Number).toInt()
                val day = triple.third as Int?
                val viewModel = target as InteractivePagerViewModel
                // The helper returns a count and a matched item. A null item leads to the error
                // state below instead of month controls.
                val (itemCount, item) = InteractivePagerHelpers.countItemsBetween(
                    year,
                    month,
                    day,
                    viewModel.getItemsByYear(),
                    viewModel.getMinMaxYear()
                )
                val minYear = viewModel.getMinMaxYear()[0]
                val maxYear = viewModel.getMinMaxYear()[1]
                val uiState = if (item != null) {
                    // item.month is compared as month + 1 against 1 and 12, so it is zero-based
                    // like Calendar.MONTH. Only type-1 items get arrows, and the previous arrow is
                    // hidden only in January of minYear. For example, with minYear 2000 and an
                    // item of year 2000, month 0, hasPrevious is false.
                    val hasPrevious = item.type == 1 && (item.month + 1 != 1 || item.year != minYear)
                    val hasNext = item.type == 1 && (item.month + 1 != 12 || item.year != maxYear)
                    val itemYear = item.year
                    val itemMonth = item.month
                    val repository = viewModel.repository
                    // In January the previous label is the prior year as a number, or empty when
                    // that year falls below minYear. For example, month 0 of 2020 gives "2019".
                    // Any other month gives the short name of the month before.
                    val previousLabel = if (itemMonth + 1 == 1) {
                        val previousYear = itemYear - 1
                        if (previousYear >= viewModel.getMinMaxYear()[0]) previousYear.toString() else ""
                    } else {
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.YEAR, itemYear)
                        calendar.set(Calendar.MONTH, itemMonth)
                        // The day is forced to 1 before the calendar recomputes. Otherwise today's
                        // day of month (say 31) could roll a shorter target month forward when the
                        // month is shifted.
                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                        calendar.add(Calendar.MONTH, -1)
                        val displayName = calendar.getDisplayName(
                            Calendar.MONTH,
                            Calendar.SHORT,
                            (repository as CalendarRepositoryImpl).getLocale()
                        )
                        // Dots in abbreviations are stripped and the text is uppercased with
                        // Locale.ROOT, so the result does not depend on the default locale's
                        // casing rules; "janv." becomes "JANV". A null name gives an empty label.
                        displayName?.replace(".", "")?.uppercase(Locale.ROOT) ?: ""
                    }
                    val nextItemYear = item.year
                    val nextItemMonth = item.month
                    // Mirrors the previous label. In December it shows the next year, or empty
                    // when that year passes maxYear. Otherwise it shows the following month's
                    // short name.
                    val nextLabel = if (nextItemMonth + 1 == 12) {
                        val nextYear = nextItemYear + 1
                        if (nextYear > viewModel.getMinMaxYear()[1]) "" else nextYear.toString()
                    } else {
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.YEAR, nextItemYear)
                        calendar.set(Calendar.MONTH, nextItemMonth)
                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                        calendar.add(Calendar.MONTH, 1)
                        val displayName = calendar.getDisplayName(
                            Calendar.MONTH,
                            Calendar.SHORT,
                            (repository as CalendarRepositoryImpl).getLocale()
                        )
                        displayName?.replace(".", "")?.uppercase(Locale.ROOT) ?: ""
                    }
                    // The call takes the item's year and 1-based month, then the target year and
                    // 1-based month. Because the zero-based item.month equals the previous 1-based
                    // month, month 4 (May) targets 4 (April), and January targets December of the
                    // year before.
                    val previousOffset = viewModel.getMonthPageOffset(
                        item.year,
                        item.month + 1,
                        if (item.month + 1 == 1) item.year - 1 else item.year,
                        if (item.month + 1 == 1) 12 else item.month
                    )
                    // The next target is month + 2 in 1-based terms, so month 4 (May) targets 6
                    // (June). December wraps to January of the following year.
                    val nextOffset = viewModel.getMonthPageOffset(
                        item.year,
                        item.month + 1,
                        if (item.month + 1 == 12) item.year + 1 else item.year,
                        if (item.month + 1 == 12) 1 else item.month + 2
                    )
                    // The year and month passed to the UI data are the ones requested in the
                    // triple, not the matched item's.
                    InteractivePagerCalendarMonthControlsState(
                        InteractivePagerCalendarMonthControlsUiData(
                            year, month, itemCount, hasPrevious, hasNext,
                            previousLabel, nextLabel, previousOffset, nextOffset
                        )
                    )
                } else {
                    InteractivePagerErrorUiState()
                }
                (state as FlowCollector<Any?>).emit(uiState)
            }

            2 -> {
                // A null index emits null without touching the view model.
                val index = value as Int?
                var item: Any? = null
                if (index != null) {
                    val viewModel = target as CalendarViewModel
                    // The current _loading value must be a Map, or the cast throws.
                    val map = viewModel._loading.value as Map<*, *>
                    item = InteractivePagerHelpers.findItem(index, map, viewModel.getMinMaxYear())
                }
                (state as FlowCollector<Any?>).emit(item)
            }

            3 -> {
                // Turns stored preferences into one AccountSettings value. Most absent boolean
                // keys default to true, and the rest fall back to app resources.
                val preferences = value as Preferences
                val service = target as ApiService
                val context = service.context
                val showHolidays = preferences[SettingsKeys.showHolidaysKey(context)] ?: true
                val showObservances = preferences[SettingsKeys.showObservancesKey(context)] ?: true
                val showSchoolHolidays = preferences[SettingsKeys.showSchoolHolidaysKey(context)] ?: true
                val showLunarDates = preferences[SettingsKeys.showLunarDatesKey(context)] ?: true
                val showWeekNumbers = preferences[SettingsKeys.showWeekNumbersKey(context)] ?: true
                val weekStartValue = preferences[stringPreferencesKey(context.getString(2131952499))]
                    ?: context.resources.getString(2131953096)
                // Only the exact string "2" selects 2. Any other stored or default string selects
                // 1.
                val weekStart = if (weekStartValue.contentEquals("2")) 2 else 1
                // The reminder values are stored as strings and parsed with toInt, so a
                // non-numeric stored value throws NumberFormatException and ends this emission.
                val reminderDaysBefore = (preferences[SettingsKeys.reminderDaysBeforeKey(context)]
                    ?: context.resources.getString(2131953091)).toInt()
                val reminderHour = (preferences[SettingsKeys.reminderHourKey(context)]
                    ?: context.resources.getString(2131953086)).toInt()
                val reminderMinute = (preferences[SettingsKeys.reminderMinuteKey(context)]
                    ?: context.resources.getString(2131953084)).toInt()
                val notificationsEnabled = preferences[SettingsKeys.notificationsEnabledKey(context)] ?: true
                val dailyNotification = preferences[SettingsKeys.dailyNotificationKey(context)]
                    ?: context.resources.getBoolean(2131034125)
                val highlightWeekends = preferences[booleanPreferencesKey(context.getString(2131952498))] ?: true
                val showWidgetEvents = preferences[SettingsKeys.showWidgetEventsKey(context)] ?: true
                val showEventDots = preferences[SettingsKeys.showEventDotsKey(context)] ?: true
                // Device calendar events also need the calendar read permission.
                val showDeviceCalendar = (preferences[SettingsKeys.showDeviceCalendarKey(context)] ?: true) &&
                    ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR") == 0
                if ("japan".equals("thai", ignoreCase = true)) {
                    "general".equals("general", ignoreCase = true)
                }
                // When the key is absent the value stays null rather than an empty string. When
                // present, the entries are joined with commas in their iteration order.
                val selectedCalendarIds = preferences[SettingsKeys.selectedCalendarIdsKey(context)]?.joinToString(",")
                val hiddenCalendarIds = preferences[SettingsKeys.hiddenCalendarIdsKey(context)]?.joinToString(",")
                val showMoonPhases = preferences[SettingsKeys.showMoonPhasesKey(context)] ?: true
                val showCountdown = preferences[SettingsKeys.showCountdownKey(context)] ?: true
                val useDarkTheme = preferences[SettingsKeys.useDarkThemeKey(context)] ?: false
                // The arguments are positional. The literal false values fill slots that no
                // preference backs here, so any change to the constructor's parameter order must
                // be matched in this call.
                val settings = AccountSettings(
                    showHolidays, showObservances, showSchoolHolidays, showLunarDates, showWeekNumbers, false,
                    weekStart, reminderDaysBefore, reminderHour, reminderMinute, notificationsEnabled,
                    dailyNotification, false, highlightWeekends, false, false, false, false, false, false,
                    showWidgetEvents, showEventDots, showDeviceCalendar, false, selectedCalendarIds,
                    hiddenCalendarIds, showMoonPhases, showCountdown, useDarkTheme
                )
                (state as FlowCollector<Any?>).emit(settings)
            }

            4 -> {
                val preferences = value as Preferences
                // When no timestamp has been stored yet, 0 is emitted.
                val timeMs = preferences[longPreferencesKey("LAST_CALENDAR_EVENT_LIST_QUERY_TIMESTAMP")] ?: 0L
                (state as FlowCollector<Any?>).emit(timeMs)
            }

            5 -> {
                val newValue = value as Offset
                val animatable = state as Animatable<Offset, *>
                // Vertical jumps are animated; anything else snaps.
                if (animatable.value.isSpecified && newValue.isSpecified && animatable.value.y != newValue.y) {
                    (target as CoroutineScope).launch { animatable.animateTo(newValue) }
                } else {
                    // Snapping runs inline in this collector. Vertical changes are launched in the
                    // target scope, so collection is not held up while they animate. A later snap
                    // or animation on the same Animatable cuts off the running one.
                    animatable.snapTo(newValue)
                }
            }

            6 -> {
                val change = value as Interaction
                val scope = target as CoroutineScope
                val host = state as RippleHost
                // Press starts a ripple, and Release or Cancel end the ripple of the Press they
                // refer to.
                if (change is PressInteraction.Press) {
                    host.addRipple(change, scope)
                } else if (change is PressInteraction.Release) {
                    host.removeRipple(change.press)
                } else if (change is PressInteraction.Cancel) {
                    host.removeRipple(change.press)
                } else {
                    val stateLayer = host.stateLayer
                    // The list keeps hover, focus and drag interactions in arrival order, and each
                    // end event removes the start event it points to. Any other interaction leaves
                    // this branch without changes.
                    val list = stateLayer.interactions as ArrayList<Interaction>
                    when (change) {
                        is HoverInteraction.Enter -> list.add(change)
                        is HoverInteraction.Exit -> list.remove(change.enter)
                        is FocusInteraction.Focus -> list.add(change)
                        is FocusInteraction.Unfocus -> list.remove(change.focus)
                        is DragInteraction.Start -> list.add(change)
                        is DragInteraction.Stop -> list.remove(change.start)
                        is DragInteraction.Cancel -> list.remove(change.start)
                        else -> return
                    }
                    // The most recently added interaction still active becomes current. For
                    // example, after hover then focus, focus is current, and when focus ends,
                    // hover becomes current again.
                    val newInteraction = list.lastOrNull()
                    if (stateLayer.currentInteraction != newInteraction) {
                        if (newInteraction != null) {
                            // The alpha comes from the current rippleAlpha value, chosen by the
                            // kind of event just received. Event kinds without a listed alpha give
                            // 0.
                            val targetAlpha = when (change) {
                                is HoverInteraction.Enter -> stateLayer.rippleAlpha.value.hoveredAlpha
                                is FocusInteraction.Focus -> stateLayer.rippleAlpha.value.focusedAlpha
                                is DragInteraction.Start -> stateLayer.rippleAlpha.value.draggedAlpha
                                else -> 0.0f
                            }
                            // Focus and drag fade in over 45 ms linearly, and hover uses the
                            // default tween.
                            val incomingSpec = when (newInteraction) {
                                is HoverInteraction.Enter -> DefaultTweenSpec
                                is FocusInteraction.Focus -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                is DragInteraction.Start -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                else -> DefaultTweenSpec
                            }
                            scope.launch { stateLayer.animatedAlpha.animateTo(targetAlpha, incomingSpec) }
                        } else {
                            // When no interaction remains, the fade-out speed follows the
                            // interaction being dropped. Drag fades out over 150 ms linearly, and
                            // hover and focus use the default tween.
                            val outgoingSpec = when (stateLayer.currentInteraction) {
                                is HoverInteraction.Enter -> DefaultTweenSpec
                                is FocusInteraction.Focus -> DefaultTweenSpec
                                is DragInteraction.Start -> TweenSpec<Float>(durationMillis = 150, easing = LinearEasing)
                                else -> DefaultTweenSpec
                            }
                            scope.launch { stateLayer.animatedAlpha.animateTo(0f, outgoingSpec) }
                        }
                        // currentInteraction is updated only when it differs from the newest one,
                        // so a repeated event that leaves the top of the list the same starts no
                        // animation.
                        stateLayer.currentInteraction = newInteraction
                    }
                }
            }

            7 -> {
                val preferences = value as Preferences
                // An absent session id still emits a SessionData, holding null.
                val sessionData = SessionData(preferences[SessionDataKeys.SESSION_ID])
                (state as FlowCollector<Any?>).emit(sessionData)
            }

            8 -> {
                // Shifts press positions by the source offset and keeps releases and cancels paired with them.
                var item = value as Interaction
                val source = target as M0
                // Only press events are rewritten. Every other interaction is forwarded unchanged.
                if (item is PressInteraction.Press) {
                    val shifted = PressInteraction.Press(item.pressPosition - source.a)
                    // The shifted press is stored under the original one, so a later Release or
                    // Cancel can be rewritten to refer to the same shifted press downstream.
                    source.b.put(item, shifted)
                    item = shifted
                } else if (item is PressInteraction.Cancel) {
                    // The entry is removed as it is read, so each press is paired once. A Cancel
                    // whose press was never seen is forwarded as it arrived.
                    val shifted = source.b.remove(item.press) as PressInteraction.Press?
                    if (shifted != null) {
                        item = PressInteraction.Cancel(shifted)
                    }
                } else if (item is PressInteraction.Release) {
                    // This follows the same pairing as Cancel: a matched Release is rebuilt around
                    // the shifted press, and an unmatched one is forwarded as it arrived.
                    val shifted = source.b.remove(item.press) as PressInteraction.Press?
                    if (shifted != null) {
                        item = PressInteraction.Release(shifted)
                    }
                }
                (state as FlowCollector<Any?>).emit(item)
            }

            // Forwards each value unchanged. Any Throwable from downstream, cancellation included,
            // is stored in the target ref before being rethrown, so the outer code can later see
            // which failure came from the collector.
            9 -> try {
                (state as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                (target as Ref.ObjectRef<Throwable?>).element = e
                throw e
            }

            // The value is treated as a subscription count and passed on to emitStartOnce.
            10 -> emitStartOnce((value as Number).toInt())
            else -> (state as OnConstraintsStateChangedListener).onConstraintsStateChanged(
                target as WorkSpec,
                value as ConstraintsState
            )
        }
    }
}
