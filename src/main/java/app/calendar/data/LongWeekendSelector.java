package app.calendar.data;

import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedYear;

import logging.AppLogger;

public final class LongWeekendSelector
        extends rg.i_2
        implements yg.n_2 {
    public final CalendarRepository repository;
    public Object data;

    public LongWeekendSelector(
            CalendarRepository repositoryImpl, pg.d_2 continuation) {
        super(2, continuation);
        this.repository = repositoryImpl;
    }

    @Override
    public final pg.d_2 create(Object obj,
                                           pg.d_2 continuation) {
        LongWeekendSelector selector =
                new LongWeekendSelector(this.repository, continuation);
        selector.data = obj;
        return selector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LongWeekendSelector) create(
                (LongWeekendLocalisedData) obj,
                (pg.d_2) obj2))
                .invokeSuspend(lg.A_2.a);
    }

    /**
     * Picks the long weekend data whose locale name matches the current language code through
     * Rh.q_2.d0 with true. The first match in list order wins.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        qg.a_2 coroutineSingletons =
                qg.a_2.COROUTINE_SUSPENDED;
        Fc.p_2.d0(obj);
        LongWeekendLocalisedData longWeekendLocalisedData =
                (LongWeekendLocalisedData) this.data;
        if (longWeekendLocalisedData != null) {
            String currentLanguageCode =
                    this.repository.getLanguageCode();
            AppLogger.log("getLongWeekendForYear languageCode: ".concat(currentLanguageCode));
            int i2 = 0;
            for (int i = longWeekendLocalisedData
                    .getLongWeekendData().size();
                 i2 < i;
                 i2++) {
                // Every candidate locale name is logged before it is compared.
                AppLogger.log("getLongWeekendForYear longWeekendLocalisedData.longWeekendData[i].localeName: " + ((LongWeekendLocalisedYear) longWeekendLocalisedData.getLongWeekendData().get(i2)).getLocaleName());
                if (Rh.q_2.d0(currentLanguageCode, ((LongWeekendLocalisedYear) longWeekendLocalisedData.getLongWeekendData().get(i2)).getLocaleName(), true)) {
                    return DataResultCompanion
                            .success(((LongWeekendLocalisedYear) longWeekendLocalisedData.getLongWeekendData().get(i2))
                                    .getData());
                }
            }
            // When no locale matches, the first entry of getLongWeekendData() is used.
            return DataResultCompanion
                    .success(((LongWeekendLocalisedYear) longWeekendLocalisedData.getLongWeekendData().get(0))
                            .getData());
        }
        // Null data gives a LOADING result with two null fields rather than a success.
        return new DataResult(ResultStatus.LOADING, null, null);
    }
}
