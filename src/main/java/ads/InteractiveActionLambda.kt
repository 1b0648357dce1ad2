/*
 * Routes one bound callback to many screen actions. Each instance holds a receiver object and a
 * fixed actionScope code. invoke casts the receiver and its single argument to the types that code
 * expects, then acts on holiday, pager, calendar, notes, year-list, account, share or birthday
 * state, or on Compose and View focus and key handling. Codes 11 and 12 return a Boolean handled
 * flag and every other code returns Unit. The code must match both the receiver type and the
 * argument type, or the casts throw at call time.
 */
package ads

import com.velrobex.japancalendar.R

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
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel
import calendar.CalendarNotesViewModel
import calendar.DeleteNotes
import calendar.SaveDialog
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import data.CalendarRepository
import dates.DateManager
import events.EventItem
import app.calendar.ui.CalendarViewModel
import app.calendar.dates.parseCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import calendar.ui.InteractivePagerHelpers as InteractivePage
import calendar.ui.InteractivePagerViewModel
import app.calendar.ui.model.CellClickState as ClickState
import screen.ZodiacState
import settings.AccountSettings
import settings.AccountStatus
import share.ShareAction
import share.ShareState
import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.tracking.NotesViewModel
import logging.AppLogger
import notes.SaveStatusKind
import tracking.track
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
 * Every constructor parameter except actionScope goes unchanged to FunctionReferenceImpl, which
 * keeps receiver as the bound object that invoke reads back. actionScope stays fixed for the
 * instance and picks the when branch. Implementing Function1 lets an instance be passed wherever a
 * one-argument lambda is expected. Any code not matched from 0 to 28, including negative ones,
 * reaches the last branch.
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
     * The result is Unit unless a branch returns early, so callers that need a Boolean must use
     * codes 11 or 12.
     */
    override operator fun invoke(p1: Any?): Any? {
        // The receiver is read once and reused by the chosen branch. A null receiver makes any
        // non-nullable cast below throw.
        val actionState = this.receiver
        when (actionScope) {
            0 -> {
                // Casting to Number accepts any boxed numeric type. toInt then narrows it, so a
                // Long 7 becomes 7.
                val year = (p1 as Number).toInt()
                (actionState as HolidayScreenViewModel).selectYear(year)
            }
            // The argument here is a position in the year list, not a year value.
            1 -> {
                val idx = (p1 as Number).toInt()
                with(actionState as HolidayScreenViewModel) {
                    val years = yearList.value as List<*>
                    // getOrNull skips indexes that are out of range, so index 5 on a three-item
                    // list, or index -1, changes nothing.
                    val year = years.getOrNull(idx)
                    // The cast to Int throws if the list holds another boxed type.
                    if (year != null) selectYear(year as Int)
                }
            }
            2 -> {
                // Code 2 asks before adding a festival. Without a held activity, no dialog is
                // shown and nothing is added.
                val festDayItem = p1 as FestDayItem
                with(actionState as HolidayScreenViewModel) {
                    val activity = activityHolder as ActivityHolder?
                    if (activity != null) {
                        // A null title becomes an empty string, so the message format argument is
                        // never null.
                        val title = festDayItem.title ?: ""
                        activity.showConfirmDialog(
                            StringResource(R.string.holiday_add_title, arrayOf<Any>()),
                            StringResource(R.string.holiday_add_message, arrayOf<Any>(title)),
                            StringResource(android.R.string.ok, arrayOf<Any>()),
                            StringResource(android.R.string.cancel, arrayOf<Any>())
                        ) {
                            // The festival is added only from the dialog's confirm callback.
                            // Cancel leaves state unchanged.
                            onAddFestivalConfirmed(festDayItem)
                        }
                    }
                }
            }
            // Code 3 opens the festival detail on the main activity.
            3 -> {
                val festDayItem = p1 as FestDayItem
                with(actionState as HolidayScreenViewModel) {
                    // A holder of another non-null type makes this cast throw. Only null skips the
                    // call.
                    val activity = activityHolder as Main2Activity?
                    activity?.showFestivalDetail(festDayItem)
                }
            }
            // Code 4 tracks the click, then starts the notes screen for a result.
            4 -> {
                // The number is forwarded as the second argument of startForResult, and true is
                // passed with it.
                val count = (p1 as Number).toInt()
                with(actionState as InteractivePagerViewModel) {
                    (activityHolder as BaseComposeActivity?)?.trackClick(
                        "Interactive Screen onNotesIconClick",
                        "Interactive Screen"
                    )
                    (navigator as Main2Activity?)?.let { MainNotesActivity.startForResult(it, count, true) }
                }
            }
            // Code 5 maps a pager page index back to the year, month and page type it shows.
            5 -> {
                val page = (p1 as Number).toInt()
                with(actionState as InteractivePagerViewModel) {
                    // findItem resolves the page from the per-year items and the minMaxYear
                    // bounds. A null result leaves all three states untouched.
                    val itemsByYear = itemsByYear()
                    val item =
                        InteractivePage.findItem(
                            page,
                            itemsByYear,
                            minMaxYear
                        )
                    // A null item means the page maps to nothing, and the pager state is kept.
                    if (item != null) {
                        yearState.update { item.year }
                        // The month is written only for type 1 pages, shifted by one. An item
                        // month of 0 is stored as 1. For other types the previous month stays in
                        // place.
                        if (item.type == 1) {
                            pagerMonthState.update { item.month + 1 }
                        }
                        // The type is written after the year and month. A collector that reads
                        // those two when the type changes therefore sees their new values.
                        pagerTypeState.update { item.type }
                    }
                }
            }
            // Code 6 tracks the zodiac tap by name and opens zodiac state.
            6 -> {
                val chineseZodiac = p1 as ChineseZodiac
                with(actionState as CalendarViewModel) {
                    (activityHolder as BaseComposeActivity?)?.trackClick(
                        "onChineseZodiacClick " + chineseZodiac.zodiacName,
                        "Interactive Screen"
                    )
                    // Cell clicks are disabled before the zodiac state is published, and both
                    // happen on the same call.
                    clickState.update {
                        ClickState.DISABLED
                    }
                    // The region id is read synchronously from the repository at the moment of the
                    // click.
                    zodiacState.update {
                        ZodiacState(
                            chineseZodiac,
                            (api as CalendarRepository).getRegionId(),
                            "japan".contains("malaysia")
                        )
                    }
                }
            }
            // Code 7 labels the tapped event for tracking, then handles it asynchronously.
            7 -> {
                val event = p1 as EventItem
                with(actionState as CalendarViewModel) {
                    // Unknown EventItem subclasses get an empty label, so the tracked name ends
                    // with a trailing space.
                    val eventType = when (event) {
                        is EventItem.Event -> {
                            "Event"
                        }

                        is EventItem.Festival -> {
                            "Festival"
                        }

                        is EventItem.Note -> {
                            "Note"
                        }

                        is EventItem.Birthday -> {
                            "Birthday"
                        }

                        else -> {
                            ""
                        }
                    }
                    (activityHolder as BaseComposeActivity?)?.trackClick(
                        "onYunoEventClick $eventType",
                        "Interactive Screen"
                    )
                    // onEventClicked runs in viewModelScope, so invoke returns before it finishes.
                    // Clearing the view model cancels it.
                    viewModelScope.launch {
                        onEventClicked(event)
                    }
                }
            }
            // Code 8 tracks the long-weekend region choice and stores only its id.
            8 -> {
                val region = p1 as Region
                with(actionState as CalendarViewModel) {
                    (activityHolder as BaseComposeActivity?)?.trackClick(
                        "onLongWeekendRegionSelected " + region.id,
                        "Interactive Screen"
                    )
                    // Only the id is kept. Other Region fields are not stored here.
                    longWeekendRegion.update { region.id }
                }
            }
            // Code 9 hands the chosen region straight to the main activity.
            9 -> {
                val region = p1 as Region
                with(actionState as Main2Activity) {
                    this.onRegionSelected(region)
                }
            }
            // Code 10 registers a no-argument callback against the receiver View through Compose's
            // end-of-apply listener registration.
            10 -> {
                // The function type is not checked by the cast. A lambda of the wrong shape fails
                // only when it is called.
                @Suppress("UNCHECKED_CAST")
                val callback = p1 as () -> Unit
                registerOnEndApplyChangesListener(actionState as View, callback)
            }
            // Code 11 moves focus from the Compose host to a neighbouring Android View and reports
            // whether focus moved.
            11 -> {
                // Enter and Exit are never handled here, so they return false.
                val direction = p1 as FocusDirection
                val view = actionState as ViewGroup
                var handled = false
                @OptIn(ExperimentalComposeUiApi::class)
                if (direction != FocusDirection.Enter && direction != FocusDirection.Exit) {
                    // A direction with no Android equivalent throws IllegalStateException instead
                    // of returning false.
                    val androidDirection = toAndroidFocusDirection(direction) ?: error("Invalid focus direction")
                    var currentRect: Rect? = null
                    // When B(view) yields a value, the search starts from that rectangle converted
                    // to an android Rect.
                    val focusedRect = B(view)
                    if (focusedRect != null) {
                        currentRect = focusedRect.toAndroidRect()
                    }
                    val finder = FocusFinder.getInstance()
                    // With no rectangle, the search starts from the focused descendant of the
                    // ViewGroup.
                    val nextView = if (currentRect == null) {
                        finder.findNextFocus(view, view.findFocus(), androidDirection)
                    } else {
                        finder.findNextFocusFromRect(view, currentRect, androidDirection)
                    }
                    // When no next view is found, handled stays false.
                    if (nextView != null) {
                        // The result of requestInteropFocus becomes the returned flag, so a
                        // refused request also yields false.
                        handled = requestInteropFocus(nextView, androidDirection, currentRect)
                    }
                }
                return handled
            }
            12 -> {
                // The receiver must be non-null here, or the !! throws.
                val event = p1 as KeyEvent
                // Foundation's TextFieldKeyInput.process: a typed key (after a dead key, combined
                // with it) is committed when the field is editable; other key-downs run the key
                // mapping's command. The result tells whether the field handled the key.
                return processKeyInput(actionState!!, event)
            }
            // Code 13 stores the given string as the current date key.
            13 -> {
                val tag = p1 as String
                with(actionState as NotesViewModel) {
                    dateKeyFlow.update { tag }
                }
            }
            // Code 14 handles the note dialog's save press. Blank text is only logged and tracked.
            14 -> {
                val dialogContentText = p1 as String
                with(actionState as NotesViewModel) {
                    AppLogger.log("onSaveNoteClick")
                    (activityHolder as BaseComposeActivity?)?.track(
                        "Notes onSaveNoteClick",
                        "Notes Screen"
                    )

                    if (!dialogContentText.isBlank()) {
                        // The notes year follows the selected day before any edit or add path
                        // runs.
                        year.value = selectedDayFlow.value.date.year
                        // A non-null editState means an existing note is being edited. It
                        // destructures into the note, its old content and its index.
                        val oldEdit = editState.value
                        if (oldEdit != null) {
                            val (oldCalendarNotes, oldContent, oldIndex) = oldEdit
                            // The selected day is formatted the same way as the stored key and
                            // compared by characters. Equal keys mean the date did not change.
                            if (DateManager.format(
                                    selectedDayFlow.value.date
                                ).contentEquals(oldCalendarNotes.dateKey)
                            ) {
                                if (!dialogContentText.isBlank() &&
                                    !oldCalendarNotes.dateKey.isBlank()
                                ) {
                                    (activityHolder as BaseComposeActivity?)?.let { activity ->
                                        val view = activity.currentFocus
                                        // The keyboard is hidden only when some view holds focus.
                                        if (view != null) {
                                            val imm = activity.getSystemService(
                                                Context.INPUT_METHOD_SERVICE
                                            ) as InputMethodManager
                                            // Flag 0 hides the soft input with no extra
                                            // conditions.
                                            imm.hideSoftInputFromWindow(view.windowToken, 0)
                                        }
                                    }
                                    // LOADING is published before the save coroutine starts, so
                                    // observers see it before the write begins.
                                    saveStatusFlow.update {
                                        it.copy(SaveStatusKind.LOADING)
                                    }

                                    // contentFlow receives the formatted selected date.
                                    contentFlow.update { DateManager.format(selectedDayFlow.value.date) }
                                    (activityHolder as BaseComposeActivity?)?.track(
                                        "Note Screen Edit Note Change Content",
                                        "Notes Screen"
                                    )

                                    // The save runs asynchronously with the old note, index, new
                                    // text and old content. This branch sets no completion state.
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
                                // On a date change, the selected day is set from the dialog text
                                // first. Then saveNoteIfChanged gets the old note, content and
                                // index.
                                setSelectedDay(dialogContentText)
                                saveNoteIfChanged(
                                    oldCalendarNotes,
                                    oldContent,
                                    oldIndex
                                )
                            }

                            // Both edit paths close the dialog right away, even while the
                            // same-date save is still running.
                            dialogFlow.update { null }
                        } else {
                            // With no edit state, the press counts as a new note. The dialog is
                            // not cleared on this path.
                            AppLogger.log("onSaveNoteClick: not edit mode")
                            (activityHolder as BaseComposeActivity?)?.track(
                                "Note Screen Add Note New",
                                "Notes Screen"
                            )
                            setSelectedDay(dialogContentText)
                        }
                    }
                }
            }
            // Code 15 sets the notes year directly from a numeric value.
            15 -> {
                val year = (p1 as Number).toInt()
                with(actionState as NotesViewModel) {
                    setYear(year)
                }
            }
            16 -> {
                val idx = (p1 as Number).toInt()
                with(actionState as NotesViewModel) {
                    // Code 16 treats the argument as a position in the current regionsFlow list
                    // and passes the element found to setYear.
                    val years = regionsFlow.value
                    val year = years.getOrNull(idx)
                    // An index outside the list is ignored.
                    if (year != null) setYear(year)
                }
            }
            17 -> {
                val idx = (p1 as Number).toInt()
                with(actionState as Main2ViewModel) {
                    val currentFlow = actionPageFlow
                    // The year list is read only while actionPageFlow holds YearActionsSuccess. In
                    // any other state the index is ignored.
                    if (currentFlow.value is YearActionsSuccess) {
                        val year = (currentFlow.value as YearActionsSuccess).content.years.getOrNull(idx)
                        if (year != null) {
                            // An index past the end of the years list loads nothing.
                            loadYear(year)
                        }
                    }
                }
            }
            18 -> {
                val action = p1 as PageAction
                with(actionState as Main2ViewModel) {
                    // dateItemsFlow holds pairs whose second element is compared as a year. An
                    // empty list disables paging.
                    val currentFlow = this.dateItemsFlow
                    if (currentFlow.value.isNotEmpty()) {
                        // Next steps forward only below the last pair's year, and any other action
                        // steps back only above the first pair's year. If those years are 5 and 8,
                        // Next at 8 and Previous at 5 do nothing.
                        if (action == PageAction.Next) {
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
            19 -> {
                // Code 19 forwards the status to the account settings unchanged.
                val status = p1 as AccountStatus
                with(actionState as AccountSettings) {
                    this.setStatus(status)
                }
            }
            20 -> {
                val action = p1 as ShareAction
                with(actionState as ShareState) {
                    // Rate and Feedback are compared by equality, while Refer is matched by type
                    // because it carries its own text. Rate and Feedback run the same builder
                    // steps on vb.a_2 and differ only in the message resource passed to a.
                    if (action == ShareAction.Rate) {
                        (activityHolder as Main2Activity?)?.let { activity ->
                            val builder = vb.a_2(activity, null)
                            builder.P0 = true
                            builder.s()
                            builder.p()
                            builder.q()
                            builder.i = -1
                            builder.s = false
                            builder.u = false
                            builder.G = false
                            builder.r(Fi.b_2.r(activity))
                            builder.K = false
                            builder.a(activity.getString(R.string.share_rate_message) + activity.getString(R.string.main_sync_idle))
                        }
                    } else if (action is ShareAction.Refer) {
                        (activityHolder as Main2Activity?)?.let { activity ->
                            activity.trackEvent("Refer Friend Screen", "Pressed Share")
                            // Refer shares plain text through ACTION_SEND with the action's text
                            // as EXTRA_TEXT.
                            val intent = Intent("android.intent.action.SEND")
                            intent.setType("text/plain")
                            intent.putExtra("android.intent.extra.TEXT", action.text)
                            // The chooser is launched through the activity's shareLauncher rather
                            // than startActivity.
                            val chooser = Intent.createChooser(intent, activity.getString(R.string.share_refer_chooser_title))
                            activity.shareLauncher.launch(chooser)
                        }
                    } else if (action == ShareAction.Feedback) {
                        (activityHolder as Main2Activity?)?.let { activity ->
                            val builder = vb.a_2(activity, null)
                            builder.P0 = true
                            builder.s()
                            builder.p()
                            builder.q()
                            builder.i = -1
                            builder.s = false
                            builder.u = false
                            builder.G = false
                            builder.r(Fi.b_2.r(activity))
                            builder.K = false
                            builder.a(activity.getString(R.string.share_feedback_message) + activity.getString(R.string.main_sync_idle))
                        }
                    }
                }
            }
            21 -> {
                val birthday = p1 as Birthday
                with(actionState as BirthdayViewModel) {
                    // Code 21 opens the birthday dialog for the tapped birthday.
                    dialogVisible.update { true }
                    selectedBirthday.update {
                        birthday
                    }
                }
            }
            22 -> {
                // Code 22 only checks the argument's type. It shows the delete state without
                // recording which birthday was tapped.
                p1 as Birthday
                with(actionState as BirthdayViewModel) {
                    deleteVisible.update {
                        true
                    }
                }
            }
            23 -> {
                val birthday = p1 as Birthday
                with(actionState as BirthdayViewModel) {
                    (activityHolder as ActivityHolder?)?.showConfirmDialog(
                        StringResource(R.string.birthday_delete_title, arrayOf<Any>()),
                        StringResource(R.string.birthday_delete_message, arrayOf<Any>()),
                        StringResource(android.R.string.ok, arrayOf<Any>()),
                        StringResource(android.R.string.cancel, arrayOf<Any>())
                    ) {
                        // Deletion happens only from the confirm callback. Without a held
                        // activity, nothing is shown or deleted.
                        deleteBirthday(birthday)
                    }
                }
            }
            24 -> {
                // Code 24 stores the typed name as is, blank or not.
                val name = p1 as String
                with(actionState as BirthdayViewModel) {
                    nameState.update { name }
                }
            }
            25 -> {
                val birthday = p1 as Birthday
                with(actionState as BirthdayViewModel) {
                    // Parsing and saving run on the IO dispatcher.
                    viewModelScope.launch(Dispatchers.IO) {
                        // If the date key cannot be parsed, the coroutine returns without saving.
                        // The current selectedBirthday value is read when the coroutine runs, not
                        // when invoke is called.
                        saveBirthday(birthday.content, parseCalendar(birthday.dateKey, java.time.ZoneId.systemDefault()) ?: return@launch, selectedBirthday.value)
                    }
                }
            }
            26 -> {
                // Code 26 records a pending delete of the cell's notes in calendarState. Nothing
                // is deleted here.
                val calendarNotes = p1 as CalendarNotes2
                with(actionState as CalendarNotesViewModel) {
                    (activityHolder as BaseComposeActivity?)?.track(
                        "Interactive onDeleteCalCellNotesClick",
                        "Interactive Screen"
                    )
                    calendarState.update {
                        // The note list is taken from the notes object itself, and the third field
                        // starts as null.
                        DeleteNotes(
                            calendarNotes,
                            calendarNotes.notes,
                            null
                        )
                    }
                }
            }
            27 -> {
                val calendarNotes = p1 as CalendarNotes2
                with(actionState as CalendarNotesViewModel) {
                    (activityHolder as BaseComposeActivity?)?.track(
                        "onConfirmAddEditCalendarNotes",
                        "Interactive Screen"
                    )
                    // A blank date key ends the call after tracking, with no Saving dialog and no
                    // save.
                    if (!calendarNotes.dateKey.isBlank()) {
                        // Saving is published before the save coroutine is launched.
                        dialogFlow2.update {
                            SaveDialog.Saving
                        }
                        viewModelScope.launch {
                            saveCalendarNotes2(calendarNotes)
                        }
                    }
                }
            }
            28 -> {
                // Code 28 shifts the selected day by the given number of days and writes the
                // formatted key.
                val offset = (p1 as Number).toInt()
                with(actionState as CalendarNotesViewModel) {
                    val currentDate = selectedDay().first
                    // kotlinx-datetime handles month and year rollover, so an offset of 1 from the
                    // last day of a month gives the first day of the next month.
                    val dateKey = DateManager.format(
                        currentDate.plus(
                            offset,
                            DateTimeUnit.DAY
                        )
                    )
                    // saveStatusFlow receives the formatted date key.
                    saveStatusFlow.update { dateKey }
                }
            }
            else -> {
                // Any code outside 0 to 28 runs this festival-to-calendar flow. The tap is tracked
                // before the dialog opens, whether or not the user confirms.
                val item = p1 as FestDayItem
                with(actionState as CalendarNotesViewModel) {
                    (activityHolder as BaseComposeActivity?)?.track(
                        "Interactive onAddFestDayItemToCalClick",
                        "Interactive Screen"
                    )
                    (activityHolder as ActivityHolder?)?.let { activity ->
                        val title = item.title ?: ""
                        activity.showConfirmDialog(
                            StringResource(R.string.holiday_add_title, arrayOf<Any>()),
                            StringResource(R.string.holiday_add_message, arrayOf<Any>(title)),
                            StringResource(android.R.string.ok, arrayOf<Any>()),
                            StringResource(android.R.string.cancel, arrayOf<Any>())
                        ) {
                            // onAddFestivalToCalendar runs only after confirmation.
                            onAddFestivalToCalendar(item)
                        }
                    }
                }
            }
        }
        // Every branch that does not return early ends here with Unit.
        return Unit
    }
}
