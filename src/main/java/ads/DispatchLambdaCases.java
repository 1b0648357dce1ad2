package ads;

import actions.PendingAction;

import adsdebug.ConsumeResultCallback;

import analytics.AnalyticsTracker;

import base.AdsViewModel;

import billing.BillingClientWrapper;
import billing.BillingSessionLocator;
import billing.BillingSessions;
import billing.PurchaseRequest;

import app.calendar.ui.CalendarViewModel;

import app.calendar.data.CalendarApi;
import app.calendar.data.CalendarRepository;

import dates.SimpleDate;

import debug.ConsumePurchaseAction;

import events.BannerState;
import events.EventsViewModel;
import events.ProcessEventsJob;
import events.RefreshEventsJob;
import events.Visibility;

import iap.IapManager;

import calendar.ui.InteractivePagerViewModel;

import listeners.PasswordConfirmListener;

import app.calendar.loaders.ActivityHolder;
import main.CheckRegionInfoJob;
import app.calendar.loaders.Main2ViewModel;
import main.MainDialogAction;
import main.NavigationSource;
import app.calendar.loaders.UploadCallbacks;

import ads.AdsState;

import products.ProductInfo;

import purchase.PurchaseResultCallback;

import regions.RegionNames;

import sheets.SheetHidden;

import state.DialogHidden;
import state.PanelState;

import app.calendar.text.TextItem;
import app.calendar.text.StringResource;

import theme.ThemeUtils;

import threads.BackgroundThreadChecks;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.SkuDetails;
import com.velrobex.calendardatamodel.model.Region;
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;
import com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchActivity;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * One no-arg callback type for many bound methods. caseId selects the branch, and each branch
 * casts receiver to its own type. Pairing a caseId with the wrong receiver type throws
 * ClassCastException.
 */
public final class DispatchLambdaCases extends FunctionReferenceImpl implements Function0 {
    public final int caseId;

