/*
 * Turns one function reference into many small screen actions: invoke() switches on caseId, casts
 * the inherited receiver to the type that case expects, and then acts on that object's fields. The
 * actions launch coroutines in a view model's scope, show pickers and dialogs through the view
 * model's nullable navigator, replace MutableStateFlow values with compareAndSet retry loops,
 * start a purchase, or test the current thread's name. Most cases return Unit.INSTANCE. Cases 16
 * and 18 and the Boolean checks in case 28 and default return a value instead. The receiver must
 * be of the type the case casts to, otherwise the cast throws ClassCastException before any other
 * step runs.
 */
package ads;

import com.velrobex.japancalendar.R;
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
import adsdebug.ConsumeResultCallback;

import billing.BillingClientWrapper;
import billing.BillingSessionLocator;
import billing.BillingSessions;
import billing.PurchaseRequest;


import app.calendar.data.CalendarApi;
import app.calendar.data.CalendarRepository;

import debug.ConsumeRemoveAdsPasswordCallback;
import dialogs.InputDialogPositiveListener;
import inventory.InventoryHelper;



import app.calendar.loaders.ActivityHolder;
import main.CheckRegionInfoJob;
import main.MainDialogAction;
import app.calendar.loaders.UploadCallbacks;
import app.tracking.NotesViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendarevents.ProcessEventsJob;
import app.tracking.RefreshStateCoroutineKt;
import sheets.SheetHidden;
import dates.SimpleDate;
import events.BannerState;
import events.Visibility;
import kotlinx.coroutines.flow.StateFlow;




import regions.RegionNames;
import products.ProductInfo;


import app.calendar.text.TextItem;
import app.calendar.text.StringResource;
import theme.ThemeUtils;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;



import android.os.Build;
import android.view.contentcapture.ContentCaptureSession;
import androidx.compose.ui.platform.AndroidComposeViewShims;
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat;
import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.SkuDetails;
import com.velrobex.calendardatamodel.model.Region;
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;
import com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchActivity;
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Each instance holds one receiver and one caseId for its whole life. invoke() takes no arguments,
 * so everything it reads comes from that receiver and its fields. Any caseId outside 0 to 28,
 * negative ones included, falls through to the default thread check.
 */
public final class DispatchLambda extends FunctionReferenceImpl implements Function0 {
    /**
     * Set once in the constructor, so a single instance always runs the same branch and returns
     * the same kind of result.
     */
    public final int caseId;

