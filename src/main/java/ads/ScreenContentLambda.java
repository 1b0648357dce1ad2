/*
 * invoke casts its four arguments according to variant and renders one composable. Variants 0 and
 * 2 read the item at the given index from source, variant 1 resolves a back-stack entry before
 * providing its owners, and the default branch builds a pager page with a remembered per-page
 * callback. Skipping follows Compose's changed-flag convention, where the last argument carries
 * bits telling whether each input changed. The two constructors fill the same fields, but the
 * second stores its second object in extra and its Function1 in callback.
 */
package ads;

import app.calendar.holiday.CalendarUtils;
import app.calendar.loaders.PagerContentLoaded;
import app.calendar.loaders.PagerContentState;
import app.calendar.pager.HolidayPagerKt;
import app.ui.badge.CalendarEventItemKt;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.velrobex.calendardatamodel.model.event.NcCalendarEvent;
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Four-argument composable. The variant picks a fest-day row (0), content for a NavBackStackEntry
 * (1), a calendar event row (2), or a holiday pager page (any other value). What source, callback and
 * extra hold depends on the variant.
 */
public final class ScreenContentLambda extends Lambda implements Function4 {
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

    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (variant) {
            case 0: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$items");
                // When the caller's flags leave the index bits (0x70) unset,
                // composer.changed(index) supplies 32 for changed or 16 for unchanged; the row is
                // skipped only when the masked result is 144 and the composer is skipping.
                if ((((changed & 0x70) == 0 ? changed | (composer.changed(intValue) ? 32 : 16) : changed) & 0x2d1) == 144
                        && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // source must be an ArrayList of FestDayItem; an index past its end throws.
                    Object item = ((ArrayList) source).get(intValue);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    CalendarUtils.FestDayItemRow((FestDayItem) item, (Function1) callback, (Function1) extra, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedContentScope scope = (AnimatedContentScope) obj;
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                // Unless Gg.F_2.D is true for the callback state, entry is swapped for the last
                // equal entry in the extra list, found by walking backwards from the end; no match
                // gives null and nothing is drawn.
                if (!Gg.F_2.D((MutableState) callback)) {
                    List entries = (List) ((State) extra).getValue();
                    ListIterator iterator = entries.listIterator(entries.size());
                    while (true) {
                        Object previous;
                        if (iterator.hasPrevious()) {
                            previous = iterator.previous();
                            if (!Intrinsics.areEqual(entry, (NavBackStackEntry) previous)) {
                                continue;
                            }
                        } else {
                            previous = null;
                        }
                        entry = (NavBackStackEntry) previous;
                        break;
                    }
                }
                if (entry != null) {
                    // rememberComposableLambda keeps one lambda instance across recompositions, so
                    // LocalOwnersProvider receives a stable content argument.
                    Function2 content = (Function2) ComposableLambdaKt.rememberComposableLambda(-1263531443, true, new EntryContentLambda(5, entry, scope), composer, 54);
                    // Provides the entry's lifecycle, view model store and saved state owners to
                    // content, with saveable state kept in source under the entry.
                    NavBackStackEntryProviderKt.LocalOwnersProvider(entry, (SaveableStateHolder) source, content, composer, 384);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                // Variant 2 also tracks the scope: 4 or 2 mark it changed or unchanged when the
                // caller left bits 0x6 unset, the index gets 32 or 16 the same way, and the row is
                // skipped when the masked flags equal 146.
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((((changed & 0x30) == 0 ? dirty | (composer.changed(intValue) ? 32 : 16) : dirty) & 0x93) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    NcCalendarEvent event = (NcCalendarEvent) ((List) source).get(intValue);
                    // Every group opened with startReplaceGroup must be closed by endReplaceGroup
                    // on the same path.
                    composer.startReplaceGroup(1611961875);
                    CalendarEventItemKt.CalendarEventItem(event, (Locale) extra, (Function1) callback, composer, 72);
                    composer.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                PagerScope pagerScope = (PagerScope) obj;
                int page = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(pagerScope, "$this$HorizontalPager");
                PagerContentState state = (PagerContentState) source;
                // state must be a PagerContentLoaded and page must index into its pages list; any
                // other state throws ClassCastException.
                List pageItems = (List) ((PagerContentLoaded) state).data.pages.get(page);
                composer.startReplaceGroup(402495055);
                Function4 onPageAction = (Function4) extra;
                // The page callback is rebuilt only when onPageAction, state or page changed, or
                // when nothing is remembered yet; otherwise the same instance is reused, so
                // HolidayPagerPage is not handed a new lambda on each recomposition.
                boolean instancesChanged = composer.changed(onPageAction) | composer.changed(state);
                // page counts as changed when the caller's flags mark it changed (0x20), or when
                // they leave it uncertain and composer.changed(page) reports a change.
                boolean invalid = ((changed & 0x70 ^ 0x30) > 32 && composer.changed(page) || (changed & 0x30) == 32) | instancesChanged;
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = new PageCallbackLambda(onPageAction, state, page, 11);
                    composer.updateRememberedValue(remembered);
                }
                Function2 pageCallback = (Function2) remembered;
                composer.endReplaceGroup();
                HolidayPagerKt.HolidayPagerPage(pageItems, pageCallback, (Function1) callback, composer, 8);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Same fields as the first constructor, except that obj2 goes to extra and the Function1 to
     * callback.
     */
    public ScreenContentLambda(int i, Object obj, Object obj2, Function1 function1) {
        super(4);
        this.variant = i;
        this.source = obj;
        this.extra = obj2;
        this.callback = function1;
    }
}
