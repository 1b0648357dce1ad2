package ads;








import app.calendar.data.CalendarApi;
import app.calendar.data.CalendarRepository;







import app.calendar.loaders.ActivityHolder;




import regions.RegionNames;



import app.calendar.text.TextItem;
import app.calendar.text.StringResource;




import androidx.lifecycle.ViewModelKt;

import com.velrobex.calendardatamodel.model.Region;
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One no-arg callback type for many bound methods. caseId selects the branch, and each branch
 * casts receiver to its own type. Pairing a caseId with the wrong receiver type throws
 * ClassCastException.
 */
public final class DispatchLambda extends FunctionReferenceImpl implements Function0 {
    public final int caseId;

    /**
     * The constructor takes its arguments in the same order as FunctionReferenceImpl, plus caseId,
     * which picks the branch in invoke().
     */
    public DispatchLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                HolidayScreenViewModel holidayModel = (HolidayScreenViewModel) receiver;
                holidayModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(holidayModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadHolidaysJob(holidayModel, null));
                return Unit.INSTANCE;
            case 1:
                HolidayScreenViewModel regionModel = (HolidayScreenViewModel) receiver;
                String languageCode = ((CalendarRepository) ((CalendarApi) regionModel.dataManager)).getLanguageCode();
                ActivityHolder regionHolder = (ActivityHolder) regionModel.navigator;
                // With no navigator attached, no picker is shown and nothing else happens. The
                // same holds for the other navigator checks below.
                if (regionHolder != null) {
                    StringResource regionTitle = new StringResource(2131953309, new Object[0]);
                    // The picker lists the regions in the order of regions, where the choice is looked up. Each name is
                    // localized with the repository's language code.
                    Iterable regions = (Iterable) regionModel.regions.getValue();
                    ArrayList regionNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(regions, 10));
                    Iterator regionIterator = regions.iterator();
                    while (regionIterator.hasNext()) {
                        regionNames.add(new TextItem(RegionNames.getRegionNameForLanguageCode((Region) regionIterator.next(), languageCode)));
                    }
                    ((BaseComposeActivity) regionHolder).showListPicker(regionTitle, regionNames, new RegionSelectionHandler(regionModel, 2));
                }
                return Unit.INSTANCE;
            case 2:
                HolidayScreenViewModel monthModel = (HolidayScreenViewModel) receiver;
                ActivityHolder monthHolder = (ActivityHolder) monthModel.navigator;
                if (monthHolder != null) {
                    ((BaseComposeActivity) monthHolder).showListPicker(new StringResource(2131953308, new Object[0]), monthModel.monthFilterList, new RegionSelectionHandler(monthModel, 1));
                }
                return Unit.INSTANCE;
            default:
                // Cases 3-29 wait in DispatchLambdaCases.java (out of the build) for their receivers.
                throw new IllegalStateException("DispatchLambda case " + caseId + " is not in the build");
        }
    }
}
