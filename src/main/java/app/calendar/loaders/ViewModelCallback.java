package app.calendar.loaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The discover page's calls by kind: 8 loads its content when not loaded yet (its first show), 9
 * loads it again, 10 loads the featured discoveries, 11 the news.
 */
public final class ViewModelCallback extends Lambda implements Function0 {
    private final ReminderViewModel viewModel;
    private final int kind;

    public ViewModelCallback(ReminderViewModel viewModel, int kind) {
        super(0);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Main2ViewModel main = (Main2ViewModel) viewModel;
        switch (kind) {
            case 8:
                main.loadBirthdays(false);
                break;
            case 9:
                main.loadBirthdays(true);
                break;
            case 10:
                main.loadFeatured(true);
                break;
            default:
                main.loadNews(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
