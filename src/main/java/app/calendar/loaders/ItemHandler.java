/*
 * Turns a tap on a month-grid cell into navigation by asking the view model's navigator to open
 * that cell's year, month and day.
 */
package app.calendar.loaders;

import com.velrobex.calendar2u.data.model.CalendarCellItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Kind 1: a day of home's month grid was tapped: its day opens. */
public final class ItemHandler extends Lambda implements Function1 {
    private final Main2ViewModel viewModel;
    private final int kind;

    public ItemHandler(Main2ViewModel viewModel, int kind) {
        super(1);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        CalendarCellItem cell = (CalendarCellItem) value;
        Main2Navigator navigator = viewModel.navigator;
        // Nothing opens when the navigator is null or the cell has no day (day 0 or less), so
        // blank cells ignore taps. The value must be a CalendarCellItem, or the cast throws.
        if (navigator != null && cell.getCalCell().getDay() > 0) {
            navigator.openDay(cell.getCalCell().getYear(), cell.getCalCell().getMonth(), cell.getCalCell().getDay());
        }
        return Unit.INSTANCE;
    }
}
