package ads;

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import base.BaseViewModel;
import app.calendar.ui.CalendarViewModel;
import days.DaysViewModel;
import home.HomeViewModel;
import main.MainViewModel;
import months.MonthsViewModel;
import app.tracking.NotesViewModel;
import search.SearchViewModel;
import settings.SettingsViewModel;
import tracking.TrackingViewModel;
import widgets.WidgetsViewModel;
import years.YearsViewModel;

/**
 * Pause or dispose step paired with a resume effect. Kind selects which view model's onPause runs.
 */
public final class LifecycleCleanup implements LifecyclePauseOrDisposeEffectResult {
    public final int kind;
    public final BaseViewModel target;

    /**
     * The scope is accepted but not stored.
     */
    public LifecycleCleanup(final LifecycleResumePauseEffectScope scope, final BaseViewModel target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void runPauseOrOnDisposeEffect() {
        switch (this.kind) {
			// Each kind must be built with a target of the matching class, or the cast throws.
			case 0: {
				((HolidayScreenViewModel)this.target).onPause();
				break;
			}
			case 1: {
				((MonthsViewModel)this.target).onPause();
				break;
			}
			case 2: {
				((DaysViewModel)this.target).onPause();
				break;
			}
			case 3: {
				((CalendarViewModel)this.target).onPause();
				break;
			}
			case 4: {
				((NotesViewModel)this.target).onPause();
				break;
			}
			case 5: {
				// The account screen passes its own view model: onPause is the base's.
				((BaseViewModel)this.target).onPause();
				break;
			}
			case 6: {
				((SearchViewModel)this.target).onPause();
				break;
			}
			case 7: {
				((SettingsViewModel)this.target).onPause();
				break;
			}
			case 8: {
				((MainViewModel)this.target).onPause();
				break;
			}
			case 9: {
				((WidgetsViewModel)this.target).onPause();
				break;
			}
			case 10: {
				((TrackingViewModel)this.target).onPause();
				break;
			}
			// Any kind above 10 or below 0 treats the target as a YearsViewModel.
			default: {
				((YearsViewModel)this.target).onPause();
				break;
			}
        }
    }
}
