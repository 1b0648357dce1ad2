/*
 * Runs the pause half of a resume/pause lifecycle effect. Compose calls runPauseOrOnDisposeEffect
 * when the lifecycle pauses or the effect leaves composition, and every kind reacts by calling
 * onPause on the stored view model.
 */
package ads;

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import base.BaseViewModel;
import base.ViewModelCore;

public final class LifecycleCleanup implements LifecyclePauseOrDisposeEffectResult {
    public final int kind;
    public final BaseViewModel target;

    /**
     * The scope argument fits the effect's call site but is not kept; only target and kind are
     * stored.
     */
    public LifecycleCleanup(final LifecycleResumePauseEffectScope scope, final BaseViewModel target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void runPauseOrOnDisposeEffect() {
        switch (this.kind) {
			// Kind 0 must be built with a HolidayScreenViewModel, or the cast throws; the others pause any view model.
			case 0: {
				((HolidayScreenViewModel)this.target).onPause();
				break;
			}
			case 1: {
				((ViewModelCore)this.target).onPause();
				break;
			}
			case 2: {
				((ViewModelCore)this.target).onPause();
				break;
			}
			case 3: {
				((ViewModelCore)this.target).onPause();
				break;
			}
			case 4: {
				((ViewModelCore)this.target).onPause();
				break;
			}
			case 5: {
				((ViewModelCore)this.target).onPause();
				break;
			}
			case 6: {
				((ViewModelCore)this.target).onPause();
				break;
			}
			case 7: {
				((ViewModelCore)this.target).onPause();
				break;
			}
			case 8: {
				((ViewModelCore)this.target).onPause();
				break;
			}
			case 9: {
				((ViewModelCore)this.target).onPause();
				break;
			}
			case 10: {
				((ViewModelCore)this.target).onPause();
				break;
			}
			// Any kind above 10 or below 0 pauses the target as well.
			default: {
				((ViewModelCore)this.target).onPause();
				break;
			}
        }
    }
}
