/*
 * One-argument callbacks for the holiday screen, with kind choosing the behaviour. Kind 0 is a
 * lifecycle resume effect that resumes the view model and returns a LifecycleCleanup that pauses
 * it again. Kind 1 stores a month index for the selected year. Other kinds map a list index to a
 * region and store the matching saved region for that year. Both store paths first clear the view
 * model's message, and they touch nothing unless the selected year appears in yearList.
 */
package ads;

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import com.velrobex.calendardatamodel.model.Region;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import prefs.RegionPreferences;

public final class RegionSelectionHandler extends Lambda implements Function1 {
    public final int kind;
    public final HolidayScreenViewModel viewModel;

    public RegionSelectionHandler(final HolidayScreenViewModel viewModel, final int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
			default: {
				// The index must lie within the regions list, or get throws
				// IndexOutOfBoundsException.
				final int index = ((Number)o).intValue();
				final HolidayScreenViewModel viewModel = this.viewModel;
				final Region region = (Region)((List)viewModel.regions.getValue()).get(index);
				if (region != null) {
					final ArrayList list = new ArrayList<>();
					// The candidate list holds just the one region from RegionPreferences, so the
					// loop below can match at most that entry, by comparing its region key with
					// the chosen region's id.
					list.add(RegionPreferences.getRegion());
					final Iterator iterator = list.iterator();
					Object match;
					do {
						if (!iterator.hasNext()) {
							match = null;
							break;
						}
						match = iterator.next();
					} while (!Intrinsics.areEqual(((com.velrobex.yunocalendar.model.Region)match).getRegionKey(), region.getId()));
					final com.velrobex.yunocalendar.model.Region selectedRegion = (com.velrobex.yunocalendar.model.Region)match;
					if (selectedRegion != null) {
						final int year = ((Number)viewModel.selectedYear.getValue()).intValue();
						final StateFlow years = viewModel.yearList;
						if (!((List)years.getValue()).isEmpty()
								&& ((List)years.getValue()).indexOf(Integer.valueOf(year)) != -1) {
							MutableStateFlow messageFlow;
							Object message;
							// Retries compareAndSet until no concurrent writer changed the value
							// in between, the same pattern MutableStateFlow.update uses; here it
							// sets message to null.
							do {
								messageFlow = viewModel.message;
								message = messageFlow.getValue();
							} while (!messageFlow.compareAndSet(message, null));
							// The map is keyed by boxed year; a year with no entry leaves the
							// region filter unchanged.
							final MutableStateFlow regionState = (MutableStateFlow)viewModel.regionFilterByYear.get(year);
							if (regionState != null) {
								MutableStateFlow regionFlow;
								Object current;
								do {
									regionFlow = (MutableStateFlow)regionState;
									current = regionFlow.getValue();
								} while (!regionFlow.compareAndSet(current, selectedRegion));
							}
						}
					}
				}
				return Unit.INSTANCE;
			}
			case 0: {
				final LifecycleResumePauseEffectScope scope = (LifecycleResumePauseEffectScope)o;
				Intrinsics.checkNotNullParameter((Object)scope, "$this$LifecycleResumeEffect");
				final HolidayScreenViewModel viewModel = this.viewModel;
				viewModel.onResume();
				// Kind 0 of LifecycleCleanup casts back to HolidayScreenViewModel and calls
				// onPause.
				return new LifecycleCleanup(scope, viewModel, 0);
			}
			case 1: {
				final int index = ((Number)o).intValue();
				final HolidayScreenViewModel viewModel = this.viewModel;
				final int year = ((Number)viewModel.selectedYear.getValue()).intValue();
				final Integer boxedIndex = index;
				final StateFlow years = viewModel.yearList;
				if (!((List)years.getValue()).isEmpty()) {
					if (((List)years.getValue()).indexOf(Integer.valueOf(year)) == -1) {
						return Unit.INSTANCE;
					}
					MutableStateFlow messageFlow;
					Object message;
					do {
						messageFlow = viewModel.message;
						message = messageFlow.getValue();
					} while (!messageFlow.compareAndSet(message, null));
					final HashMap selectedIndexByYear = viewModel.monthFilterByYear;
					// Example: index 3 with selected year Y in yearList clears message and sets
					// monthFilterByYear[Y] to 3; index 0 stores 0 through this first branch.
					if (index == 0) {
						final MutableStateFlow indexState = (MutableStateFlow) selectedIndexByYear.get(year);
						if (indexState != null) {
							MutableStateFlow indexFlow;
							Object value;
							do {
								indexFlow = (MutableStateFlow)indexState;
								value = indexFlow.getValue();
							} while (!indexFlow.compareAndSet(value, 0));
						}
					}
					else {
						final MutableStateFlow indexState = (MutableStateFlow)selectedIndexByYear.get(year);
						if (indexState != null) {
							MutableStateFlow indexFlow;
							Object value;
							do {
								indexFlow = (MutableStateFlow)indexState;
								value = indexFlow.getValue();
							} while (!indexFlow.compareAndSet(value, boxedIndex));
						}
					}
				}
				return Unit.INSTANCE;
			}
        }
    }
}
