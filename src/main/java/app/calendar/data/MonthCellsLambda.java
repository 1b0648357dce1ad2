/*
 * Turns combined flow values into calendar display objects, with switchId choosing one of four
 * behaviours. Case 0 builds one cell item from notes, two lists and a cell that may be null. Case
 * 1 merges three festival lists, drops duplicates and converts each entry to a display item. Cases
 * 2 and 3 turn a month data result into a full month page, an error action or a no-prompt action.
 * invoke copies its four arguments into a fresh instance and runs invokeSuspend at once, which
 * reads them back and casts owner to the type its case needs.
 */
package app.calendar.data;

import com.velrobex.japancalendar.R;

import android.content.Context;

import com.velrobex.calendar2u.data.model.CalendarCellItem;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.data.model.FestDayItemKt;
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;

import ads.AdsConfigLoadingResult;
import app.calendar.festival.ListMerger;
import app.calendar.header.MonthHeader;
import app.calendar.locale.LocaleSupport;
import logging.AppLogger;
import app.calendar.month.CalendarMonthResult;
import app.calendar.month.CalendarPageState;
import app.calendar.month.CalendarParams;
import app.calendar.month.MonthLayout;
import app.calendar.month.MonthRange;
import app.calendar.month.NoPromptAction;
import app.calendar.month.ShowErrorAction;
import app.calendar.settings.LocaleProvider;
import app.calendar.text.StringResource;
import app.calendar.text.TextItem;
import app.calendar.ui.CalendarViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 5-arity lambda that builds a calendar cell item, festival day items or a
 * month page result from its four values, selected by switchId.
 */
public final class MonthCellsLambda extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {

    /**
     * Fixed at construction. 0 selects the cell case, 1 the festival case and 2 the page-state
     * case; every other value selects the view-model case, in both invoke and invokeSuspend.
     */
    public final int switchId;
    /**
     * Receiver whose type depends on switchId: CalendarRepository in cases 0 and 1,
     * CalendarPageState in case 2 and CalendarViewModel otherwise. An owner of the wrong type
     * fails the cast with ClassCastException.
     */
    public final Object owner;

