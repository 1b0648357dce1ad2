/*
 * Pads Modifier.Companion with the padding values from its caller and reads the holiday_background
 * color. It passes both to h2_2.a together with a remembered CalendarContentLambda. All thirteen
 * captured values go to CalendarContentLambda in the exact order of its constructor parameters, so
 * padding and background are the only things this step adds. CalendarTopBarLambda builds this
 * lambda from its own fields, which carries its State objects down to the calendar content. The
 * padding values are also checked when deciding whether the body can be skipped.
 */
package app.calendar.notes;

import com.velrobex.japancalendar.R;

import android.content.Context;

import androidx.compose.material3.h2_2;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Three arguments: the padding values, the composer and the changed flags. super(3) in the
 * constructor matches that arity.
 */
public final class NotesScaffoldLambda extends Lambda implements Function3 {
    public final boolean showDialog;
    public final State selectedNoteState;
    public final Function0<Unit> onTodayClick;
    public final CalendarViewModel viewModel;
    public final State settingsState;
    public final State isSyncingState;
    public final Context context;
    public final FocusRequester focusRequester;
    /**
     * It is the only MutableState captured here, and CalendarContentLambda reads it as an Int page
     * index.
     */
    public final MutableState pageIndexState;
    public final State reorderDialogState;
    public final Function0<Unit> onBackPressed;
    public final State uiState;
    public final State menuVisibleState;

    @Override
    public final Object invoke(Object arg1, Object composer, Object changed) {
        // arg1 must be a PaddingValues, otherwise the cast throws ClassCastException.
        PaddingValues paddings = (PaddingValues) arg1;
        Composer composerObj = (Composer) composer;
        int i = ((Number) changed).intValue();
        // When bits 14 of changed are clear, changed(paddings) adds 4 if true and 2 if false. The
        // body is then skipped only when (flags & 91) == 18 and getSkipping() is true. For example,
        // 0 with changed false gives 2, and 2 & 91 = 2, so the body runs.
        if ((((i & 14) == 0 ? i | (composerObj.changed(paddings) ? 4 : 2) : i) & 91) != 18
                || !composerObj.getSkipping()) {
            // The scaffold paddings are applied to Modifier.Companion, so the surface is laid out
            // inside them.
            Modifier aPadding = PaddingKt.padding(
                    Modifier.Companion,
                    paddings);
            // The color is resolved through the composer on each run and passed as h2_2.a's third
            // argument.
            long colorBg = ColorResources_androidKt.colorResource(R.color.holiday_background, composerObj, 0);
            // The content lambda is the eighth argument. The nulls and zeros in between fill the
            // arguments this call does not set.
            h2_2.a(
                    aPadding,
                    null,
                    colorBg,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-756067431, true,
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
                            ),
                            composerObj, 54
                    ),
                    composerObj,
                    12582912,
                    122
            );
        } else {
            // The skipped case keeps the earlier surface without rebuilding the content lambda.
            composerObj.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The parameter order matches the order of the arguments CalendarTopBarLambda passes.
     */
    public NotesScaffoldLambda(
            CalendarViewModel viewModel,
            boolean showDialog,
            Function0<Unit> onTodayClick, Function0<Unit> onBackPressed,
            State uiState,
            State settingsState,
            State selectedNoteState,
            Context context,
            FocusRequester focusRequester,
            MutableState pageIndexState,
            State isSyncingState,
            State menuVisibleState,
            State reorderDialogState) {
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