    /**
     * The constructor takes its arguments in the same order as FunctionReferenceImpl, plus caseId,
     * which picks the branch in invoke().
     */
    public DispatchLambdaCases(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 9:
                AdsViewModel purchaseModel = (Main2ViewModel) receiver;
                // The purchase flow starts only while ads are shown (YES). Any other value makes
                // the click a silent no-op.
                if (purchaseModel.getShouldShowAds() == AdsState.YES) {
                    ActivityHolder purchaseHolder = (ActivityHolder) purchaseModel.navigator;
                    if (purchaseHolder != null) {
                        Main2Activity activity = (Main2Activity) purchaseHolder;
                        PurchaseResultCallback onPurchaseCompleted = new PurchaseResultCallback(purchaseModel, 20);
                        AnalyticsTracker.logEvent(activity, "In App Purchase", "Remove Ads Button Clicked");
                        String iapProductId = activity.removeAdsProductId;
                        // With no remove-ads product id, nothing happens at all, and the failure
                        // callback is not called either.
                        if (iapProductId != null) {
                            PurchaseRequest request = IapManager.Companion.getInstance(activity).newRequest();
                            request.activity = activity;
                            request.productId = iapProductId;
                            request.callback = onPurchaseCompleted;
                            request.previousPurchaseToken = null;
                            request.offerToken = null;
                            BillingSessionLocator sessionLocator = BillingSessions.Companion;
                            // With no billing client yet, this starts a connection and reports
                            // failure right away with the string resource. The purchase is not
                            // queued, so the user has to tap again once connected. Both cached
                            // product maps on the request are cleared here.
                            if (sessionLocator.get().client == null) {
                                sessionLocator.get().connect(activity, request, request.listener);
                                request.skuDetailsMap = null;
                                request.productList = null;
                                onPurchaseCompleted.onFailure(new Throwable(activity.getString(2131951990)));
                            } else {
                                // Product details take priority over SKU details. The SKU path is
                                // used only when productDetailsMap is null. When both maps are
                                // null, products are still loading and the callback gets "Fetching
                                // products...".
                                Map productDetailsMap = request.productDetailsMap;
                                if (productDetailsMap != null) {
                                    // A loaded map that lacks this product id fails with "Product
                                    // not available." instead of launching the billing flow.
                                    if (productDetailsMap.containsKey(iapProductId)) {
                                        BillingClientWrapper billingClient = sessionLocator.get().client;
                                        Objects.requireNonNull(billingClient);
                                        Map productDetails = request.productDetailsMap;
                                        Objects.requireNonNull(productDetails);
                                        ProductInfo productInfo = (ProductInfo) productDetails.get(iapProductId);
                                        // hasOffers is true only when the product has offer
                                        // details. A missing entry or null offer details both give
                                        // false.
                                        boolean hasOffers = (productInfo != null ? productInfo.offerDetails : null) != null;
                                        Map selectedProducts = request.productDetailsMap;
                                        Objects.requireNonNull(selectedProducts);
                                        Object selectedProduct = selectedProducts.get(iapProductId);
                                        Objects.requireNonNull(selectedProduct);
                                        billingClient.launchProductPurchase(activity, hasOffers, (ProductInfo) selectedProduct);
                                    } else {
                                        onPurchaseCompleted.onFailure(new Throwable("Product not available."));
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
                                            skuBillingClient.launchSkuPurchase(activity, (SkuDetails) sku);
                                        } else {
                                            onPurchaseCompleted.onFailure(new Throwable("Product not available."));
                                        }
                                    } else {
                                        onPurchaseCompleted.onFailure(new Throwable("Fetching products..."));
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 10:
                AdsViewModel debugModel = (Main2ViewModel) receiver;
                ActivityHolder debugHolder = (ActivityHolder) debugModel.navigator;
                if (debugHolder != null) {
                    Main2Activity debugActivity = (Main2Activity) debugHolder;
                    ConsumeResultCallback onConsumed = new ConsumeResultCallback(debugModel, 19);
                    // While ads are still shown, this debug action only reports the state. The
                    // consume dialog, gated by a password field, appears only when ads are not
                    // YES.
                    if (debugActivity.getMainViewModel().getShouldShowAds() == AdsState.YES) {
                        AlertDialog.Builder infoBuilder = new AlertDialog.Builder(debugActivity);
                        infoBuilder.setMessage("Current ShouldShowAds: YES");
                        infoBuilder.create().show();
                    } else {
                        ConsumePurchaseAction consumeAction = new ConsumePurchaseAction(6, debugActivity, onConsumed);
                        String consumeLabel = debugActivity.getString(2131952994);
                        View passwordView = View.inflate(debugActivity, 2131558503, null);
                        EditText editText = (EditText) passwordView.findViewById(2131362133);
                        editText.setHint("Password");
                        editText.setText("");
                        // Input type 3 is InputType.TYPE_CLASS_PHONE, so the field opens a
                        // phone-style keypad.
                        editText.setInputType(3);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(debugActivity);
                        dialogBuilder.setTitle("Consume Remove Ads");
                        dialogBuilder.setMessage("For testing purpose only.");
                        dialogBuilder.setView(passwordView);
                        dialogBuilder.setCancelable(false);
                        PasswordConfirmListener confirmListener = new PasswordConfirmListener(consumeAction, passwordView);
                        dialogBuilder.setPositiveButton(consumeLabel, confirmListener);
                        dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                        AlertDialog consumeDialog = dialogBuilder.show();
                        // The accent color is applied after show(), to the dialog returned by
                        // show().
                        int accentColor = ThemeUtils.getAccentColor(debugActivity);
                        consumeDialog.getButton(-1).setTextColor(accentColor);
                        consumeDialog.getButton(-2).setTextColor(accentColor);
                    }
                }
                return Unit.INSTANCE;
            case 11:
                Main2ViewModel mainModel = (Main2ViewModel) receiver;
                // Logged in with no profile loaded yet: show loading and launch the region check.
                // The check still runs when navigator is null.
                if (mainModel.isLoggedIn()) {
                    UserProfile userProfile = mainModel.userProfile;
                    if (userProfile == null) {
                        ActivityHolder loadingHolder = (ActivityHolder) mainModel.navigator;
                        if (loadingHolder != null) {
                            ((BaseComposeActivity) loadingHolder).showLoading();
                        }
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
            case 14:
                ActivityHolder confirmHolder = (ActivityHolder) ((Main2ViewModel) receiver).navigator;
                if (confirmHolder != null) {
                    Main2Activity confirmActivity = (Main2Activity) confirmHolder;
                    StringResource confirmTitle = new StringResource(2131951946, new Object[0]);
                    StringResource confirmMessage = new StringResource(2131951954, new Object[0]);
                    StringResource okLabel = new StringResource(android.R.string.ok, new Object[0]);
                    StringResource cancelLabel = new StringResource(android.R.string.cancel, new Object[0]);
                    int dialogFlags = BaseComposeActivity.DEFAULT_DIALOG_FLAGS;
                    confirmActivity.showConfirmationDialog(confirmTitle, null, confirmMessage, okLabel, cancelLabel, new MainDialogAction(confirmActivity, 3), null, false);
                }
                return Unit.INSTANCE;
            case 15:
                ActivityHolder searchHolder = (ActivityHolder) ((Main2ViewModel) receiver).navigator;
                if (searchHolder != null) {
                    Main2Activity searchActivity = (Main2Activity) searchHolder;
                    DiscoverySearchActivity.Companion.getClass();
                    Intent intent = new Intent(searchActivity, DiscoverySearchActivity.class);
                    // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION. Together with
                    // overridePendingTransition(0, 0), search opens without a transition
                    // animation.
                    intent.addFlags(65536);
                    searchActivity.overridePendingTransition(0, 0);
                    searchActivity.startActivity(intent);
                }
                return Unit.INSTANCE;
            case 19:
                MutableStateFlow shownFlag = ((EventsViewModel) receiver).dialogVisible;
                Object currentShown;
                do {
                    currentShown = shownFlag.getValue();
                } while (!shownFlag.compareAndSet(currentShown, Boolean.TRUE));
                return Unit.INSTANCE;
            case 20:
                MutableStateFlow hiddenFlag = ((EventsViewModel) receiver).dialogVisible;
                Object currentHidden;
                do {
                    currentHidden = hiddenFlag.getValue();
                } while (!hiddenFlag.compareAndSet(currentHidden, Boolean.FALSE));
                return Unit.INSTANCE;
            case 21:
                EventsViewModel showModel = (EventsViewModel) receiver;
                MutableStateFlow showBanner = showModel.bannerState;
                Object currentBanner;
                Visibility shownVisibility;
                SimpleDate bannerDate;
                // The date is rebuilt on every retry: the selected year combined with the current
                // banner's month and day. For example, year 2025 and a banner on March 14 give
                // 2025-03-14.
                do {
                    currentBanner = showBanner.getValue();
                    StateFlow latestBanner = showModel.currentBanner;
                    shownVisibility = Visibility.SHOWN;
                    bannerDate = new SimpleDate(((Number) showModel.year.getValue()).intValue(),
                            ((BannerState) latestBanner.getValue()).day.date.getMonthValue(),
                            ((BannerState) latestBanner.getValue()).day.date.getDayOfMonth());
                } while (!showBanner.compareAndSet(currentBanner, BannerState.of(shownVisibility, bannerDate, "", 20000)));
                return Unit.INSTANCE;
            case 22:
                EventsViewModel hideModel = (EventsViewModel) receiver;
                MutableStateFlow hideBanner = hideModel.bannerState;
                Object currentHiddenBanner;
                do {
                    currentHiddenBanner = hideBanner.getValue();
                } while (!hideBanner.compareAndSet(currentHiddenBanner, BannerState.copy((BannerState) hideModel.currentBanner.getValue(), Visibility.HIDDEN, null, null, 0, 14)));
                return Unit.INSTANCE;
            case 23:
                EventsViewModel processModel = (EventsViewModel) receiver;
                // An empty events list launches no job, so processing is skipped entirely.
                if (!((Collection) processModel.events.getValue()).isEmpty()) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(processModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessEventsJob(processModel, null));
                }
                return Unit.INSTANCE;
            case 24:
                ((EventsViewModel) receiver).reload();
                return Unit.INSTANCE;
            case 25:
                EventsViewModel sheetModel = (EventsViewModel) receiver;
                MutableStateFlow sheetState;
                Object currentSheet;
                do {
                    // Cases 25 and 26 are identical. Both hide the sheet unconditionally.
                    sheetState = sheetModel.sheetState;
                    currentSheet = sheetState.getValue();
                } while (!sheetState.compareAndSet(currentSheet, SheetHidden.INSTANCE));
                return Unit.INSTANCE;
            case 26:
                EventsViewModel otherSheetModel = (EventsViewModel) receiver;
                MutableStateFlow otherSheetState;
                Object currentOtherSheet;
                do {
                    otherSheetState = otherSheetModel.sheetState;
                    currentOtherSheet = otherSheetState.getValue();
                } while (!otherSheetState.compareAndSet(currentOtherSheet, SheetHidden.INSTANCE));
                return Unit.INSTANCE;
            case 27:
                EventsViewModel refreshModel = (EventsViewModel) receiver;
                ActivityHolder refreshHolder = (ActivityHolder) refreshModel.navigator;
                if (refreshHolder != null) {
                    ((BaseComposeActivity) refreshHolder).showLoading();
                }
                // The job is launched even when navigator is null; only the loading indicator is
                // skipped then.
                BuildersKt.launch(ViewModelKt.getViewModelScope(refreshModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshEventsJob(refreshModel, null));
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("DispatchLambda case " + caseId + " is in ads/DispatchLambda.java");
        }
    }
}
