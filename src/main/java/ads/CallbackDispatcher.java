/*
 * Wraps a no-argument callback so one class can serve many call sites, with the int kind picking
 * what invoke returns after running it. Most kinds discard the callback's result and return Unit.
 * A few pass the result on as a ViewModelStoreOwner or through mg.o_2.F1, and kinds outside 0 to
 * 28 return Boolean.TRUE.
 */
package ads;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackDispatcher extends Lambda implements Function0 {
    /**
     * Set by the creator and fixed for the object's life; it must match what action returns, since
     * some kinds cast that result.
     */
    public final int kind;
    public final Function0 action;

    public CallbackDispatcher(final int kind, final Function0 action) {
        super(0);
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
			// Reached by any kind not listed below, such as -1 or 29; the callback still runs
			// before TRUE is returned.
			default: {
				this.action.invoke();
				return Boolean.TRUE;
			}
			case 0: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 1: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 2: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 3: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 4: {
				// The callback's result must be an Iterable, or the cast throws
				// ClassCastException.
				return mg.o_2.F1((Iterable)this.action.invoke());
			}
			case 5: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 6: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 7: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 8: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 9: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 10: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 11: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 12: {
				// Only this kind accepts a null action: it then returns Unit without running
				// anything, where the other kinds would throw NullPointerException.
				final Function0 action = this.action;
				if (action != null) {
					action.invoke();
				}
				return Unit.INSTANCE;
			}
			case 13: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 14: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 15: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 16: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 17: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 18: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 19: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 20: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 21: {
				// Kinds 21, 24, 25, 26 and 28 return the callback's own result, checked to be a
				// ViewModelStoreOwner; a null result passes the cast.
				return (ViewModelStoreOwner)this.action.invoke();
			}
			case 22: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 23: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 24: {
				return (ViewModelStoreOwner)this.action.invoke();
			}
			case 25: {
				return (ViewModelStoreOwner)this.action.invoke();
			}
			case 26: {
				return (ViewModelStoreOwner)this.action.invoke();
			}
			case 27: {
				this.action.invoke();
				return Unit.INSTANCE;
			}
			case 28: {
				return (ViewModelStoreOwner)this.action.invoke();
			}
        }
    }
}
