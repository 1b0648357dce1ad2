/*
 * Chooses which localized long weekend data to return, as a two-argument suspend function over a
 * LongWeekendLocalisedData. create stores the data on a new instance tied to the repository, and
 * invoke runs it straight away. The body compares each entry's locale name with the repository's
 * language code, logging both, and wraps the chosen entry's data in a success DataResult. Null
 * input gives a LOADING result instead.
 */
package app.calendar.data;

import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedYear;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import logging.AppLogger;

public final class LongWeekendSelector
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final CalendarRepository repository;
    /**
     * Held as Object and cast back to LongWeekendLocalisedData in invokeSuspend; it may be null.
     */
    public Object data;

    public LongWeekendSelector(
            CalendarRepository repositoryImpl, Continuation continuation) {
        super(2, continuation);
        this.repository = repositoryImpl;
    }

    @Override
    public final Continuation create(Object obj,
                                           Continuation continuation) {
        LongWeekendSelector selector =
                new LongWeekendSelector(this.repository, continuation);
        selector.data = obj;
        return selector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LongWeekendSelector) create(
                (LongWeekendLocalisedData) obj,
                (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Picks the long weekend data whose locale name matches the current language code through
     * StringsKt.equals with ignoreCase true. The first match in list order wins.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LongWeekendLocalisedData longWeekendLocalisedData =
                (LongWeekendLocalisedData) this.data;
        if (longWeekendLocalisedData != null) {
            String currentLanguageCode =
                    this.repository.getLanguageCode();
            // concat needs a non-null language code, or it throws NullPointerException before any
            // entry is checked.
            AppLogger.log("getLongWeekendForYear languageCode: ".concat(currentLanguageCode));
            int i2 = 0;
            // The size is read once before the loop, so the loop bound stays fixed for the whole
            // pass.
            for (int i = longWeekendLocalisedData
                    .getLongWeekendData().size();
                 i2 < i;
                 i2++) {
                AppLogger.log("getLongWeekendForYear longWeekendLocalisedData.longWeekendData[i].localeName: " + ((LongWeekendLocalisedYear) longWeekendLocalisedData.getLongWeekendData().get(i2)).getLocaleName());
                // Case is ignored, so a code "EN" matches a locale name "en". A null locale name
                // matches only a null code.
                if (StringsKt.equals(currentLanguageCode, ((LongWeekendLocalisedYear) longWeekendLocalisedData.getLongWeekendData().get(i2)).getLocaleName(), true)) {
                    return DataResultCompanion
                            .success(((LongWeekendLocalisedYear) longWeekendLocalisedData.getLongWeekendData().get(i2))
                                    .getData());
                }
            }
            // With no match the first entry is the fallback. For example, code "fr" with entries
            // "en" and "de" returns the "en" data. An empty list makes get(0) throw
            // IndexOutOfBoundsException.
            return DataResultCompanion
                    .success(((LongWeekendLocalisedYear) longWeekendLocalisedData.getLongWeekendData().get(0))
                            .getData());
        }
        // Null data is reported as LOADING, with both remaining fields null.
        return new DataResult(ResultStatus.LOADING, null, null);
    }
}
