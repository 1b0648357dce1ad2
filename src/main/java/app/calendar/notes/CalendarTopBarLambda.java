package app.calendar.notes;

import android.content.Context;

import androidx.compose.material3.Y1_2;
import ads.holiday.ScreenActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Top bar content: Y1_2.b gets a ScreenActionLambda slot and a NotesScaffoldLambda body.
 */
public final class CalendarTopBarLambda extends Lambda implements Function2 {
    public final boolean showDialog;
    public final Function0<Unit> onNavigateBack;
    public final CalendarViewModel viewModel;
    public final Z.Q0_2 pageState;
    public final q0.n_2 focusRequester;
    public final Z.Q0_2 bottomState;
    public final Z.Q0_2 contentState;
    public final Z.V contentState2;
    public final Context context;
    public final Function0<Unit> onMenuClick;
    public final Z.Q0_2 subtitleState;
    public final Function0<Unit> onSaveClick;
    public final Z.Q0_2 titleState;
    public final Z.Q0_2 menuVisibleState;
    public final Z.Q0_2 reorderDialogState;

    @Override
    public final Object invoke(Object composer, Object changed) {
        Z.o_2 composerObj = (Z.o_2) composer;
        int i = ((Number) changed).intValue();
        if (((i & 11) != 2) || !composerObj.H()) {
            // The fields go into NotesScaffoldLambda by position. onMenuClick fills its
            // onTodayClick slot, onSaveClick onBackPressed, titleState uiState, subtitleState
            // settingsState, bottomState selectedNoteState, contentState2 pageIndexState and
            // contentState isSyncingState.
            Y1_2.b(null,
                    h0.b_2.d(-220050455, composerObj,
                            new ScreenActionLambda(9, this.onNavigateBack, this.viewModel, this.pageState)
                    ),
                    null, null, null, 0,
                    0L,
                    0L,
                    null, h0.b_2.d(1732116990, composerObj,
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
                            )
                    ), composerObj, 805306416, 509);
        } else {
            composerObj.X();
        }
        return Unit.INSTANCE;
    }

    /**
     * The contentState parameter is stored in contentState2 and bottomState2 in contentState.
     * Callers must pass them in this parameter order, not the field order.
     */
    public CalendarTopBarLambda(
            Function0<Unit> onNavigateBack,
            CalendarViewModel viewModel,
            Z.V pageState,
            boolean showDialog,
            Function0<Unit> onMenuClick,
            Function0<Unit> onSaveClick, Z.V titleState,
            Z.V subtitleState, Z.V bottomState,
            Context context,
            q0.n_2 focusRequester,
            Z.V contentState,
            Z.V bottomState2,
            Z.V menuVisibleState,
            Z.V reorderDialogState) {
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
        this.contentState2 = contentState;
        this.contentState = bottomState2;
        this.menuVisibleState = menuVisibleState;
        this.reorderDialogState = reorderDialogState;
    }
}
