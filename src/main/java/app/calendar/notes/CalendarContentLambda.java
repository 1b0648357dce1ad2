/*
 * Draws the calendar screen's content as a two-argument composable lambda. It reads the UI,
 * settings and selection states, builds a CalendarViewModel method reference for each user action,
 * and passes them to ResultKt.CalendarScreen. After the screen it adds two AnimatedVisibility
 * blocks, one for the note sheet and one driven by the syncing flag. It then draws a notes reorder
 * dialog whenever the reorder state is not None. NotesScaffoldLambda creates this lambda with its
 * own captured values, so the same State objects reach this code.
 */
package app.calendar.notes;

import android.content.Context;

import actions.ActivityLambda;
import ads.AdsConfigLoadingResult;
import ads.DispatchLambda;
import ads.InteractiveActionLambda;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import app.compose.wrap.MultiLambda;
import common.ResultKt;
import dialogs.NotesReorderDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import reorder.NotesReorderState;
import reorder.NotesReorderStates;

/**
 * The constructor calls super(2), which sets the arity to match invoke(composer, changed). Every
 * field is final and set once in the constructor.
 */
public final class CalendarContentLambda extends Lambda implements Function2 {
    public final CalendarViewModel viewModel;
    public final State uiState;
    public final State settingsState;
    public final FocusRequester focusRequester;
    public final State isSyncingState;
    public final State selectedNoteState;
    public final Context context;
    /**
     * It is read as an Int and converted to float for the reorder dialog's first argument. It is
     * also handed to NotesBodyLambda.
     */
    public final MutableState pageIndexState;
    public final Function0<Unit> onBackPressed;
    public final State menuVisibleState;
    /**
     * It holds a NotesReorderState. The value NotesReorderStates.None is the only one that
     * suppresses the dialog.
     */
    public final State reorderDialogState;
    /**
     * It is passed unchanged as CalendarScreen's fourth argument.
     */
    public final boolean showDialog;
    public final Function0<Unit> onTodayClick;

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerObj = (Composer) composer;
        // The changed flags arrive boxed as a Number and are unboxed once for the skip test.
        int i = ((Number) changed).intValue();
        // The body is skipped only when (changed & 11) == 2 and getSkipping() returns true. For
        // example, changed = 2 may skip, while changed = 3 gives 3 & 11 = 3 and always runs.
        if (((i & 11) != 2) || !composerObj.getSkipping()) {
            UiStateType state = (UiStateType) this.uiState.getValue();
            SettingsStateType settings = (SettingsStateType) this.settingsState.getValue();
            CalendarViewModel vm = this.viewModel;
            // The ads config comes straight from the view model on each run, not from a State.
            // Reading it therefore does not subscribe this block to its changes.
            AdsConfigLoadingResult adsConfig = vm.getAdsConfig();
            CalendarViewModel currentVM = this.viewModel;
            CalendarContentLambda currentLambda = this;
            // In each reference the first number equals the parameter count of the JVM signature.
            // For example, onYearClick(I)V takes one int and gets 1, and onSyncClick()V takes none
            // and gets 0.
            InteractiveActionLambda yearClickRef = new InteractiveActionLambda(1, currentVM, CalendarViewModel.class, "onYearClick", "onYearClick(I)V", 0, 15);
            InteractiveActionLambda pageScrolledRef = new InteractiveActionLambda(1, currentVM, CalendarViewModel.class, "onPageScrolledTo", "onPageScrolledTo(I)V", 0, 16);
            // onNoteClick and onNoteOptionsClick both take a note and an int, so they share the
            // two-argument MultiLambda wrapper.
            MultiLambda noteClickRef = new MultiLambda(2, currentVM, CalendarViewModel.class, "onNoteClick", "onNoteClick(Lcom/example/planner/revamp/data/model/CalendarNotes2;I)V", 0, 1);
            MultiLambda noteOptionsClickRef = new MultiLambda(2, currentVM, CalendarViewModel.class, "onNoteOptionsClick", "onNoteOptionsClick(Lcom/example/planner/revamp/data/model/CalendarNotes2;I)V", 0, 2);
            // The three sub-note actions take a note, a String and an int, which matches the arity
            // of 3.
            SubNoteLambda editSubNoteRef = new SubNoteLambda(3, currentVM, CalendarViewModel.class, "onEditSubNote", "onEditSubNote(Lcom/example/planner/revamp/data/model/CalendarNotes2;Ljava/lang/String;I)V", 0, 1);
            SubNoteLambda deleteSubNoteRef = new SubNoteLambda(3, currentVM, CalendarViewModel.class, "onDeleteSubNote", "onDeleteSubNote(Lcom/example/planner/revamp/data/model/CalendarNotes2;Ljava/lang/String;I)V", 0, 2);
            SubNoteLambda reorderSubNoteRef = new SubNoteLambda(3, currentVM, CalendarViewModel.class, "onReorderSubNote", "onReorderSubNote(Lcom/example/planner/revamp/data/model/CalendarNotes2;Ljava/lang/String;I)V", 0, 3);
            // onReminderToggled takes a note and a boolean, as the Z in its signature shows.
            MultiLambda reminderToggledRef = new MultiLambda(2, currentVM, CalendarViewModel.class, "onReminderToggled", "onReminderToggled(Lcom/example/planner/revamp/data/model/CalendarNotes2;Z)V", 0, 3);
            DispatchLambda syncClickRef = new DispatchLambda(0, currentVM, CalendarViewModel.class, "onSyncClick", "onSyncClick()V", 0, 27);
            // Order matters because CalendarScreen is positional: the five references after
            // showDialog come before onTodayClick's neighbours in exactly this sequence. The final
            // two zeros fill the slots that CalendarScreenLambda fills from its changed flags.
            ResultKt.CalendarScreen(state, settings, adsConfig, currentLambda.showDialog, yearClickRef, pageScrolledRef, currentLambda.onTodayClick, noteClickRef, noteOptionsClickRef, editSubNoteRef, deleteSubNoteRef, reorderSubNoteRef, reminderToggledRef, syncClickRef, currentLambda.onBackPressed, composerObj, 0, 0);
            AppState appState = (AppState) this.selectedNoteState.getValue();
            // Any sheet value other than HIDDEN counts as visible, so the NotesBodyLambda content
            // is shown.
            boolean sheetVisible = appState.sheetValue != SheetValue.HIDDEN;
            AnimatedVisibilityKt.AnimatedVisibility(sheetVisible, null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-532085311, true,
                            new NotesBodyLambda(currentVM, currentLambda.context, currentLambda.focusRequester, currentLambda.pageIndexState, currentLambda.selectedNoteState, 0), composerObj, 54
                    ),
                    composerObj, 196608, 30
            );
            // isSyncingState must hold a Boolean, because unboxing a null value here throws
            // NullPointerException.
            boolean result = (Boolean) currentLambda.isSyncingState.getValue();
            // The syncing content is an ActivityLambda built from the menu visibility state, the
            // context and the view model.
            AnimatedVisibilityKt.AnimatedVisibility(result, null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1379656298, true,
                            new ActivityLambda(3, currentLambda.menuVisibleState, currentLambda.context, vm), composerObj, 54
                    ),
                    composerObj, 196608, 30
            );
            NotesReorderState lhs = (NotesReorderState) currentLambda.reorderDialogState.getValue();
            // areEqual compares with equals, so any state not equal to None takes the else branch
            // and opens the dialog.
            if (Intrinsics.areEqual(lhs, (Object) NotesReorderStates.None)) {
            } else {
                CalendarViewModel vm4 = this.viewModel;
                // The reorder state is read again here instead of reusing lhs. Both dismiss
                // callbacks call onDismissNotesReorderDialog, and a save passes two Strings and a
                // boolean to onSaveNotesOrder.
                NotesReorderDialogKt.NotesReorderDialog(
                        (float) ((Number) currentLambda.pageIndexState.getValue()).intValue(),
                        (NotesReorderState) currentLambda.reorderDialogState.getValue(),
                        new DispatchLambda(0, vm4, CalendarViewModel.class, "onDismissNotesReorderDialog", "onDismissNotesReorderDialog()V", 0, 25),
                        new SubNoteLambda(3, vm4, CalendarViewModel.class, "onSaveNotesOrder", "onSaveNotesOrder(Ljava/lang/String;Ljava/lang/String;Z)V", 0, 0),
                        new DispatchLambda(0, vm4, CalendarViewModel.class, "onDismissNotesReorderDialog", "onDismissNotesReorderDialog()V", 0, 26),
                        composerObj, 0
                );
            }
        } else {
            // In the skipped case nothing is called, and the composer keeps this group's earlier
            // output.
            composerObj.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Parameters come in the order NotesScaffoldLambda passes them, not in field declaration
     * order.
     */
    public CalendarContentLambda(
            CalendarViewModel viewModel,
            boolean showDialog,
            Function0<Unit> onTodayClick,
            Function0<Unit> onBackPressed,
            State uiState,
            State settingsState,
            State selectedNoteState,
            Context context,
            FocusRequester focusRequester,
            MutableState pageIndexState,
            State isSyncingState,
            State menuVisibleState,
            State reorderDialogState) {
        super(2);
        this.viewModel = viewModel;
        this.showDialog = showDialog;
        this.onTodayClick = onTodayClick;
        this.onBackPressed = onBackPressed;
        this.uiState = uiState;
        this.settingsState = settingsState;
        this.selectedNoteState = selectedNoteState;
        this.context = context;
        this.focusRequester = focusRequester;
        this.pageIndexState = pageIndexState;
        this.isSyncingState = isSyncingState;
        this.menuVisibleState = menuVisibleState;
        this.reorderDialogState = reorderDialogState;
    }
}
