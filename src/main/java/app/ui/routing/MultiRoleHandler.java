/*
 * One object serves many callback interfaces: the int kind set at construction picks the role an
 * instance plays, and the untyped target field holds the single object that role works on. Most
 * callbacks cast target to the type they expect, then either relay the call to a listener held
 * there or run screen logic directly. A kind paired with a target of the wrong type fails with a
 * ClassCastException on first use. The list-layout methods chain: getRowPaddings turns insets into
 * a span, and getVisibleItems turns that into bounds through computeOffset and filters what
 * buildItems wraps.
 */
package app.ui.routing;

import com.velrobex.japancalendar.R;

import termlist.SolarTermsAdapter;

import airports.AirportSearchTask;
import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchViewModel;

import availability.AvailabilityClient;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import calendarutil.CalendarUtils;

import analytics.AnalyticsTracker;
import common.TextItemListener;

import content.ContentInfoApi25;

import app.calendar.data.CalendarRepository;

import dateutil.DateFormatter;

import dialogs.DialogController;

import dismissal.DismissListener;

import factories.ObjectFactory;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewFeatureInternal;

import fonts.LoadCallback;

import androidx.compose.foundation.gestures.Orientation;

import app.calendar.loaders.MainView;

import app.calendar.loaders.ReminderViewModel;
import app.billing.flow.RefreshContinuation;

import items.ItemAdapter;
import items.ItemCallback;

import com.google.gson.Gson;

import layout.Bounds;
import androidx.core.graphics.Insets;
import layout.Span;
import layout.VisibleItem;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import lazy.ListLayoutInfo;

import logging.AppLogger;

import login.LoginCallback;

import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import models.ListEntry;

import photoviewer.PhotoViewPagerCompanion;

import androidx.webkit.WebMessagePortCompat;

import providers.ProviderPair;

import app.billing.flow.ZonePickerView;
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerViewModel;

import runnables.DelayedMenuAction;



import search.SearchCallback;

import settings.Settings;

import shared.ValueHolder;

import signin.SignInCallback;

import support.IndexedStore;

import tasks.TaskContext;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.media.browse.MediaBrowser;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.service.media.MediaBrowserService;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatMenuAccess;
import androidx.appcompat.view.menu.CascadingMenuAccess;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.emoji2.text.EmojiCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelProviderImpl;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.velrobex.auth.YunoUser;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionInfo;
import com.velrobex.yunocalendar.model.regionadditionalinfo.ZoneInfo;
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm;
import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity;
import com.velrobex.yunolibrary.ui.base.iap.BaseIapAdsComposeActivity;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity;
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerActivity;
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationActivity;
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsActivity;
import com.velrobex.yunolibrary.ui.base.BaseActivity;
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import androidx.webkit.internal.WebMessagePortImpl;

/**
 * Kinds with their own branches are 6, 7, 10, 12, 15, 19, 20 and 24; the remaining methods ignore
 * kind and rely only on what target holds.
 */
