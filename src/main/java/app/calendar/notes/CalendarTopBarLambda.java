/*
 * Supplies two remembered composable lambdas to Y1_2.b. The first is a ScreenActionLambda built
 * from onNavigateBack, the view model and pageState. The second is a NotesScaffoldLambda that gets
 * every other captured value and in turn builds CalendarContentLambda. Fields are set once in the
 * constructor and passed down unchanged, so the caller's MutableState objects are shared all the
 * way to the calendar content. The body is skipped by the same (changed & 11) == 2 rule that
 * CalendarContentLambda uses.
 */
package app.calendar.notes;

import android.content.Context;

import androidx.compose.material3.Y1_2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import ads.holiday.ScreenActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Two arguments, the composer and the changed flags; super(2) in the constructor matches.
 */
public final class CalendarTopBarLambda extends Lambda implements Function2 {
    public final boolean showDialog;
    public final Function0<Unit> onNavigateBack;
    public final CalendarViewModel viewModel;
    public final State pageState;
    public final FocusRequester focusRequester;
    public final State bottomState;
    public final State contentState;
    public final MutableState contentState2;
    public final Context context;
    /**
     * By position, onMenuClick and onSaveClick become NotesScaffoldLambda's onTodayClick and
     * onBackPressed.
     */
    public final Function0<Unit> onMenuClick;
    public final State subtitleState;
    public final Function0<Unit> onSaveClick;
    /**
     * titleState, subtitleState and bottomState arrive in NotesScaffoldLambda as uiState,
     * settingsState and selectedNoteState.
     */
    public final State titleState;
    public final State menuVisibleState;
    public final State reorderDialogState;

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerObj = (Composer) composer;
        int i = ((Number) changed).intValue();
        // The body runs unless the changed bits masked by 11 equal 2 and the composer is skipping.
        if (((i & 11) != 2) || !composerObj.getSkipping()) {
            // The navigation lambda is the second argument and the scaffold lambda the tenth. The
            // nulls and zeros fill the other arguments, and the two trailing integers are flag
            // arguments passed as they stand.
            Y1_2.b(null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-220050455, true,
                            new ScreenActionLambda(9, this.onNavigateBack, this.viewModel, this.pageState),
                            composerObj, 54
                    ),
                    null, null, null, 0,
                    0L,
                    0L,
                    null, (Function3) ComposableLambdaKt.rememberComposableLambda(1732116990, true,
                            new NotesScaffoldLambda(
                                    this.viewModel,
                                    this.showDialog,
                                    this.onMenuClick,
                                    this.onSaveClick,
                                    this.titleState,
                                    this.subtitleState,
                                    this.bottomState,
                                    this.context,
                                    this.focusRequester,
                                    this.contentState2,
                                    this.contentState,
                                    this.menuVisibleState,
                                    this.reorderDialogState
                            ),
                            composerObj, 54
                    ), composerObj, 805306416, 509);
        } else {
            composerObj.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Parameter order differs from field order, and the names do not always match the slots they
     * feed downstream.
     */
    public CalendarTopBarLambda(
            Function0<Unit> onNavigateBack,
            CalendarViewModel viewModel,
            MutableState pageState,
            boolean showDialog,
            Function0<Unit> onMenuClick,
            Function0<Unit> onSaveClick, MutableState titleState,
            MutableState subtitleState, MutableState bottomState,
            Context context,
            FocusRequester focusRequester,
            MutableState contentState,
            MutableState bottomState2,
            MutableState menuVisibleState,
            MutableState reorderDialogState) {
        // super(2) declares the arity that invoke's two parameters need.
        super(2);
        this.onNavigateBack = onNavigateBack;
        this.viewModel = viewModel;
        this.pageState = pageState;
        this.showDialog = showDialog;
        this.onMenuClick = onMenuClick;
        this.onSaveClick = onSaveClick;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.bottomState = bottomState;
        this.context = context;
        this.focusRequester = focusRequester;
        // The contentState parameter is stored in contentState2 and the bottomState2 parameter in
        // contentState. NotesScaffoldLambda then receives them as pageIndexState and
        // isSyncingState respectively.
        this.contentState2 = contentState;
        this.contentState = bottomState2;
        this.menuVisibleState = menuVisibleState;
        this.reorderDialogState = reorderDialogState;
    }
}
