package ads;

import app.calendar.holiday.CalendarUtils;
import app.calendar.loaders.PagerContentLoaded;
import app.calendar.loaders.PagerContentState;
import app.calendar.pager.HolidayPagerKt;
import app.ui.badge.CalendarEventItemKt;

import Z.Q0_2;

import com.velrobex.calendardatamodel.model.event.NcCalendarEvent;
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Four-argument composable. The variant picks a fest-day row (0), content for a B2.h_2 entry (1),
 * a calendar event row (2), or a holiday pager page (any other value). What source, callback and
 * extra hold depends on the variant.
 */
public final class ScreenContentLambda extends Lambda implements yg.p_2 {
    public final int variant;
    public final Object source;
    public final Object callback;
    public final Object extra;

    public ScreenContentLambda(int i, Object obj, Object obj2, Object obj3) {
        super(4);
        this.variant = i;
        this.source = obj;
        this.callback = obj2;
        this.extra = obj3;
    }

    public final Object b(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (variant) {
            case 0: {
                androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) obj;
                int intValue = ((Number) obj2).intValue();
                Z.o_2 composer = (Z.o_2) obj3;
                int changed = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$items");
                // If the caller did not supply the index flag, the composer is asked whether the
                // index changed before the row is skipped.
                if ((((changed & 0x70) == 0 ? changed | (composer.d(intValue) ? 32 : 16) : changed) & 0x2d1) == 144
                        && composer.H()) {
                    composer.X();
                } else {
                    // source must be an ArrayList of FestDayItem, and the index must be within it.
                    Object item = ((ArrayList) source).get(intValue);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    CalendarUtils.FestDayItemRow((FestDayItem) item, (yg.k) callback, (yg.k) extra, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                x.h_2 scope = (x.h_2) obj;
                B2.h_2 entry = (B2.h_2) obj2;
                Z.o_2 composer = (Z.o_2) obj3;
                ((Number) obj4).intValue();
                // When Gg.F_2.D rejects the callback, the entry becomes the last equal element of
                // the extra list, scanning backwards, or null if there is none.
                if (!Gg.F_2.D((Z.V) callback)) {
                    List entries = (List) ((Q0_2) extra).getValue();
                    ListIterator iterator = entries.listIterator(entries.size());
                    while (true) {
                        Object previous;
                        if (iterator.hasPrevious()) {
                            previous = iterator.previous();
                            if (!Intrinsics.areEqual(entry, (B2.h_2) previous)) {
                                continue;
                            }
                        } else {
                            previous = null;
                        }
                        entry = (B2.h_2) previous;
                        break;
                    }
                }
                // A null entry renders nothing.
                if (entry != null) {
                    h0.a_2 content = h0.b_2.d(-1263531443, composer, new EntryContentLambda(5, entry, scope));
                    Fg.d_2.b(entry, (i0.b_2) source, content, composer, 384);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) obj;
                int intValue = ((Number) obj2).intValue();
                Z.o_2 composer = (Z.o_2) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((((changed & 0x30) == 0 ? dirty | (composer.d(intValue) ? 32 : 16) : dirty) & 0x93) == 146 && composer.H()) {
                    composer.X();
                } else {
                    NcCalendarEvent event = (NcCalendarEvent) ((List) source).get(intValue);
                    // Every group opened with d0 must be closed by s(false) on the same path.
                    composer.d0(1611961875);
                    CalendarEventItemKt.CalendarEventItem(event, (Locale) extra, (yg.k) callback, composer, 72);
                    composer.s(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                J.x_2 pagerScope = (J.x_2) obj;
                int page = ((Number) obj2).intValue();
                Z.o_2 composer = (Z.o_2) obj3;
                int changed = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(pagerScope, "$this$HorizontalPager");
                PagerContentState state = (PagerContentState) source;
                // source must be a PagerContentLoaded, and page must be a valid index into its
                // pages.
                List pageItems = (List) ((PagerContentLoaded) state).data.pages.get(page);
                composer.d0(402495055);
                yg.p_2 onPageAction = (yg.p_2) extra;
                boolean instancesChanged = composer.f(onPageAction) | composer.f(state);
                // The remembered callback is rebuilt when the page, the action or the state
                // changes, so it never keeps an old page number.
                boolean invalid = ((changed & 0x70 ^ 0x30) > 32 && composer.d(page) || (changed & 0x30) == 32) | instancesChanged;
                Object remembered = composer.S();
                if (invalid || remembered == Z.k.a) {
                    remembered = new PageCallbackLambda(onPageAction, state, page, 11);
                    composer.n0(remembered);
                }
                Function2 pageCallback = (Function2) remembered;
                composer.s(false);
                HolidayPagerKt.HolidayPagerPage(pageItems, pageCallback, (yg.k) callback, composer, 8);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The arguments arrive as source, extra, callback, a different order from the first
     * constructor.
     */
    public ScreenContentLambda(int i, Object obj, Object obj2, yg.k function1) {
        super(4);
        this.variant = i;
        this.source = obj;
        this.extra = obj2;
        this.callback = function1;
    }
}
