package app.ui.badge;

import app.calendar.loaders.Main2ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 14, home's quick-access toggle: marks the entries as seen (the badge's count goes) and
 * refreshes the main screen ({@code onRefreshAll}).
 */
public final class BadgeAction extends Lambda implements Function0 {
    private final int kind;
    private final Function0 onRefreshAll;
    private final Main2ViewModel viewModel;

    public BadgeAction(int kind, Function0 onRefreshAll, Main2ViewModel viewModel) {
        super(0);
        this.kind = kind;
        this.onRefreshAll = onRefreshAll;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.markQuickAccessSeen();
        if (onRefreshAll != null) {
            onRefreshAll.invoke();
        }
        return Unit.INSTANCE;
    }
}