public final class MultiRoleHandler implements
        SuccessContinuation,
        ItemCallback,
        TextItemListener,
        RecyclerView.SmoothScroller.ScrollVectorProvider,
        DismissListener,
        SignInCallback,
        LoginCallback,
        ObjectFactory,
        SearchCallback,
        MenuPresenter.Callback,
        MenuBuilder.Callback,
        MenuItemHoverListener,
        WebMessageListenerBoundaryInterface {

    // Selects which of the roles above this instance plays.
    public final int kind;
    /**
     * Comes from a constructor argument, or is built by a constructor for kinds 6, 15, 19 and 24
     * and for other kinds passed alone; the two-argument int constructor leaves it null.
     */
    public Object target;

    public MultiRoleHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    public MultiRoleHandler(int kind) {
        this.kind = kind;
    
        // Kind 15 gets a fresh IndexedStore and kind 19 a Handler on the main looper, so anything
        // posted through it runs on the UI thread; every other kind starts with an empty HashSet.
        switch (kind) {
            case 15:
                target = new IndexedStore(0);
                new HashMap<>();
                break;

            case 19:
                target = new Handler(Looper.getMainLooper());
                break;

            default:
                target = new HashSet<>();
                break;
        }
    }

    public MultiRoleHandler(Object value, int kind) {
        this.kind = kind;
        target = value;
    }

    /**
     * Fixes kind to 6 and chooses the holder by platform level: API 25 and above use
     * ContentInfoApi25, and older devices use a ValueHolder built from the same three values.
     */
    public MultiRoleHandler(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 6;
        if (Build.VERSION.SDK_INT >= 25) {
            target = new ContentInfoApi25(contentUri, description, linkUri);
        } else {
            target = new ValueHolder(contentUri, description, linkUri, 3);
        }
    }

    /**
     * Fixes kind to 24; if any argument is null, the checks throw, naming that parameter, before
     * the provider is built.
     */
    public MultiRoleHandler(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        kind = 24;
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(extras, "defaultCreationExtras");
    
        ViewModelProviderImpl provider = new ViewModelProviderImpl(store, factory, extras);
        target = provider;
    }

    private void clearState() {
    }

    private void resetState() {
    }

    public boolean isExtrasMissing() {
        return ((CreationExtras) target) == null;
    }

    public void onSolarTermClicked(SolarTerm solarTerm, int position) {
    
        // Kind 20 means target is the solar terms screen itself; any other kind treats target as a
        // SolarTermsAdapter and only relays the click.
        switch (kind) {
        case 20:
            Intrinsics.checkNotNullParameter(solarTerm, "item");
            SolarTermsActivity solarTermsActivity = (SolarTermsActivity) this.target;
            String key = solarTerm.getKey();
            // A term without a key is still logged, with the bare prefix "Solar Term Click: " as
            // its category.
            if (key == null) {
                key = "";
            }
            String eventCategory = "Solar Term Click: ".concat(key);
            AnalyticsTracker.logEvent(solarTermsActivity, eventCategory, "Solar Terms Screen");
            Calendar calendar = solarTerm.getCalendar();
            SolarTermsActivity.Companion solarTermsCompanion = SolarTermsActivity.Companion;
            int[] yearRange = CalendarUtils.getYearRange();
            // Calendar field 1 is the year. The main calendar opens only when that year lies
            // inside the inclusive supported range; otherwise the analytics event is the only
            // effect.
            int i = calendar.get(1);
            if (i >= yearRange[0] && i <= yearRange[1]) {
                Intent intent = new Intent(solarTermsActivity, (Class<?>) Main2Activity.class);
                // The day is sent as an eight-digit yyyyMMdd string, so the extra carries the date
                // with no time part.
                String format = DateFormatter.format(calendar, "yyyyMMdd");
                intent.putExtra("VIEW_CALENDAR_CELL", format);
                solarTermsActivity.startActivity(intent);
            }
            return;
        default:
            // With no listener set on the adapter, the click is dropped silently.
            MultiRoleHandler listener = ((SolarTermsAdapter) this.target).listener;
            if (listener != null) {
                listener.onSolarTermClicked(solarTerm, position);
            }
            return;
        }
    }

    /**
     * Delivers media items to the MediaBrowserService.Result held in target. A List is read as
     * Parcels, a single Parcel becomes one item, and anything else, including null, sends a null
     * result.
     */
    public void sendMediaResult(Object data) {
        boolean isList = data instanceof List;
        MediaBrowserService.Result result = (MediaBrowserService.Result) this.target;
        if (!isList) {
            if (data instanceof Parcel) {
                Parcel parcel = (Parcel) data;
                // The parcel is rewound to position 0 because createFromParcel reads from the
                // current position. It is recycled only after the item has been read out of it.
                parcel.setDataPosition(0);
                Object createFromParcel = MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel);
                result.sendResult(createFromParcel);
                parcel.recycle();
                return;
            }
            result.sendResult(null);
            return;
        }
        List list = (List) data;
        ArrayList arrayList = null;
        if (list != null) {
            ArrayList arrayList2 = new ArrayList();
            // Every element must be a Parcel; each one is rewound, read and recycled in turn, so
            // none of the list's parcels can be reused afterwards.
            for (Parcel parcel2 : (List<Parcel>) list) {
                parcel2.setDataPosition(0);
                arrayList2.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel2));
                parcel2.recycle();
            }
            arrayList = arrayList2;
        }
        result.sendResult(arrayList);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoginSuccess(YunoUser yunoUser) {
    
        // Kind 12 only logs the user serialised to JSON with Gson. Other kinds forward to a
        // LoginCallback held in target, and a null target drops the event.
        switch (kind) {
        case 12:
            AppLogger.log(Intrinsics.stringPlus("Login success: ", new Gson().toJson(yunoUser)));
            return;
        default:
            LoginCallback callback = (LoginCallback) this.target;
            if (callback != null) {
                callback.onLoginSuccess(yunoUser);
            }
            return;
        }
    }

    @Override
    public void onLoginError(String errorMessage) {
    
        // Kind 12 shows a dialog on the registration screen, with the generic error string as
        // title and the raw message as body.
        switch (kind) {
        case 12:
            RegistrationActivity registrationActivity = (RegistrationActivity) this.target;
            String string = registrationActivity.getString(R.string.error_generic);
            registrationActivity.showDialog(string, errorMessage, null);
            return;
        default:
            LoginCallback callback = (LoginCallback) this.target;
            if (callback != null) {
                callback.onLoginError(errorMessage);
            }
            return;
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int position) {
        return ((LinearLayoutManager) this.target).computeScrollVectorForPosition(position);
    }

    @Override
    public void onPhotoPicked(int position, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
    
        // target is the zone picker screen. When its selectedRegionIndex is -1, the picked
        // position and the full region info go into a new picker start. Otherwise the zones of the
        // view model's selected region are used.
        RegionAdditionalInfoZonePickerActivity regionAdditionalInfoRegionPickerActivity = (RegionAdditionalInfoZonePickerActivity) this.target;
    
        if (regionAdditionalInfoRegionPickerActivity.selectedRegionIndex == -1) {
            RegionAdditionalInfoZonePickerViewModel viewModel = regionAdditionalInfoRegionPickerActivity.getViewModel();
            Object navigator = viewModel.navigator;
            // Throws if the view model has no navigator attached, before any navigation is
            // attempted.
            Intrinsics.checkNotNull(navigator);
            ZonePickerView pickerNavigator = (ZonePickerView) navigator;
            RegionAdditionalInfo regionAdditionalInfo = viewModel.regionAdditionalInfo;
            RegionAdditionalInfoZonePickerActivity activity = (RegionAdditionalInfoZonePickerActivity) pickerNavigator;
            Intrinsics.checkNotNullParameter(regionAdditionalInfo, "regionAdditionalInfo");
            RegionAdditionalInfoZonePickerActivity.Companion.start(activity, position, regionAdditionalInfo);
        } else {
            RegionAdditionalInfoZonePickerViewModel viewModel = regionAdditionalInfoRegionPickerActivity.getViewModel();
            RegionAdditionalInfo regionAdditionalInfo = viewModel.regionAdditionalInfo;
            Intrinsics.checkNotNull(regionAdditionalInfo);
            // The view model's own selectedRegionIndex chooses the region, and an index outside
            // the region list throws from get.
            ArrayList<ZoneInfo> zones = ((RegionInfo) regionAdditionalInfo.getRegions().get(viewModel.selectedRegionIndex)).getZones();
            ArrayList galleryItems = new ArrayList<>();
            for (ZoneInfo zone : zones) {
                galleryItems.add(new GalleryItem(zone.getName(), zone.getImageUrl()));
            }
            Context context = ((CalendarRepository) viewModel.dataManager).context;
            // position indexes the zone list directly, so position 2 picks the third zone; a null
            // item is stored as the empty string instead of JSON.
            GalleryItem item = (GalleryItem) galleryItems.get(position);
            String json = item != null ? new Gson().toJson(item) : "";
            // The key ends with the current year from Calendar field 1, so each year keeps its own
            // preferred image. commit writes synchronously, so the value is saved before the
            // viewer opens.
            String preferenceKey = "PREFERRED_REGION_ADDITIONAL_INFO_IMAGE_URL_" + Calendar.getInstance().get(1);
            context.getSharedPreferences(context.getPackageName(), 0).edit().putString(preferenceKey, json).commit();
            Object navigator = viewModel.navigator;
            Intrinsics.checkNotNull(navigator);
            BaseActivity activity = (RegionAdditionalInfoZonePickerActivity) (ZonePickerView) navigator;
            PhotoViewPagerActivity.Companion.getClass();
            // The viewer gets every zone of the region, opened at the picked one. The picker then
            // finishes, so back does not return to it.
            PhotoViewPagerCompanion.start(activity, galleryItems, position, true, true, true);
            activity.finish();
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean closing) {
        Object delegate = this.target;
        AppCompatMenuAccess.checkCloseActionMenu(delegate, menu);
    }

    @Override
    public Object create() {
        // The pair's first value must be a GoogleApiAvailability and its second a ValueHolder;
        // each call builds a new AvailabilityClient.
        ProviderPair pair = (ProviderPair) this.target;
        return new AvailabilityClient((com.google.android.gms.common.GoogleApiAvailability) pair.first, (ValueHolder) pair.second);
    }

    @Override
    public void onItemSelected(ListEntry entry, int position) {
    
        // The adapter's callback is read at call time, so replacing it redirects later selections;
        // a null callback drops them.
        ItemAdapter adapter = (ItemAdapter) this.target;
        ItemCallback callback = adapter.callback;
        if (callback != null) {
            callback.onItemSelected(entry, position);
        }
    }

    @Override
    public void onRefresh() {
    
        // The host screen may be detached, hence the null check. The refresh coroutine runs in the
        // view model's scope, so clearing the view model cancels it.
        ReminderViewModel viewModel = (ReminderViewModel) this.target;
        MainView host = (MainView) viewModel.host;
        if (host != null) {
            ((BaseComposeActivity) host).hideLoading();
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshContinuation(viewModel, null));
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem menuItem) {
        Object popup = this.target;
        Handler handler = CascadingMenuAccess.hoverHandler(popup);
        // A null token removes every pending action on this handler, so a new hover cancels any
        // delayed action left from an earlier hover before scheduling its own.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = (ArrayList) CascadingMenuAccess.showingMenus(popup);
        int size = arrayList.size();
        int i = 0;
        // A linear search for the showing entry whose menu is the hovered one; i ends as -1 when
        // that menu is not shown, and then nothing is scheduled.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menu == CascadingMenuAccess.menu(arrayList.get(i))) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        int i2 = i + 1;
        // The entry after the hovered menu is passed on. Hovering the first of three showing menus
        // passes the second, and the last menu passes null.
        Object nextInfo = i2 < arrayList.size() ? arrayList.get(i2) : null;
    
        DelayedMenuAction action = new DelayedMenuAction(this, nextInfo, menuItem, menu, 1);
    
        // menu is the token, so onItemHoverExit() can cancel exactly this post. Posted at uptime
        // 10000 ms, it runs at 10200 ms.
        handler.postAtTime(action, menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returning false leaves the selection unconsumed by this callback.
        return false;
    }

    @Override
    public String[] getSupportedFeatures() {
        // Tells the boundary layer which message features this listener implements: the listener
        // callback itself and array-buffer payloads.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public void onItemDismissed(ListEntry entry, int position) {
    
        ItemAdapter adapter = (ItemAdapter) this.target;
        ItemCallback callback = adapter.callback;
        if (callback != null) {
            callback.onItemDismissed(entry, position);
        }
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        // Removes only posts whose token is this menu, the same token onItemHoverEnter uses, so
        // leaving one menu does not cancel actions queued for others.
        CascadingMenuAccess.hoverHandler(this.target).removeCallbacksAndMessages(menu);
    }

    @Override
    public void onSignInFailed(String error) {
    
        ReminderViewModel viewModel = (ReminderViewModel) this.target;
    
        // A null or blank message, including one made only of spaces, is replaced by the generic
        // error string, so the error shown is never empty.
        if (error == null || StringsKt.isBlank(error)) {
            MainView host = (MainView) viewModel.host;
            if (host != null) {
                Exception exception = new Exception(viewModel.getString(R.string.error_generic));
                ((BaseIapAdsComposeActivity) host).showError(exception);
            }
        } else {
            MainView host = (MainView) viewModel.host;
            if (host != null) {
                Exception exception = new Exception(error);
                ((BaseIapAdsComposeActivity) host).showError(exception);
            }
        }
        // The loading indicator is hidden only after the error is shown. The same refresh as
        // onRefresh is then launched, so a failed sign-in still starts that refresh.
        MainView host = (MainView) viewModel.host;
        if (host != null) {
            ((BaseComposeActivity) host).hideLoading();
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshContinuation(viewModel, null));
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        Object delegate = this.target;
        Window.Callback callback = AppCompatMenuAccess.windowCallback(delegate);
        boolean menuShowing = AppCompatMenuAccess.decorToolbar(delegate).isOverflowMenuShowing();
    
        // While the overflow menu is showing, a mode change closes the panel. Otherwise the panel
        // opens only if onPreparePanel returns true.
        if (menuShowing) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenuBuilder) {
        // A window without a callback skips the notification, but true is still returned to report
        // the submenu as handled.
        Window.Callback callback = AppCompatMenuAccess.window(this.target).getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, subMenuBuilder);
        }
        return true;
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        // Converts the boundary message into WebMessageCompat form in steps: ports first, then the
        // payload, then the reply proxy. Only after that is the WebMessageListener in target
        // called.
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        WebMessagePortCompat[] compatPorts = new WebMessagePortCompat[ports.length];
        // Each port is wrapped in a WebMessagePortImpl around its boundary interface.
        for (int i = 0; i < ports.length; i++) {
            compatPorts[i] = new WebMessagePortImpl(ports[i]);
        }
    
        WebMessageCompat webMessage = null;
        // With array-buffer support the payload is read by type, 0 as a string and 1 as an array
        // buffer; any other type leaves webMessage null and the listener is never called. Without
        // that support only the string data is read.
        if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            switch (webMessagePayloadBoundaryInterface.getType()) {
                case 0:
                    webMessage = new WebMessageCompat(webMessagePayloadBoundaryInterface.getAsString(), compatPorts);
                    break;
                case 1:
                    webMessage = new WebMessageCompat(webMessagePayloadBoundaryInterface.getAsArrayBuffer(), compatPorts);
                    break;
            }
        } else {
            webMessage = new WebMessageCompat(webMessageBoundaryInterface.getData(), compatPorts);
        }
    
        if (webMessage != null) {
            IsomorphicObjectBoundaryInterface replyProxyBoundary = (JsReplyProxyBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, replyProxy);
            // The supplier builds the JavaScriptReplyProxyImpl wrapper only when the boundary
            // object needs a new peer, so messages through one proxy can share a wrapper.
            JavaScriptReplyProxy peer = (JavaScriptReplyProxy) replyProxyBoundary.getOrCreatePeer(() -> new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) replyProxyBoundary));
            ((WebViewCompat.WebMessageListener) this.target).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, peer);
        }
    }

    /**
     * Local and anonymous classes have no qualified name and are rejected. For example,
     * a.b.FooViewModel gives the key
     * androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.FooViewModel, so two requests for one
     * class against the same store look up the same key.
     */
    public ViewModel createViewModel(KClass modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
        return ((ViewModelProviderImpl) this.target).getViewModel$lifecycle_viewmodel_release(modelClass, key);
    }

    @Override
    public void onSearchStarted() {
        // Loading is set to true before the search coroutine starts, so the flag is already on
        // while AirportSearchTask runs in the view model's scope.
        AirportSearchViewModel viewModel = ((AirportSearchActivity) this.target).getViewModel();
        viewModel.setLoading(true);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AirportSearchTask(viewModel, null));
    }

    @Override
    public void onDismissed() {
    
        // Kind 7 forwards to the dialog controller's listener with no null check. Kinds 10 and 20
        // ignore the dismissal, and any other kind relays it to the SolarTermsAdapter listener
        // when one is set.
        switch (kind) {
        case 7:
            ((DialogController) this.target).listener.onDismissed();
            return;
        case 10:
        case 20:
            break;
        default:
            DismissListener listener = ((SolarTermsAdapter) this.target).listener;
            if (listener != null) {
                listener.onDismissed();
            }
            break;
        }
    }

    /**
     * Exposes emoji loading as Compose state. A load state of 1 yields a state set to true with a
     * never-equal policy. Otherwise the state starts false, and a LoadCallback holding it and this
     * handler is registered on the loader.
     */
    public State createState() {
        EmojiCompat loader = EmojiCompat.get();
        State state;
        if (loader.getLoadState() == 1) {
            state = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.neverEqualPolicy());
        } else {
            ParcelableSnapshotMutableState mutableState = new ParcelableSnapshotMutableState(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            loader.registerInitCallback(new LoadCallback(mutableState, this));
            state = mutableState;
        }
        return state;
    }

    /**
     * A null Settings result completes at once with a null-result task and skips the report.
     * Otherwise the owning ReportController is prepared before the report for its session id is
     * submitted. Its completion is then set through trySetResult, which does not throw if already
     * complete.
     */
    @Override
    public Task then(Object result) {
        if (((Settings) result) == null) {
            return Tasks.forResult(null);
        }
        TaskContext context = (TaskContext) this.target;
        ReportController.prepare((ReportController) context.owner);
        ReportController controller = (ReportController) context.owner;
        controller.reporter.submit(controller.session.id, null);
        controller.completion.trySetResult(null);
        return Tasks.forResult(null);
    }

    /**
     * Takes the two insets along the scroll axis: ordinal 0 uses top and bottom, ordinal 1 uses
     * left and right. With reverseLayout the ends swap, so top 20 and bottom 30 become Span(30,
     * 20).
     */
    public ArrayList getRowPaddings(Insets padding) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        Orientation orientation = getOrientation();
        boolean reverseLayout = ((ListLayoutInfo) this.target).reverseLayout;
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        int ordinal = orientation.ordinal();
        Span span;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            span = new Span(padding.left, padding.right);
        } else {
            span = new Span(padding.top, padding.bottom);
        }
        if (reverseLayout) {
            span = new Span(span.end, span.start);
        } else if (reverseLayout) {
            throw new NoWhenBranchMatchedException();
        }
        return getVisibleItems(span);
    }

    /**
     * Keeps only items lying wholly inside the padded bounds. With bounds 20 to 770, an item at
     * offset 100 with size 50 (ending at 150) is kept. An item at offset 10 is dropped, and one at
     * offset 750 with size 50 (ending at 800) is dropped.
     */
    public ArrayList getVisibleItems(Span padding) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        Bounds bounds = computeOffset(padding);
        int ordinal = getOrientation().ordinal();
        float start = bounds.start;
        float end = bounds.end;
        ArrayList list;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            ArrayList items = buildItems();
            list = new ArrayList<>();
            for (Object o : items) {
                VisibleItem item = (VisibleItem) o;
                // Ordinal 1 reads each item's offset and size from the high 32 bits of their
                // packed values.
                if ((int) (item.getOffset() >> 32) >= start && (int) (item.getOffset() >> 32) + (int) (item.getSize() >> 32) <= end) {
                    list.add(o);
                }
            }
        } else {
            ArrayList items = buildItems();
            list = new ArrayList<>();
            for (Object o : items) {
                VisibleItem item = (VisibleItem) o;
                // Ordinal 0 reads the low 32 bits of the same packed values.
                if ((int) (item.getOffset() & 0xffffffffL) >= start
                        && (int) (item.getOffset() & 0xffffffffL) + (int) (item.getSize() & 0xffffffffL) <= end) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    public Orientation getOrientation() {
        return ((ListLayoutInfo) this.target).orientation;
    }

    /**
     * The bounds start at the leading padding and end at the viewport length minus the trailing
     * padding; a viewport of 800 with Span(20, 30) gives Bounds(20, 770).
     */
    public Bounds computeOffset(Span padding) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        int ordinal = getOrientation().ordinal();
        ListLayoutInfo info = (ListLayoutInfo) this.target;
        // The viewport size is packed: high 32 bits for ordinal 1, low 32 bits for ordinal 0.
        long size;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            size = info.getViewportSize() >> 32;
        } else {
            size = info.getViewportSize() & 0xffffffffL;
        }
        float f = (int) size - padding.end;
        return new Bounds(padding.start, f);
    }

    public ArrayList buildItems() {
        Iterable visibleItems = (Iterable) ((ListLayoutInfo) this.target).visibleItems;
        // The list is presized to the source's size when it is a Collection, and to 10 otherwise;
        // each item is wrapped with the orientation read at that moment.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleItems, 10));
    
        for (LazyListItemInfo itemInfo : (Iterable<LazyListItemInfo>) visibleItems) {
            Orientation orientation = getOrientation();
            arrayList.add(new VisibleItem(itemInfo, orientation));
        }
        return arrayList;
    }
}
