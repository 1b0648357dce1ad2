/*
 * Builds one HolidayYearPage per year from lists of FestDay values. Labelled days are grouped
 * under localized month names in first-seen order, a scroll position is derived from the view
 * model's date key, and the year's region and month filter values are attached. The lists arrive
 * as an array through create, which stores it in dayGroups, and position i in that array belongs
 * to years.get(i). invoke always goes through create, so each run works on a fresh instance whose
 * dayGroups is set before invokeSuspend reads it.
 */
package ads;

import app.calendar.data.CalendarApi;
import app.calendar.data.CalendarRepository;
import logging.AppLogger;
import app.calendar.page.HolidayYearPage;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.calendardatamodel.model.Label;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem;
import com.velrobex.yunocalendar.revamp.data.model.FestDayItemKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FestDaysByMonthMapper extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Array of FestDay lists, one per year, parallel to years.
     */
    public Object dayGroups;
    public final HolidayScreenViewModel viewModel;
    public final CalendarApi dataManager;
    public final List years;
    public final List regionFilters;

    public FestDaysByMonthMapper(HolidayScreenViewModel holidayScreenViewModel, CalendarApi calendarApi, List list, List list2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = holidayScreenViewModel;
        this.dataManager = calendarApi;
        this.years = list;
        this.regionFilters = list2;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        final List list = regionFilters;
        FestDaysByMonthMapper mapper = new FestDaysByMonthMapper(this.viewModel, this.dataManager, this.years, list, continuation);
        mapper.dayGroups = obj;
        return mapper;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FestDaysByMonthMapper) create((List[]) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List[] groups = (List[]) this.dayGroups;
        ArrayList arrayList = new ArrayList(groups.length);
        int i = 0;
        for (List dayGroup : groups) {
            final int next = i + 1;
            CalendarRepository repository = (CalendarRepository) this.dataManager;
            String language = repository.getLanguageCode();
            Locale locale = repository.getLocale();
            // years must have at least as many entries as dayGroups, or get throws
            // IndexOutOfBoundsException.
            int year = ((Number) years.get(i)).intValue();
            HolidayScreenViewModel viewModel = this.viewModel;
            String dateKey = (String) viewModel.dateKey.getValue();
            // LinkedHashMap keeps month headers in the order the days first reach them, which is
            // also the order rows are counted in below.
            final LinkedHashMap linkedHashMap = new LinkedHashMap();
            String str = "";
            // The -1 sentinels make the first labelled day always open a header.
            int lastMonth = -1;
            int lastYear = -1;
            for (FestDay festDay : (List<FestDay>) dayGroup) {
                // Days with null or empty labels add neither a header nor an item.
                if (festDay.getFestLabels() != null) {
                    List<Label> festLabels = festDay.getFestLabels();
                    Intrinsics.checkNotNull(festLabels);
                    if (!((Collection) festLabels).isEmpty()) {
                        int month = festDay.getMonth();
                        int dayYear = festDay.getYear();
                        // A header opens only when month or year differs from the previous
                        // labelled day, so the days of one month must be adjacent in the input to
                        // stay in one group.
                        if (month != lastMonth || dayYear != lastYear) {
                            // Chinese language codes get a numeric month pattern, others the full
                            // month name; the locale is built from the language code, not the
                            // repository locale.
                            SimpleDateFormat simpleDateFormat = StringsKt.contains(language, "zh", false) ? new SimpleDateFormat("M月", new Locale(language)) : new SimpleDateFormat("MMMM", new Locale(language));
                            Calendar calendar = Calendar.getInstance();
                            // Day 1 is set before the month so setting a shorter month cannot roll
                            // over; Calendar months start at 0, so a month value of 3 is set as 2.
                            calendar.set(5, 1);
                            calendar.set(2, festDay.getMonth() - 1);
                            String format = simpleDateFormat.format(calendar.getTime());
                            Intrinsics.checkNotNull(format);
                            linkedHashMap.put(format, new ArrayList());
                            str = format;
                            lastMonth = month;
                            lastYear = dayYear;
                        }
                        ArrayList monthItems = (ArrayList) linkedHashMap.get(str);
                        if (monthItems != null) {
                            monthItems.add(FestDayItemKt.toFestDayItem(festDay, ((CalendarRepository) viewModel.dataManager).festDaySettings, language, locale, regionFilters));
                        }
                    }
                }
            }
            // Position to scroll to: counts month headers and items up to the first entry after the date key.
            int index = 0;
            // A position is computed only when the first four characters of the date key parse to
            // this page's year; a null, blank or non-matching key leaves index 0, and a non-blank
            // key shorter than four characters makes substring throw.
            if (dateKey != null && !StringsKt.isBlank(dateKey)) {
                String substring = dateKey.substring(0, 4);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                Integer dateYear = StringsKt.toIntOrNull(substring);
                if (dateYear != null && year == dateYear.intValue()) {
                    search:
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        String monthKey = (String) entry.getKey();
                        ArrayList entryItems = (ArrayList) entry.getValue();
                        int size = entryItems.size();
                        // index counts rows, one per header plus one per item, so before the
                        // adjustment it equals the row of the first item dated after the key.
                        index++;
                        for (int position = 0; position < size; position++) {
                            Object item = entryItems.get(position);
                            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                            if (FestDayItemKt.getDateKey((FestDayItem) item).compareTo(dateKey) > 0) {
                                // Backs off up to three rows so earlier rows stay in view.
                                // Example: a January header and two earlier items take rows 0 to
                                // 2, the February header row 3 and its first item later than the
                                // key row 4, so index becomes 1. From 2 or 1 it drops to 0; if no
                                // item is later than the key, index ends at the total row count
                                // unadjusted.
                                if (index >= 3) {
                                    index -= 3;
                                } else if (index < 2) {
                                    if (index >= 1) {
                                        index--;
                                    }
                                } else {
                                    index -= 2;
                                }
                                break search;
                            }
                            index++;
                        }
                    }
                }
            }
            StringBuilder sb = new StringBuilder("year: ");
            sb.append(year);
            sb.append("   dateKey: ");
            sb.append(viewModel.dateKey.getValue());
            sb.append("  index: ");
            sb.append(index);
            AppLogger.log(sb.toString());
            int intValue = Integer.valueOf(index).intValue();
            // Filter maps are keyed by the boxed year; a year missing from either map gives a null
            // region or month.
            MutableStateFlow regionState = (MutableStateFlow) viewModel.regionFilterByYear.get(years.get(i));
            Integer selectedMonth = null;
            Region region = regionState != null ? (Region) ((MutableStateFlow) regionState).getValue() : null;
            MutableStateFlow monthState = (MutableStateFlow) viewModel.monthFilterByYear.get(years.get(i));
            if (monthState != null) {
                selectedMonth = (Integer) ((MutableStateFlow) monthState).getValue();
            }
            arrayList.add(new HolidayYearPage(region, selectedMonth, linkedHashMap, new Integer(intValue)));
            i = next;
        }
        // One page per group, in the order of dayGroups.
        return arrayList;
    }
}
