package ads;
import actions.PendingAction;
import analytics.AnalyticsTracker;
import app.calendar.ui.CalendarViewModel;
import calendar.ui.InteractivePagerViewModel;
import app.calendar.loaders.Main2ViewModel;
import main.NavigationSource;
import state.DialogHidden;
import state.PanelState;
import threads.BackgroundThreadChecks;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;








import app.calendar.data.CalendarApi;
import app.calendar.data.CalendarRepository;







import app.calendar.loaders.ActivityHolder;




import regions.RegionNames;



import app.calendar.text.TextItem;
import app.calendar.text.StringResource;




import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;
import androidx.compose.ui.platform.AndroidComposeViewShims;
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat;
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
            case 3:
                ((PendingAction) receiver).perform();
                return Unit.INSTANCE;
            case 4:
                InteractivePagerViewModel interactivePagerViewModel = (InteractivePagerViewModel) receiver;
                ActivityHolder pagerHolder = (ActivityHolder) interactivePagerViewModel.navigator;
                if (pagerHolder != null) {
                    AnalyticsTracker.logScreenEvent((BaseComposeActivity) pagerHolder, "zoomIn", "Interactive Screen");
                }
                MutableStateFlow zoomState;
                Object currentZoom;
                // This compare-and-set loop retries until no other writer changed zoomState
                // between the read and the swap. The next state comes from a fresh read of the
                // flow on every attempt. The zoom advances even when navigator is null; only the
                // analytics event is skipped.
                do {
                    zoomState = interactivePagerViewModel.zoomState;
                    currentZoom = zoomState.getValue();
                } while (!zoomState.compareAndSet(currentZoom, ((PanelState) zoomState.getValue()).next()));
                return Unit.INSTANCE;
            case 5:
                ((InteractivePagerViewModel) receiver).zoomOut();
                return Unit.INSTANCE;
            case 6:
                CalendarViewModel zodiacModel = (CalendarViewModel) receiver;
                ActivityHolder zodiacHolder = (ActivityHolder) zodiacModel.navigator;
                if (zodiacHolder != null) {
                    AnalyticsTracker.logScreenEvent((BaseComposeActivity) zodiacHolder, "Interactive Screen loadZodiac", "Interactive Screen");
                }
                MutableStateFlow zodiacRequested;
                Object currentRequested;
                // These two loops update separate flows one after the other, not as one step. An
                // observer can briefly see zodiacRequested as true while the panel is not yet
                // DISABLED.
                do {
                    zodiacRequested = zodiacModel.zodiacRequested;
                    currentRequested = zodiacRequested.getValue();
                } while (!zodiacRequested.compareAndSet(currentRequested, Boolean.TRUE));
                MutableStateFlow zodiacPanel;
                Object currentPanel;
                do {
                    zodiacPanel = zodiacModel.zodiacPanelState;
                    currentPanel = zodiacPanel.getValue();
                } while (!zodiacPanel.compareAndSet(currentPanel, PanelState.DISABLED));
                return Unit.INSTANCE;
            case 7:
                MutableStateFlow dialogState = ((CalendarViewModel) receiver).dialogState;
                Object currentDialog;
                // The loop always ends by writing DialogHidden, whatever the previous value was.
                // It retries only when a concurrent write lands between the read and the swap.
                do {
                    currentDialog = dialogState.getValue();
                } while (!dialogState.compareAndSet(currentDialog, DialogHidden.INSTANCE));
                return Unit.INSTANCE;
            case 8:
                CalendarViewModel weekendModel = (CalendarViewModel) receiver;
                ActivityHolder weekendHolder = (ActivityHolder) weekendModel.navigator;
                if (weekendHolder != null) {
                    AnalyticsTracker.logScreenEvent((BaseComposeActivity) weekendHolder, "onCloseLongWeekendToShowRegionPicker", "Interactive Screen");
                }
                MutableStateFlow weekendIndex;
                Object currentIndex;
                do {
                    weekendIndex = weekendModel.longWeekendIndex;
                    currentIndex = weekendIndex.getValue();
                } while (!weekendIndex.compareAndSet(currentIndex, 0));
                return Unit.INSTANCE;
            case 12:
                ActivityHolder pageHolder = (ActivityHolder) ((Main2ViewModel) receiver).navigator;
                if (pageHolder != null) {
                    ((Main2Activity) pageHolder).openPage(true, false, 1, 5, NavigationSource.DRAWER);
                }
                return Unit.INSTANCE;
            case 13:
                ActivityHolder secondaryHolder = (ActivityHolder) ((Main2ViewModel) receiver).navigator;
                if (secondaryHolder != null) {
                    ((Main2Activity) secondaryHolder).showSecondaryPage();
                }
                return Unit.INSTANCE;
            case 16:
                View view = (View) receiver;
                Object captureSession = null;
                // Unlike the other branches, this one returns a value. It returns null below API
                // 29 or when the view has no content capture session.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 30) {
                    // On API 30 and up the view is marked important for content capture; 1 is
                    // View.IMPORTANT_FOR_CONTENT_CAPTURE_YES.
                    view.setImportantForContentCapture(1);
                }
                if (sdkInt >= 29) {
                    ContentCaptureSession session = view.getContentCaptureSession();
                    if (session != null) {
                        captureSession = ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view);
                    }
                }
                return captureSession;
            case 17:
                View androidComposeView = (View) receiver;
                // Focus is cleared only when the view itself or a descendant holds it, so an
                // unfocused view is left alone.
                if (androidComposeView.isFocused() || androidComposeView.hasFocus()) {
                    androidComposeView.clearFocus();
                }
                return Unit.INSTANCE;
            case 18:
                View composeView = (View) receiver;
                // This branch also returns a value, not Unit.
                return AndroidComposeViewShims.B(composeView);
            case 28:
                ((BackgroundThreadChecks) receiver).getClass();
                // Returns true only when the current thread's name starts with the Firebase
                // background-thread prefix.
                String name = Thread.currentThread().getName();
                return Boolean.valueOf(StringsKt.startsWith(name, "Firebase Background Thread #", false));
            case 9: case 10: case 11: case 14: case 15: case 19: case 20: case 21: case 22:
            case 23: case 24: case 25: case 26: case 27:
                // These cases wait in DispatchLambdaCases.java (out of the build) for their receivers.
                throw new IllegalStateException("DispatchLambda case " + caseId + " is not in the build");
            // The default branch covers case 29 and any other caseId. It checks the Firebase
            // blocking-thread prefix instead.
            default:
                ((BackgroundThreadChecks) receiver).getClass();
                String blockingName = Thread.currentThread().getName();
                return Boolean.valueOf(StringsKt.startsWith(blockingName, "Firebase Blocking Thread #", false));
        }
    }
}