    /**
     * Arity 5 is passed to the base class to match the four values plus continuation that invoke
     * receives.
     */
    public MonthCellsLambda(Object owner, Continuation completion, int switchId) {
        super(5, completion);
        this.switchId = switchId;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        switch (switchId) {
            case 0: {
                CalendarNotes2 notes = (CalendarNotes2) p1;
                List ads = (List) p2;
                List holidays = (List) p3;
                CalCell cal = (CalCell) p4;
                Continuation continuation = (Continuation) p5;
                MonthCellsLambda lambda = new MonthCellsLambda(owner, continuation, 0);
                // Slots are filled out of name order here: notes go into third, the first list
                // into list and the second into secondValue. invokeSuspend case 0 reads them back
                // the same way, so the two must change together.
                lambda.third = notes;
                lambda.list = (List) ads;
                lambda.secondValue = (List) holidays;
                lambda.cell = cal;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                List cells = (List) p1;
                List notes = (List) p2;
                List reminders = (List) p3;
                List holidays = (List) p4;
                Continuation continuation = (Continuation) p5;
                MonthCellsLambda lambda = new MonthCellsLambda(owner, continuation, 1);
                // In this case cell holds the holiday List, not a CalCell; reminders go into third
                // and notes into secondValue.
                lambda.list = (List) cells;
                lambda.secondValue = (List) notes;
                lambda.third = (List) reminders;
                lambda.cell = (List) holidays;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                DataResult calendar = (DataResult) p1;
                DataResult state = (DataResult) p2;
                List cells = (List) p3;
                CalendarParams params = (CalendarParams) p4;
                Continuation continuation = (Continuation) p5;
                MonthCellsLambda lambda = new MonthCellsLambda(owner, continuation, 2);
                // Cases 2 and 3 share one slot layout: the month result goes into third, the
                // header result into secondValue, the cells into list and the params into cell.
                lambda.third = calendar;
                lambda.secondValue = state;
                lambda.list = (List) cells;
                lambda.cell = params;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                DataResult calendar = (DataResult) p1;
                DataResult state = (DataResult) p2;
                List cells = (List) p3;
                CalendarParams params = (CalendarParams) p4;
                Continuation continuation = (Continuation) p5;
                // Any switchId other than 0, 1 or 2 lands here, and the new instance is pinned to
                // 3, which invokeSuspend handles in its default branch.
                MonthCellsLambda lambda = new MonthCellsLambda(owner, continuation, 3);
                lambda.third = calendar;
                lambda.secondValue = state;
                lambda.list = (List) cells;
                lambda.cell = params;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    /**
     * Untyped slots shared by all cases; what each one holds depends on switchId, as set in
     * invoke.
     */
    public List list;
    public Object secondValue;
    public Object third;
    public Object cell;

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (switchId) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure carried by the resumed value; invoke always passes Unit, so
                // this normally passes through.
                ResultKt.throwOnFailure($result);
                CalendarNotes2 notes = (CalendarNotes2) third;
                List ads = (List) list;
                List holidays = (List) secondValue;
                CalCell cal = (CalCell) cell;
                // A null cell is replaced by a default-constructed cell, so CalendarCellItem
                // always receives a non-null cell.
                if (cal == null) {
                    cal = new CalCell(0, 0, 0, 0, 0, null, null, null, null, null, null, false, null, null, 16383, null);
                }
                // notesFor on the owning repository turns the notes object into the list the cell
                // item stores.
                List noteItems = ((CalendarRepository) owner).notesFor(notes);
                return new CalendarCellItem(cal, ads, noteItems, "", holidays);
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                List cells = (List) list;
                List notes = (List) secondValue;
                List reminders = (List) third;
                List holidays = (List) cell;
                // Resolves the app locale through LocaleSupport and ActionBarHelper.localeFor. A
                // null result falls back to English, so the checkNotNull in the loop below cannot
                // fail.
                Locale locale = app.calendar.helpers.ActionBarHelper.localeFor(LocaleSupport.resolve(LocaleProvider.get()));
                if (locale == null) {
                    locale = Locale.ENGLISH;
                }
                CalendarRepository repo = (CalendarRepository) owner;
                // The repository's languageTag is passed to every converted item as its country
                // argument.
                String country = repo.languageTag();
                // distinct keeps the first occurrence of each equal entry, in the order combine
                // returned them, so a festival present in several lists is converted only once.
                Iterable items = (Iterable) CollectionsKt.distinct((Iterable) ListMerger.combine(cells, reminders, holidays));
                // Presizes the output to the item count; 10 would apply only to a non-Collection,
                // and distinct returns a List.
                int size = CollectionsKt.collectionSizeOrDefault(items, 10);
                ArrayList destination = new ArrayList(size);
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    // Every merged element is cast to FestDay, so a different element type throws
                    // here. The whole notes list is passed to each conversion.
                    FestDay item = (FestDay) iterator.next();
                    Context context = repo.context;
                    Intrinsics.checkNotNull(locale);
                    destination.add(FestDayItemKt.toFestDayItem(item, context, country, locale, notes));
                }
                return destination;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                DataResult calendar = (DataResult) third;
                DataResult state = (DataResult) secondValue;
                List cells = (List) list;
                CalendarParams params = (CalendarParams) cell;
                Object avatar;
                // Here owner is the page state, which supplies api, the ads configuration and the
                // minIndex and maxIndex year bounds.
                CalendarPageState page = (CalendarPageState) owner;
                // Branches on the status ordinal. Ordinal 0 builds the page when data is present,
                // 1 reports the error and 2 yields NoPromptAction; any other ordinal throws
                // NoWhenBranchMatchedException.
                switch (calendar.status.ordinal()) {
                    case 0: {
                        CalendarMonthData data = (CalendarMonthData) calendar.data;
                        // Ordinal 0 with null data is treated as an error and takes the same
                        // message path as ordinal 1.
                        if (data != null) {
                            int year = data.year;
                            int month = data.month;
                            String message = "getAccountSettingsFlow getMonthlyArrangedCalCell year: " + year + "   month: " + month;
                            AppLogger.log(message);
                            AccountSettings account = data.accountSettings;
                            // With calendar style 2 the row count comes from weeksInMonth for the
                            // chosen first weekday; any other style uses 7.
                            boolean dragMonth = account.getCalendarStyle() == 2;
                            int firstDay = account.getCalendarFirstDayOfWeek();
                            int rows = dragMonth
                                ? ((CalendarRepository) (CalendarApi) page.api).weeksInMonth(year, month, firstDay)
                                : 7;
                            CalendarRepository api2 = (CalendarRepository) (CalendarApi) page.api;
                            String country = api2.languageTag();
                            List cellItems = data.calendarCellItemList;
                            // Integer division of the cell count by rows, so any remainder is
                            // dropped. For example, 42 cells give 6 per row with 7 rows, or 7 per
                            // row when weeksInMonth returns 6.
                            int itemsPerRow = cellItems.size() / rows;
                            boolean showAds = StringsKt.contains("japan", "malaysia", false);
                            Object[] pageTitleArgs = new Object[0];
                            StringResource pageTitle = new StringResource(R.string.calendar_month_title, pageTitleArgs);
                            AdsConfigLoadingResult adsConfig = page.getAdsConfig();
                            List weekLabels = data.weekNumberLabelList;
                            MonthLayout layout = new MonthLayout(account, rows, itemsPerRow, country, showAds, cellItems, weekLabels, cells, pageTitle, adsConfig);
                            // The header gets the second data result unchanged, together with the
                            // account settings and the language tag.
                            MonthHeader header = new MonthHeader(state, account, country);
                            // These bounds are compared with year values below, so they act as the
                            // first and last reachable years.
                            int minIndex = page.minIndex;
                            int maxIndex = page.maxIndex;
                            boolean canPrevious = true;
                            // Backward navigation is blocked only in January of the first year.
                            // With minIndex equal to year, month 1 gives false, while month 2
                            // keeps true.
                            if (month == 1 && year == minIndex) {
                                canPrevious = false;
                            }
                            boolean canNext = true;
                            // Forward navigation is blocked only in December of the last year,
                            // mirroring the January check above.
                            if (month == 12 && year == maxIndex) {
                                canNext = false;
                            }
                            String previousLabel;
                            // In January the previous month falls in the prior year, so the label
                            // is that year's number, or empty when it is below minIndex. Other
                            // months use the short name of the previous month.
                            if (month == 1) {
                                int prevYear = year - 1;
                                previousLabel = prevYear < minIndex ? "" : String.valueOf(prevYear);
                            } else {
                                // Numeric Calendar fields: 1 is YEAR, 2 is MONTH and 5 is
                                // DAY_OF_MONTH. MONTH is zero-based while month runs 1 to 12,
                                // hence month - 1. Setting the day to 1 keeps a month past the end
                                // of the current day's month from rolling over. For month 3 the
                                // instance first lands on March 1 and then moves back to February.
                                Calendar temp = Calendar.getInstance();
                                temp.set(1, year);
                                temp.set(2, month - 1);
                                temp.set(5, 1);
                                temp.add(2, -1);
                                // Field 2 with style 1 asks for the short month name in the
                                // repository locale; the result may be null, which leaves the
                                // label empty.
                                String sMonth = temp.getDisplayName(2, 1, api2.locale());
                                if (sMonth == null) {
                                    previousLabel = "";
                                } else {
                                    // Dots are stripped and the text is upper-cased with
                                    // Locale.ROOT, so a short name such as "Feb." becomes "FEB".
                                    previousLabel = StringsKt.replace(sMonth, ".", "", false).toUpperCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(previousLabel, "toUpperCase(...)");
                                }
                            }
                            String nextLabel;
                            // In December the next label is the following year's number, or empty
                            // when that year exceeds maxIndex.
                            if (month == 12) {
                                int nextYear = year + 1;
                                nextLabel = nextYear > maxIndex ? "" : String.valueOf(nextYear);
                            } else {
                                Calendar temp = Calendar.getInstance();
                                temp.set(1, year);
                                temp.set(2, month - 1);
                                temp.set(5, 1);
                                // Same setup as above, moved one month forward instead; for month
                                // 11 this gives the short name of December.
                                temp.add(2, 1);
                                String sMonth = temp.getDisplayName(2, 1, api2.locale());
                                if (sMonth == null) {
                                    nextLabel = "";
                                } else {
                                    nextLabel = StringsKt.replace(sMonth, ".", "", false).toUpperCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(nextLabel, "toUpperCase(...)");
                                }
                            }
                            // MonthRange carries the shown month, both navigation flags and both
                            // labels.
                            MonthRange range = new MonthRange(year, month, canPrevious, canNext, previousLabel, nextLabel);
                            Locale locale2 = api2.locale();
                            Map yunoEvents = data.yunoEventMap;
                            // The page result bundles the layout, header and range with the event
                            // map from the month data, the repository locale and the params, which
                            // are passed through unchanged.
                            avatar = new CalendarMonthResult(layout, header, range, yunoEvents, locale2, params);
                        } else {
                            // The error text prefers the throwable's localized message, then its
                            // plain message. With no throwable, or no text, a generic string
                            // resource is shown instead.
                            Throwable throwable = calendar.exception;
                            String text = throwable != null ? throwable.getLocalizedMessage() : null;
                            if (text == null && throwable != null) {
                                text = throwable.getMessage();
                            }
                            avatar = text != null
                                ? new ShowErrorAction(new TextItem(text))
                                : new ShowErrorAction(new StringResource(R.string.error_generic, new Object[0]));
                        }
                        break;
                    }
                    case 1: {
                        // Uses the same message fallback as the null-data path above.
                        Throwable throwable = calendar.exception;
                        String text = throwable != null ? throwable.getLocalizedMessage() : null;
                        if (text == null && throwable != null) {
                            text = throwable.getMessage();
                        }
                        avatar = text != null
                            ? new ShowErrorAction(new TextItem(text))
                            : new ShowErrorAction(new StringResource(R.string.error_generic, new Object[0]));
                        break;
                    }
                    case 2: {
                        // Ordinal 2 returns the NoPromptAction singleton rather than a page or an
                        // error.
                        avatar = NoPromptAction.INSTANCE;
                        break;
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // The result is a CalendarMonthResult, a ShowErrorAction or NoPromptAction, so
                // callers must handle all three.
                return avatar;
            }
            // Works like case 2, except that owner is the view model, whose yearRange() supplies
            // the year bounds in place of minIndex and maxIndex.
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                DataResult calendar = (DataResult) third;
                DataResult state = (DataResult) secondValue;
                List cells = (List) list;
                CalendarParams params = (CalendarParams) cell;
                Object avatar;
                // owner must be a CalendarViewModel here; its api provides the week counts, the
                // language tag and the locale.
                CalendarViewModel page = (CalendarViewModel) owner;
                switch (calendar.status.ordinal()) {
                    case 0: {
                        CalendarMonthData data = (CalendarMonthData) calendar.data;
                        if (data != null) {
                            int year = data.year;
                            int month = data.month;
                            String message = "getAccountSettingsFlow getMonthlyArrangedCalCell year: " + year + "   month: " + month;
                            AppLogger.log(message);
                            AccountSettings account = data.accountSettings;
                            boolean dragMonth = account.getCalendarStyle() == 2;
                            int firstDay = account.getCalendarFirstDayOfWeek();
                            int rows = dragMonth
                                ? ((CalendarRepository) (CalendarApi) page.api).weeksInMonth(year, month, firstDay)
                                : 7;
                            CalendarRepository api2 = (CalendarRepository) (CalendarApi) page.api;
                            String country = api2.languageTag();
                            List cellItems = data.calendarCellItemList;
                            // Same integer division as case 2: 35 cells with 5 rows give 7 per
                            // row, and any remainder is dropped.
                            int itemsPerRow = cellItems.size() / rows;
                            boolean showAds = StringsKt.contains("japan", "malaysia", false);
                            Object[] pageTitleArgs = new Object[0];
                            StringResource pageTitle = new StringResource(R.string.calendar_month_title, pageTitleArgs);
                            AdsConfigLoadingResult adsConfig = page.getAdsConfig();
                            List weekLabels = data.weekNumberLabelList;
                            MonthLayout layout = new MonthLayout(account, rows, itemsPerRow, country, showAds, cellItems, weekLabels, cells, pageTitle, adsConfig);
                            MonthHeader header = new MonthHeader(state, account, country);
                            // yearRange() holds the first and last selectable year
                            boolean canPrevious = true;
                            // yearRange() is read again at each check. When its first entry equals
                            // year, January disables backward navigation.
                            if (month == 1 && year == page.yearRange()[0]) {
                                canPrevious = false;
                            }
                            boolean canNext = true;
                            if (month == 12 && year == page.yearRange()[1]) {
                                canNext = false;
                            }
                            String previousLabel;
                            if (month == 1) {
                                int prevYear = year - 1;
                                // The previous year's number is shown only when it is not below
                                // the first entry of yearRange().
                                previousLabel = prevYear < page.yearRange()[0] ? "" : String.valueOf(prevYear);
                            } else {
                                Calendar temp = Calendar.getInstance();
                                temp.set(1, year);
                                temp.set(2, month - 1);
                                temp.set(5, 1);
                                temp.add(2, -1);
                                String sMonth = temp.getDisplayName(2, 1, api2.locale());
                                if (sMonth == null) {
                                    previousLabel = "";
                                } else {
                                    previousLabel = StringsKt.replace(sMonth, ".", "", false).toUpperCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(previousLabel, "toUpperCase(...)");
                                }
                            }
                            String nextLabel;
                            if (month == 12) {
                                int nextYear = year + 1;
                                // The next year's number is shown only when it does not exceed the
                                // second entry of yearRange().
                                nextLabel = nextYear > page.yearRange()[1] ? "" : String.valueOf(nextYear);
                            } else {
                                Calendar temp = Calendar.getInstance();
                                temp.set(1, year);
                                temp.set(2, month - 1);
                                temp.set(5, 1);
                                temp.add(2, 1);
                                String sMonth = temp.getDisplayName(2, 1, api2.locale());
                                if (sMonth == null) {
                                    nextLabel = "";
                                } else {
                                    nextLabel = StringsKt.replace(sMonth, ".", "", false).toUpperCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(nextLabel, "toUpperCase(...)");
                                }
                            }
                            MonthRange range = new MonthRange(year, month, canPrevious, canNext, previousLabel, nextLabel);
                            Locale locale2 = api2.locale();
                            Map yunoEvents = data.yunoEventMap;
                            avatar = new CalendarMonthResult(layout, header, range, yunoEvents, locale2, params);
                        } else {
                            Throwable throwable = calendar.exception;
                            String text = throwable != null ? throwable.getLocalizedMessage() : null;
                            if (text == null && throwable != null) {
                                text = throwable.getMessage();
                            }
                            avatar = text != null
                                ? new ShowErrorAction(new TextItem(text))
                                : new ShowErrorAction(new StringResource(R.string.error_generic, new Object[0]));
                        }
                        break;
                    }
                    case 1: {
                        Throwable throwable = calendar.exception;
                        String text = throwable != null ? throwable.getLocalizedMessage() : null;
                        if (text == null && throwable != null) {
                            text = throwable.getMessage();
                        }
                        avatar = text != null
                            ? new ShowErrorAction(new TextItem(text))
                            : new ShowErrorAction(new StringResource(R.string.error_generic, new Object[0]));
                        break;
                    }
                    case 2: {
                        avatar = NoPromptAction.INSTANCE;
                        break;
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return avatar;
            }
        }
    }
}
