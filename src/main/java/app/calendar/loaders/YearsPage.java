package app.calendar.loaders;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/** The calendar page's content (the years route of the home nav graph): MainScreenKt.YearsScreen. */
public final class YearsPage extends Lambda implements Function4 {
    private final Main2ViewModel viewModel;

    public YearsPage(Main2ViewModel viewModel) {
        super(4);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composer, Object changed) {
        MainScreenKt.YearsScreen(viewModel, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
