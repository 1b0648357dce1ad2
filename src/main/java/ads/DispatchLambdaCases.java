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

import compose.ComposeInterop;

import app.calendar.data.CalendarApi;
import app.calendar.data.CalendarRepository;


import debug.ConsumePurchaseAction;

import events.EventsViewModel;
import events.ProcessEventsJob;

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


import state.DialogHidden;
import state.PanelState;

import app.calendar.text.TextItem;
import app.calendar.text.StringResource;

import theme.ThemeUtils;

import threads.BackgroundThreadChecks;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat;
import androidx.compose.ui.platform.coreshims.ViewCompatShims;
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
            default:
                throw new IllegalStateException("DispatchLambda case " + caseId + " is in ads/DispatchLambda.java");
        }
    }
}
