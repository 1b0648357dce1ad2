package app.calendar.notes;

import android.content.Context;

import androidx.compose.material3.h2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Scaffold content. It receives the paddings and draws an h2_2 surface whose body is
 * CalendarContentLambda.
 */
public final class NotesScaffoldLambda extends Lambda implements Function3 {
    public final boolean showDialog;
    public final Z.Q0_2 selectedNoteState;
    public final Function0<Unit> onTodayClick;
    public final CalendarViewModel viewModel;
    public final Z.Q0_2 settingsState;
    public final Z.Q0_2 isSyncingState;
    public final Context context;
    public final q0.n_2 focusRequester;
    public final Z.V pageIndexState;
    public final Z.Q0_2 reorderDialogState;
    public final Function0<Unit> onBackPressed;
    public final Z.Q0_2 uiState;
    public final Z.Q0_2 menuVisibleState;

    @Override
    public final Object invoke(Object arg1, Object composer, Object changed) {
        G.h0_2 paddings = (G.h0_2) arg1;
        Z.o_2 composerObj = (Z.o_2) composer;
        int i = ((Number) changed).intValue();
        // When bits 14 of changed are clear, f(paddings) adds 4 if true and 2 if false. The body
        // is then skipped only when (flags & 91) == 18 and H() is true. For example, 0 with f
        // false gives 2, and 2 & 91 = 2, so the body runs.
        if ((((i & 14) == 0 ? i | (composerObj.f(paddings) ? 4 : 2) : i) & 91) != 18
                || !composerObj.H()) {
            // The scaffold paddings are applied to l0.o_2.b, so the surface is laid out inside
            // them.
            l0.r_2 aPadding = androidx.compose.foundation.layout.a_2.j(
                    l0.o_2.b,
                    paddings);
            long colorBg = com.google.common.util.concurrent.p_2.D(2131099687, composerObj);
            // Arguments are positional. The fields go to CalendarContentLambda in its constructor
            // order, not its field order.
            h2_2.a(
                    aPadding,
                    null,
                    colorBg,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    h0.b_2.d(-756067431, composerObj,
                            new CalendarContentLambda(
                                    this.viewModel,
                                    this.showDialog,
                                    this.onTodayClick,
                                    this.onBackPressed,
                                    this.uiState,
                                    this.settingsState,
                                    this.selectedNoteState,
                                    this.context,
                                    this.focusRequester,
                                    this.pageIndexState,
                                    this.isSyncingState,
                                    this.menuVisibleState,
                                    this.reorderDialogState
                            )
                    ),
                    composerObj,
                    12582912,
                    122
            );
        } else {
            composerObj.X();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same argument order as CalendarContentLambda's constructor, so the fields can be passed
     * straight through.
     */
    public NotesScaffoldLambda(
            CalendarViewModel viewModel,
            boolean showDialog,
            Function0<Unit> onTodayClick, Function0<Unit> onBackPressed,
            Z.Q0_2 uiState,
            Z.Q0_2 settingsState,
            Z.Q0_2 selectedNoteState,
            Context context,
            q0.n_2 focusRequester,
            Z.V pageIndexState,
            Z.Q0_2 isSyncingState,
            Z.Q0_2 menuVisibleState,
            Z.Q0_2 reorderDialogState) {
        super(3);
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
