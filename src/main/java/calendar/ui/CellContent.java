/*
 * Each instance stores the arguments of one composable call and replays that call when invoked
 * with a Composer, which lets a call be run again later with the same inputs. $r8$classId 0
 * replays a_2.g with an InteractivePagerViewModel, two flags and two callbacks; 1 replays
 * CalendarCell with two flags, a cell item, an Integer and a click listener. Both bodies use the
 * stored $changed values, not p1.
 */
package calendar.ui;

import app.calendar.loaders.ActivityHolder;

import cellclick.CellClickListener;

import cellview.CalendarCellViewKt;

import com.velrobex.calendar2u.data.model.CalendarCellItem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CellContent extends Lambda implements Function2 {
    public final int $r8$classId;
    public final int $changed;
    public final int $changed1;
    public final Object target;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Object extra;
    public final Object callback;

    /**
     * Sets body 0: target holds the view model, extra the Function0 and callback the
     * ActivityHolder, matching the casts in invoke.
     */
    public CellContent(InteractivePagerViewModel viewModel, boolean isSelected, boolean isToday, Function0 onInvoice, ActivityHolder onClick, int $changed, int $changed1) {
        super(2);
        this.$r8$classId = 0;
        this.target = viewModel;
        this.primaryFlag = isSelected;
        this.secondaryFlag = isToday;
        this.extra = onInvoice;
        this.callback = onClick;
        this.$changed = $changed;
        this.$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch ($r8$classId) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                // Bit 0 is forced on before updateChangedFlags; for example, a stored $changed of 6
                // becomes 7. $changed1 passes through unchanged.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                Function0 onInvoice = (Function0) this.extra;
                ActivityHolder onClick = (ActivityHolder) this.callback;
                // Uses the stored flags and the forced $changed, with $changed1 passed in the last
                // position.
                android.support.v4.media.a_2.g((InteractivePagerViewModel) target, primaryFlag, secondaryFlag, onInvoice, onClick, composer, updatedChanged, $changed1);
                break;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                // Sets bit 0 the same way as body 0; a stored $changed of 0 becomes 1.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                Integer num = (Integer) this.extra;
                CellClickListener onClick2 = (CellClickListener) this.callback;
                // Gets the Integer from extra, which may be null since only a cast is applied, and
                // passes it with the cell item and listener.
                CalendarCellViewKt.CalendarCell(primaryFlag, secondaryFlag, (CalendarCellItem) target, num, onClick2, composer, updatedChanged, $changed1);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets body 1 with the flags first in the argument list, unlike body 0's constructor; target
     * holds the cell item here.
     */
    public CellContent(boolean isSelected, boolean isToday, CalendarCellItem state, Integer onCommit, CellClickListener onSelect, int $changed, int $changed1) {
        super(2);
        this.$r8$classId = 1;
        this.primaryFlag = isSelected;
        this.secondaryFlag = isToday;
        this.target = state;
        this.extra = onCommit;
        this.callback = onSelect;
        this.$changed = $changed;
        this.$changed1 = $changed1;
    }
}