    /**
     * The constructor takes its arguments in the same order as FunctionReferenceImpl, plus caseId,
     * which picks the branch in invoke().
     */
    public DispatchLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        // The superclass stores the receiver, which every branch later reads and casts.
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Each branch begins by casting receiver, so a wrong pairing of caseId and receiver fails
        // at the cast rather than partway through.
        switch (caseId) {
            case 0:
                HolidayScreenViewModel holidayModel = (HolidayScreenViewModel) receiver;
                // Calling getClass() makes a null receiver throw here, before the launch.
                holidayModel.getClass();
                // The job starts in the view model's scope with default start, so invoke returns
                // without waiting, and the job is cancelled when that scope ends.
                BuildersKt.launch(ViewModelKt.getViewModelScope(holidayModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadHolidaysJob(holidayModel, null));
                return Unit.INSTANCE;
            case 1:
                HolidayScreenViewModel regionModel = (HolidayScreenViewModel) receiver;
                // The language code is read before the navigator check, so it is fetched even when
                // no picker ends up being shown.
                String languageCode = ((CalendarRepository) ((CalendarApi) regionModel.dataManager)).getLanguageCode();
                ActivityHolder regionHolder = (ActivityHolder) regionModel.navigator;
                // A null navigator means there is no activity to show the picker on. The case then
                // does nothing further and still returns Unit.
                if (regionHolder != null) {
                    StringResource regionTitle = new StringResource(R.string.holiday_region_picker_title, new Object[0]);
                    // The picker lists the regions in the order of regions, where the choice is looked up. Each name is
                    // localized with the repository's language code.
                    Iterable regions = (Iterable) regionModel.regions.getValue();
                    // collectionSizeOrDefault gives the real size when regions is a Collection and
                    // 10 otherwise; the value only sets the list's starting capacity.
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
                    ((BaseComposeActivity) monthHolder).showListPicker(new StringResource(R.string.holiday_month_picker_title, new Object[0]), monthModel.monthFilterList, new RegionSelectionHandler(monthModel, 1));
                }
                return Unit.INSTANCE;
            case 3:
                ((PendingAction) receiver).perform();
                return Unit.INSTANCE;
            case 4:
                InteractivePagerViewModel interactivePagerViewModel = (InteractivePagerViewModel) receiver;
                ActivityHolder pagerHolder = (ActivityHolder) interactivePagerViewModel.navigator;
                if (pagerHolder != null) {
                    // Logging runs only when a navigator is attached, but the zoom change below
                    // runs either way.
                    AnalyticsTracker.logScreenEvent((BaseComposeActivity) pagerHolder, "zoomIn", "Interactive Screen");
                }
                MutableStateFlow zoomState;
                Object currentZoom;
                // The retry loop reads currentZoom, computes the replacement from a second
                // getValue() read, and swaps only if the flow still equals currentZoom. If another
                // writer changes the value in between, compareAndSet fails and the loop reads
                // again, so each call moves the state forward exactly one step from the value it
                // last saw.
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
                // zodiacRequested becomes TRUE before zodiacPanelState changes. The two loops are
                // separate, so a collector can see the flag set while the panel still has its old
                // state.
                do {
                    zodiacRequested = zodiacModel.zodiacRequested;
                    currentRequested = zodiacRequested.getValue();
                } while (!zodiacRequested.compareAndSet(currentRequested, Boolean.TRUE));
                MutableStateFlow zodiacPanel;
                Object currentPanel;
                // The panel is forced to DISABLED whatever its previous value was.
                do {
                    zodiacPanel = zodiacModel.zodiacPanelState;
                    currentPanel = zodiacPanel.getValue();
                } while (!zodiacPanel.compareAndSet(currentPanel, PanelState.DISABLED));
                return Unit.INSTANCE;
            case 7:
                MutableStateFlow dialogState = ((CalendarViewModel) receiver).dialogState;
                Object currentDialog;
                // The target is a constant, so the loop acts as an unconditional set to
                // DialogHidden that retries only if another write lands between the read and the
                // swap.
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
                // The long-weekend index is reset to 0 (boxed as an Integer) regardless of its
                // current value.
                do {
                    weekendIndex = weekendModel.longWeekendIndex;
                    currentIndex = weekendIndex.getValue();
                } while (!weekendIndex.compareAndSet(currentIndex, 0));
                return Unit.INSTANCE;
            case 9:
                Main2ViewModel purchaseModel = (Main2ViewModel) receiver;
                // The purchase starts only while ads are shown, that is, when the state is YES. In
                // any other state, or when navigator or removeAdsProductId is null, the callback
                // is never called.
                if (purchaseModel.getShouldShowAds() == AdsState.YES) {
                    ActivityHolder purchaseHolder = (ActivityHolder) purchaseModel.navigator;
                    if (purchaseHolder != null) {
                        Main2Activity activity = (Main2Activity) purchaseHolder;
                        UploadCallbacks onPurchaseCompleted = new UploadCallbacks(purchaseModel);
                        AnalyticsTracker.logEvent(activity, "In App Purchase", "Remove Ads Button Clicked");
                        String iapProductId = activity.removeAdsProductId;
                        if (iapProductId != null) {
                            // The request is filled in field by field. Both tokens are set to null
                            // explicitly before the client is consulted.
                            PurchaseRequest request = InventoryHelper.Companion.getInstance().newRequest();
                            request.activity = activity;
                            request.productId = iapProductId;
                            request.callback = onPurchaseCompleted;
                            request.previousPurchaseToken = null;
                            request.offerToken = null;
                            BillingSessionLocator sessionLocator = BillingSessions.Companion;
                            // With no client yet, a connection is started with this request and
                            // its listener, both detail maps are cleared, and the callback gets a
                            // generic error at once. This call does not launch the purchase after
                            // connecting.
                            if (sessionLocator.get().client == null) {
                                sessionLocator.get().connect(activity, request, request.listener);
                                request.skuDetailsMap = null;
                                request.productList = null;
                                onPurchaseCompleted.onError(new Throwable(activity.getString(R.string.error_generic)));
                            } else {
                                // productDetailsMap takes priority. The SKU path runs only when it
                                // is null, so an empty but non-null map reports "Product not
                                // available." without looking at skuDetailsMap.
                                Map productDetailsMap = request.productDetailsMap;
                                if (productDetailsMap != null) {
                                    if (productDetailsMap.containsKey(iapProductId)) {
                                        BillingClientWrapper billingClient = sessionLocator.get().client;
                                        Objects.requireNonNull(billingClient);
                                        Map productDetails = request.productDetailsMap;
                                        Objects.requireNonNull(productDetails);
                                        ProductInfo productInfo = (ProductInfo) productDetails.get(iapProductId);
                                        // hasOffers is true only when the entry exists and its
                                        // offerDetails is non-null. A key mapped to a null value
                                        // passes containsKey but then fails the requireNonNull
                                        // check below.
                                        boolean hasOffers = (productInfo != null ? productInfo.offerDetails : null) != null;
                                        Map selectedProducts = request.productDetailsMap;
                                        Objects.requireNonNull(selectedProducts);
                                        Object selectedProduct = selectedProducts.get(iapProductId);
                                        Objects.requireNonNull(selectedProduct);
                                        billingClient.launchProductPurchase(activity, hasOffers, (ProductInfo) selectedProduct);
                                    } else {
                                        onPurchaseCompleted.onError(new Throwable("Product not available."));
                                    }
                                } else {
                                    Map skuDetailsMap = request.skuDetailsMap;
                                    if (skuDetailsMap != null) {
                                        if (skuDetailsMap.containsKey(iapProductId)) {
                                            BillingClientWrapper skuBillingClient = sessionLocator.get().client;
                                            Objects.requireNonNull(skuBillingClient);
                                            Map skuDetails = request.skuDetailsMap;
                                            Objects.requireNonNull(skuDetails);
                                            Object sku = skuDetails.get(iapProductId);
                                            Objects.requireNonNull(sku);
                                            // The older SKU path launches with just the activity
                                            // and the SkuDetails entry and has no offer flag.
                                            skuBillingClient.launchSkuPurchase(activity, (SkuDetails) sku);
                                        } else {
                                            onPurchaseCompleted.onError(new Throwable("Product not available."));
                                        }
                                    } else {
                                        // Both maps being null is reported through the same error
                                        // callback, with this message, rather than by waiting.
                                        onPurchaseCompleted.onError(new Throwable("Fetching products..."));
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 10:
                Main2ViewModel debugModel = (Main2ViewModel) receiver;
                ActivityHolder debugHolder = (ActivityHolder) debugModel.navigator;
                if (debugHolder != null) {
                    Main2Activity debugActivity = (Main2Activity) debugHolder;
                    ConsumeResultCallback onConsumed = new ConsumeResultCallback(debugModel);
                    // The check reads the activity's main view model, not debugModel. While ads
                    // are still on, the case only shows an information dialog and offers no
                    // consume action.
                    if (debugActivity.getMainViewModel().getShouldShowAds() == AdsState.YES) {
                        AlertDialog.Builder infoBuilder = new AlertDialog.Builder(debugActivity);
                        infoBuilder.setMessage("Current ShouldShowAds: YES");
                        infoBuilder.create().show();
                    } else {
                        ConsumeRemoveAdsPasswordCallback consumeAction = new ConsumeRemoveAdsPasswordCallback(debugActivity, onConsumed);
                        String consumeLabel = debugActivity.getString(R.string.ok);
                        View passwordView = View.inflate(debugActivity, R.layout.dialog_input, null);
                        EditText editText = (EditText) passwordView.findViewById(R.id.edit_text);
                        editText.setHint("Password");
                        // The field starts empty each time. Input type 3 is the phone class, so
                        // the keyboard offers digits.
                        editText.setText("");
                        editText.setInputType(3);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(debugActivity);
                        dialogBuilder.setTitle("Consume Remove Ads");
                        dialogBuilder.setMessage("For testing purpose only.");
                        dialogBuilder.setView(passwordView);
                        // The dialog is not cancelable, so only its two buttons close it. Cancel
                        // has a null listener and only dismisses the dialog.
                        dialogBuilder.setCancelable(false);
                        // The positive listener receives both the consume callback and the
                        // inflated view that holds the password field.
                        InputDialogPositiveListener confirmListener = new InputDialogPositiveListener(consumeAction, passwordView);
                        dialogBuilder.setPositiveButton(consumeLabel, confirmListener);
                        dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                        // show() has to come first, because AlertDialog creates its buttons only
                        // once it is shown; getButton would return null before that.
                        AlertDialog consumeDialog = dialogBuilder.show();
                        int accentColor = ThemeUtils.getAccentColor(debugActivity);
                        // -1 and -2 are the positive and negative button ids, so both buttons get
                        // the theme's accent color.
                        consumeDialog.getButton(-1).setTextColor(accentColor);
                        consumeDialog.getButton(-2).setTextColor(accentColor);
                    }
                }
                return Unit.INSTANCE;
            case 11:
                Main2ViewModel mainModel = (Main2ViewModel) receiver;
                // Logged in with no profile yet: show loading and run CheckRegionInfoJob. Logged
                // in with a profile: show the upload dialog unless the user is premium and ads are
                // NO. Guest: show the upload dialog unless ads are NO. For example, a premium user
                // whose ads state is YES still gets the dialog.
                if (mainModel.isLoggedIn()) {
                    UserProfile userProfile = mainModel.userProfile;
                    if (userProfile == null) {
                        ActivityHolder loadingHolder = (ActivityHolder) mainModel.navigator;
                        if (loadingHolder != null) {
                            ((BaseComposeActivity) loadingHolder).showLoading();
                        }
                        // This job runs even when navigator is null and no loading indicator could
                        // be shown.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(mainModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckRegionInfoJob(mainModel, null));
                    } else if (!userProfile.isPremium() || mainModel.getShouldShowAds() != AdsState.NO) {
                        ActivityHolder uploadHolder = (ActivityHolder) mainModel.navigator;
                        if (uploadHolder != null) {
                            ((Main2Activity) uploadHolder).showUploadDialog(new UploadCallbacks(mainModel));
                        }
                    }
                } else if (mainModel.getShouldShowAds() != AdsState.NO) {
                    ActivityHolder guestHolder = (ActivityHolder) mainModel.navigator;
                    if (guestHolder != null) {
                        ((Main2Activity) guestHolder).showUploadDialog(new UploadCallbacks(mainModel));
                    }
                }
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
            case 14:
                ActivityHolder confirmHolder = (ActivityHolder) ((Main2ViewModel) receiver).navigator;
                if (confirmHolder != null) {
                    Main2Activity confirmActivity = (Main2Activity) confirmHolder;
                    StringResource confirmTitle = new StringResource(R.string.main_sync_failed, new Object[0]);
                    StringResource confirmMessage = new StringResource(R.string.main_sync_failed_message, new Object[0]);
                    StringResource okLabel = new StringResource(android.R.string.ok, new Object[0]);
                    StringResource cancelLabel = new StringResource(android.R.string.cancel, new Object[0]);
                    int dialogFlags = BaseComposeActivity.DEFAULT_DIALOG_FLAGS;
                    // The dialog's positive action is a MainDialogAction bound to this activity.
                    // The two null arguments leave those slots unset.
                    confirmActivity.showConfirmationDialog(confirmTitle, null, confirmMessage, okLabel, cancelLabel, new MainDialogAction(confirmActivity), null, false);
                }
                return Unit.INSTANCE;
            case 15:
                ActivityHolder searchHolder = (ActivityHolder) ((Main2ViewModel) receiver).navigator;
                if (searchHolder != null) {
                    Main2Activity searchActivity = (Main2Activity) searchHolder;
                    DiscoverySearchActivity.Companion.getClass();
                    Intent intent = new Intent(searchActivity, DiscoverySearchActivity.class);
                    // Flag 65536 is FLAG_ACTIVITY_NO_ANIMATION. Together with
                    // overridePendingTransition(0, 0), it makes the search screen open without a
                    // transition animation.
                    intent.addFlags(65536);
                    searchActivity.overridePendingTransition(0, 0);
                    searchActivity.startActivity(intent);
                }
                return Unit.INSTANCE;
            case 16:
                View view = (View) receiver;
                Object captureSession = null;
                int sdkInt = Build.VERSION.SDK_INT;
                // API 30 and later also marks the view as important for content capture. Below API
                // 29 the case returns null, because no session can be read.
                if (sdkInt >= 30) {
                    view.setImportantForContentCapture(1);
                }
                if (sdkInt >= 29) {
                    ContentCaptureSession session = view.getContentCaptureSession();
                    // A null session also leaves the result null, so callers must handle a null
                    // return even on newer devices.
                    if (session != null) {
                        captureSession = ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view);
                    }
                }
                return captureSession;
            case 17:
                View androidComposeView = (View) receiver;
                // Focus is cleared only when this view or one of its descendants holds it, so an
                // unfocused view is left alone.
                if (androidComposeView.isFocused() || androidComposeView.hasFocus()) {
                    androidComposeView.clearFocus();
                }
                return Unit.INSTANCE;
            case 18:
                View composeView = (View) receiver;
                // This branch also returns a value, not Unit.
                return AndroidComposeViewShims.B(composeView);
            case 19:
                MutableStateFlow shownFlag = ((NotesViewModel) receiver).dialogVisible;
                Object currentShown;
                do {
                    // dialogVisible is set to TRUE whatever it held before; case 20 mirrors this
                    // with FALSE.
                    currentShown = shownFlag.getValue();
                } while (!shownFlag.compareAndSet(currentShown, Boolean.TRUE));
                return Unit.INSTANCE;
            case 20:
                MutableStateFlow hiddenFlag = ((NotesViewModel) receiver).dialogVisible;
                Object currentHidden;
                do {
                    currentHidden = hiddenFlag.getValue();
                } while (!hiddenFlag.compareAndSet(currentHidden, Boolean.FALSE));
                return Unit.INSTANCE;
            case 21:
                NotesViewModel showModel = (NotesViewModel) receiver;
                MutableStateFlow showBanner = showModel.bannerState;
                Object currentBanner;
                Visibility shownVisibility;
                SimpleDate bannerDate;
                do {
                    // The new banner takes its year from the year flow but its month and day from
                    // currentBanner. Changing the year therefore keeps the banner on the same
                    // month and day. The compare is against bannerState, not currentBanner.
                    currentBanner = showBanner.getValue();
                    StateFlow latestBanner = showModel.currentBanner;
                    shownVisibility = Visibility.SHOWN;
                    bannerDate = new SimpleDate(((Number) showModel.year.getValue()).intValue(),
                            ((BannerState) latestBanner.getValue()).day.date.getMonthValue(),
                            ((BannerState) latestBanner.getValue()).day.date.getDayOfMonth());
                } while (!showBanner.compareAndSet(currentBanner, BannerState.of(shownVisibility, bannerDate, "", 20000)));
                return Unit.INSTANCE;
            case 22:
                NotesViewModel hideModel = (NotesViewModel) receiver;
                MutableStateFlow hideBanner = hideModel.bannerState;
                Object currentHiddenBanner;
                do {
                    currentHiddenBanner = hideBanner.getValue();
                } while (!hideBanner.compareAndSet(currentHiddenBanner, BannerState.copy((BannerState) hideModel.currentBanner.getValue(), Visibility.HIDDEN)));
                return Unit.INSTANCE;
            case 23:
                CalendarEventsViewModel processModel = (CalendarEventsViewModel) receiver;
                // With no events loaded, nothing is processed and no coroutine is launched.
                if (!((Map) processModel.events.getValue()).isEmpty()) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(processModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessEventsJob(processModel, null));
                }
                return Unit.INSTANCE;
            case 24:
                ((CalendarEventsViewModel) receiver).refetchNcCalendarEvents();
                return Unit.INSTANCE;
            case 25:
                NotesViewModel sheetModel = (NotesViewModel) receiver;
                MutableStateFlow sheetState;
                Object currentSheet;
                do {
                    // The sheet is set to SheetHidden whatever it held before; case 26 does the
                    // same on the same flow.
                    sheetState = sheetModel.sheetState;
                    currentSheet = sheetState.getValue();
                } while (!sheetState.compareAndSet(currentSheet, SheetHidden.INSTANCE));
                return Unit.INSTANCE;
            case 26:
                NotesViewModel otherSheetModel = (NotesViewModel) receiver;
                MutableStateFlow otherSheetState;
                Object currentOtherSheet;
                do {
                    otherSheetState = otherSheetModel.sheetState;
                    currentOtherSheet = otherSheetState.getValue();
                } while (!otherSheetState.compareAndSet(currentOtherSheet, SheetHidden.INSTANCE));
                return Unit.INSTANCE;
            case 27:
                NotesViewModel refreshModel = (NotesViewModel) receiver;
                ActivityHolder refreshHolder = (ActivityHolder) refreshModel.navigator;
                if (refreshHolder != null) {
                    ((BaseComposeActivity) refreshHolder).showLoading();
                }
                // The lambda ignores the coroutine scope and passes only the continuation on to
                // refreshNotesState, which runs in the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(refreshModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RefreshStateCoroutineKt.refreshNotesState(refreshModel, continuation));
                return Unit.INSTANCE;
            case 28:
                ((BackgroundThreadChecks) receiver).getClass();
                String name = Thread.currentThread().getName();
                // The prefix match is case-sensitive (ignoreCase is false), so the name has to
                // start with exactly this text.
                return Boolean.valueOf(StringsKt.startsWith(name, "Firebase Background Thread #", false));
            default:
                ((BackgroundThreadChecks) receiver).getClass();
                String blockingName = Thread.currentThread().getName();
                // The default branch does the same check with a different prefix, for any caseId
                // that no case above matches.
                return Boolean.valueOf(StringsKt.startsWith(blockingName, "Firebase Blocking Thread #", false));
        }
    }
}
