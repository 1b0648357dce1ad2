/*
 * Suspending step that the view model's combine calls with the current year, month and type to
 * produce a pager state. It counts the pages of every year in the range, then asks the page-index
 * helpers for the matching page and item. It returns a success that carries both, or an error with
 * a generic message when no item matches. It has no suspension point, so it returns its state
 * directly.
 */
package calendar.ui;

import com.velrobex.japancalendar.R;

import com.velrobex.yunocalendar.model.MainScreenActionItem;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import app.calendar.text.StringResource;

public final class InteractivePagerUiStateLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Inputs for one run; invoke writes them on a fresh copy before invokeSuspend reads them.
     */
    public int year;
    public int month;
    public Integer type;
    public final InteractivePagerViewModel viewModel;

    public InteractivePagerUiStateLambda(InteractivePagerViewModel viewModel, Continuation continuation) {
        // Arity 4: year, month, type and the continuation.
        super(4, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object year, Object month, Object type, Object continuation) {
        int yearValue = ((Number) year).intValue();
        int monthValue = ((Number) month).intValue();
        Integer typeValue = (Integer) type;
        Continuation completion = (Continuation) continuation;
        // A new instance for each call keeps each combined emission's inputs on its own object, so
        // this instance's fields are never overwritten.
        InteractivePagerUiStateLambda lambda = new InteractivePagerUiStateLambda(viewModel, completion);
        lambda.year = yearValue;
        lambda.month = monthValue;
        lambda.type = typeValue;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure; on the first run the result is Unit,
        // which passes.
        ResultKt.throwOnFailure(result);
        int year = this.year;
        int month = this.month;
        Integer type = this.type;
        PagerIndexingCompanion companion = PagerIndexing.Companion;
        InteractivePagerViewModel viewModel = this.viewModel;
        Map map = viewModel.getActionItemMap();
        int[] minMaxYear = viewModel.getMinMaxYear();
        Intrinsics.checkNotNullExpressionValue(minMaxYear, "access$getMinMaxYear(...)");
        companion.getClass();
        Intrinsics.checkNotNullParameter(map, "map");
        // Index 0 is the first year walked and index 1 the last, and both are included.
        int currentYear = minMaxYear[0];
        int maxYear = minMaxYear[1];
        int pagerMaxCount;
        // Total number of pages over all years in range
        if (currentYear <= maxYear) {
            // Example: a range of 2023 to 2024, with 13 items for 2023 and no list for 2024, gives
            // 13 + 0 = 13; a start after the end gives 0.
            pagerMaxCount = 0;
            while (true) {
                List list = (List) map.get(currentYear);
                pagerMaxCount += list != null ? list.size() : 0;
                if (currentYear == maxYear) {
                    break;
                }
                currentYear++;
            }
        } else {
            pagerMaxCount = 0;
        }
        PagerIndexingCompanion companion1 = PagerIndexing.Companion;
        Map map1 = viewModel.getActionItemMap();
        int[] minMaxYear1 = viewModel.getMinMaxYear();
        Intrinsics.checkNotNullExpressionValue(minMaxYear1, "access$getMinMaxYear(...)");
        companion1.getClass();
        // The page is a global index counted from the range's first year; the item is null when
        // nothing matched.
        Pair pagePair = PagerIndexingCompanion.findPage(year, month, type, map1, minMaxYear1);
        int initialPage = ((Number) pagePair.getFirst()).intValue();
        MainScreenActionItem item = (MainScreenActionItem) pagePair.getSecond();
        Object uiState;
        if (item != null) {
            cj.a_2.a("InteractivePagerUiState.Success initialPage = " + initialPage);
            // The found page serves both as the pager's first page and as its current page.
            uiState = new InteractivePagerSuccess(
                    new InteractivePagerUiData(viewModel.getActionItemMap(), pagerMaxCount, initialPage, initialPage, item));
        } else {
            // With no matching item there is no page to show, so the pager gets an error that
            // carries the generic message resource.
            uiState = new InteractivePagerError(new StringResource(R.string.error_generic));
        }
        return uiState;
    }
}
