/*
 * Maps an overlay button to a view-model call by kind: 23 and 24 shift the converted date one day
 * back or forward, and every other kind closes the overlay.
 */
package app.calendar.loaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The overlay screen's buttons: 22 closes it, 23 shows the day before, 24 the day after. */
public final class MainActionLambda extends Lambda implements Function0 {
    private final Main2ViewModel viewModel;
    private final int kind;

    public MainActionLambda(Main2ViewModel viewModel, int kind) {
        super(0);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // There is no case for 22, so it reaches default, as any unknown kind would.
        switch (kind) {
            case 23:
                viewModel.moveConvertedDate(-1);
                break;
            case 24:
                viewModel.moveConvertedDate(1);
                break;
            default:
                viewModel.closeOverlay();
                break;
        }
        return Unit.INSTANCE;
    }
}
