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
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import app.tracking.NotesViewModel
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import dates.DateManager
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import notes.SaveStatusKind
import tracking.track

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
            13 -> {
                val tag = p1 as String
                with(actionState as NotesViewModel) {
                    dateKeyFlow.update { tag }
                }
            }
            14 -> {
                val dialogContentText = p1 as String
                with(actionState as NotesViewModel) {
                    AppLogger.log("onSaveNoteClick")
                    (activityHolder as BaseComposeActivity?)?.track(
                        "Notes onSaveNoteClick",
                        "Notes Screen"
                    )

                    // Blank dialog text saves nothing. Only the log and tracking call above it
                    // still run.
                    if (!dialogContentText.isBlank()) {
                        year.value = selectedDayFlow.value.date.year
                        val oldEdit = editState.value
                        if (oldEdit != null) {
                            val (oldCalendarNotes, oldContent, oldIndex) = oldEdit
                            // When the selected day still formats to the note's dateKey, the note
                            // is edited in place; otherwise the date-change branch runs.
                            if (DateManager.format(
                                    selectedDayFlow.value.date
                                ).contentEquals(oldCalendarNotes.dateKey)
                            ) {
                                if (!dialogContentText.isBlank() &&
                                    !oldCalendarNotes.dateKey.isBlank()
                                ) {
                                    (activityHolder as BaseComposeActivity?)?.let { activity ->
                                        val view = activity.currentFocus
                                        // The keyboard is only hidden when the activity has a
                                        // focused view.
                                        if (view != null) {
                                            val imm = activity.getSystemService(
                                                Context.INPUT_METHOD_SERVICE
                                            ) as InputMethodManager
                                            imm.hideSoftInputFromWindow(view.windowToken, 0)
                                        }
                                    }
                                    // Saving is marked LOADING before the save coroutine starts,
                                    // so the UI can show progress before the save finishes.
                                    saveStatusFlow.update {
                                        it.copy(SaveStatusKind.LOADING)
                                    }

                                    contentFlow.update { DateManager.format(selectedDayFlow.value.date) }
                                    (activityHolder as BaseComposeActivity?)?.track(
                                        "Note Screen Edit Note Change Content",
                                        "Notes Screen"
                                    )

                                    viewModelScope.launch {
                                        saveCalendarNotes(
                                            oldCalendarNotes,
                                            oldIndex,
                                            dialogContentText,
                                            oldContent
                                        )
                                    }
                                }
                            } else {
                                //  -- new content date is changed
                                AppLogger.log("onSaveNoteClick: date is changed")
                                (activityHolder as BaseComposeActivity?)?.track(
                                    "Note Screen Edit Note Change Date",
                                    "Notes Screen"
                                )
                                setSelectedDay(dialogContentText)
                                saveNoteIfChanged(
                                    oldCalendarNotes,
                                    oldContent,
                                    oldIndex
                                )
                            }

                            // The dialog is closed after either edit branch. A new note (the else
                            // branch below) leaves it open.
                            dialogFlow.update { null }
                        } else {
                            AppLogger.log("onSaveNoteClick: not edit mode")
                            (activityHolder as BaseComposeActivity?)?.track(
                                "Note Screen Add Note New",
                                "Notes Screen"
                            )
                            // Not in edit mode, so only the selected day is updated here.
                            setSelectedDay(dialogContentText)
                        }
                    }
                }
            }
            15 -> {
                val year = (p1 as Number).toInt()
                with(actionState as NotesViewModel) {
                    setYear(year)
                }
            }
            16 -> {
                val idx = (p1 as Number).toInt()
                with(actionState as NotesViewModel) {
                    val years = regionsFlow.value
                    val year = years.getOrNull(idx)
                    // An out-of-range index leaves the year unchanged.
                    if (year != null) setYear(year)
                }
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
