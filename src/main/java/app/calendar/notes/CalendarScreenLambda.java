/*
 * Calls ResultKt.CalendarScreen again with arguments captured when the lambda was built. The
 * constructor stores fifteen screen arguments and two changed-flag integers. invoke passes them
 * back in the same order together with the supplied composer. The incoming changed value is
 * unboxed but has no effect on the call. No State is read, so every call sees the same captured
 * values.
 */
package app.calendar.notes;

import ads.AdsConfigLoadingResult;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import common.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * The arity is 2, matching invoke(composer, changed); super(2) in the constructor sets it.
 */
public final class CalendarScreenLambda extends Lambda implements Function2 {
    public final Function0 onTodayClick;
    public final Function2 onEditSubNote;
    public final Function1 onNoteOptionsClick;
    public final Function2 onReminderToggled;
    /**
     * Compared with the CalendarScreen call in CalendarContentLambda, onNoteClick and
     * onNoteOptionsClick occupy the one-argument slots that receive onYearClick and
     * onPageScrolledTo there.
     */
    public final Function1 onNoteClick;
    public final boolean isEditing;
    public final SettingsStateType settingsState;
    /**
     * It is forwarded through updateChangedFlags without the extra bit that changedFlags1
     * receives.
     */
    public final int changedFlags2;
    public final int changedFlags1;
    public final Function0 onSyncClick;
    public final Function0 onDismiss;
    /**
     * It occupies the slot where CalendarContentLambda passes vm.getAdsConfig().
     */
    public final AdsConfigLoadingResult calendarState;
    public final Function2 onDeleteSubNote;
    public final UiStateType uiState;
    /**
     * It sits in the three-argument slot that CalendarContentLambda fills with the onEditSubNote
     * reference. onNoteOptions and onSubNote take the next two three-argument slots.
     */
    public final Function3 onYearClick;
    public final Function3 onNoteOptions;
    public final Function3 onSubNote;

    /**
     * invoke reads only the fields and the composer, so each call repeats the screen exactly as it
     * was captured.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Position decides each argument's role, not the field name. The first flags get bit 1 set
        // before updateChangedFlags, for example 6 becomes updateChangedFlags(7), while the second
        // flags are passed unchanged.
        ResultKt.CalendarScreen(
                this.uiState,
                this.settingsState,
                this.calendarState,
                this.isEditing,
                this.onNoteClick,
                this.onNoteOptionsClick,
                this.onTodayClick,
                this.onEditSubNote,
                this.onDeleteSubNote,
                this.onYearClick,
                this.onNoteOptions,
                this.onSubNote,
                this.onReminderToggled,
                this.onSyncClick,
                this.onDismiss,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }

    /**
     * Parameters follow CalendarScreen's argument order, so a caller can pass the screen's own
     * parameters straight through, with changedFlags1 before changedFlags2.
     */
    public CalendarScreenLambda(
            UiStateType uiState,
            SettingsStateType settingsState,
            AdsConfigLoadingResult calendarState,
            boolean isEditing,
            Function1 onNoteClick,
            Function1 onNoteOptionsClick,
            Function0 onTodayClick,
            Function2 onEditSubNote,
            Function2 onDeleteSubNote,
            Function3 onYearClick,
            Function3 onNoteOptions,
            Function3 onSubNote,
            Function2 onReminderToggled,
            Function0 onSyncClick,
            Function0 onDismiss,
            int changedFlags1,
            int changedFlags2) {
        super(2);
        this.uiState = uiState;
        this.settingsState = settingsState;
        this.calendarState = calendarState;
        this.isEditing = isEditing;
        this.onNoteClick = onNoteClick;
        this.onNoteOptionsClick = onNoteOptionsClick;
        this.onTodayClick = onTodayClick;
        this.onEditSubNote = onEditSubNote;
        this.onDeleteSubNote = onDeleteSubNote;
        this.onYearClick = onYearClick;
        this.onNoteOptions = onNoteOptions;
        this.onSubNote = onSubNote;
        this.onReminderToggled = onReminderToggled;
        this.onSyncClick = onSyncClick;
        this.onDismiss = onDismiss;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }
}
