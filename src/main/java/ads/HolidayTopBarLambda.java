/*
 * Keeps the back callback, view model and title state it was built with, and passes them to the
 * toolbar each time Compose calls it with a Composer and its changed flags. On a pass with no
 * changes that the composer may skip, it adds nothing new. Otherwise it first wraps the view
 * model's reload in a new callback.
 */
package ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import holiday.HolidayScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// The holiday screen's top bar content: HolidayToolbar with the back callback, the reload action
// (DispatchLambda case 0) and the title state.
public final class HolidayTopBarLambda extends Lambda implements Function2 {
    public final int kind;
    public final Function0 onBack;
    public final HolidayScreenViewModel viewModel;
    public final State title;

    public HolidayTopBarLambda(int kind, Function0 onBack, HolidayScreenViewModel viewModel, State title) {
        super(2);
        this.kind = kind;
        this.onBack = onBack;
        this.viewModel = viewModel;
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the changed flags report no new input and the composer allows skipping,
        // so the toolbar from the last pass stays as it is.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A new callback object is built on every composing pass of this lambda.
            DispatchLambda onReload = new DispatchLambda(0, viewModel, HolidayScreenViewModel.class, "loadHolidays", "loadHolidays()V", 0, 0);
            HolidayScreenKt.HolidayToolbar(false, onBack, onReload, viewModel, title, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
