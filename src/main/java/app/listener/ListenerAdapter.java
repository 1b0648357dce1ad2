/*
 * One class implements many callback interfaces: the constructor fixes an int kind and a target
 * object obj, and most methods cast obj to the type they expect and forward to it. Where one
 * method serves several targets, kind picks the branch. Calling a method whose cast does not match
 * obj throws ClassCastException, so each instance may only be used for the callbacks its kind and
 * obj suit. Stream methods read from an InputStream in obj, loader methods build Glide loaders and
 * fetchers around an AssetManager or ContentResolver, and the account, airport and details methods
 * route UI events to activities and view models. The log methods ignore obj and fan out through
 * the shared static AppLogger.loggers list, guarded per thread.
 */
package app.listener;

import com.velrobex.japancalendar.R;

import accounts.AccountListAdapter;
import accounts.AccountListener;

import actions.ActionTarget;

import airport.AirportClickListener;

import airportsearch.AirportSearchNavigator;

import analytics.AnalyticsTracker;
import analytics.TrackerCallback;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.PointF;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.room.migration.Migration;

import com.velrobex.yunocalendar.revamp.ui.account.AccountNavigator;
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;
import app.account.LogoutWithDelayAction;
import app.account.ResetDrawerAction;
import app.ui.routing.MultiRoleHandler;

import callback.ResultCallback;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.firebase.inject.Provider;
import com.google.gson.Gson;
import com.velrobex.calendar2u.data.model.NcCalendarAccount;
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport;
import com.velrobex.yunocalendar.revamp.data.remote.model.CometariAirport;
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity;
import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity;
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsComposeActivity;
import com.velrobex.yunolibrary.ui.base.BaseActivity;

import config.RuntimeConfig;

import deps.Dependency;

import details.DetailsItem;

import detailsdialog.DetailsFragment;

import detailsui.DetailsItemListener;

import holder.ValueHolder;

import host.HostContext;

import image.ByteReader;

import insetsui.InsetsPaddingHelper;

import listeners.StartListener;

import logging.AppLogger;

import provider.InstanceProvider;

import runtime.RuntimeScheduler;
import runtime.RuntimeService;

import sessions.SessionEvent;

import termlist.SolarTermsAdapter;

import sync.SyncCallback;

import transform.PayloadTransformer;

import wiring.ServiceModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Consumer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ListenerAdapter implements ResultCallback, TrackerCallback, AirportClickListener, DetailsItemListener, ByteReader, InstanceProvider, AccountListener, StartListener, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, UriLoader.LocalUriFetcherFactory, OnApplyWindowInsetsListener, BaseGmsClient.BaseOnConnectionFailedListener, OnConnectionFailedListener, SyncCallback, RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * Set by the constructor and read by onError, onSuccess, onStart and
     * build(MultiModelLoaderFactory) to pick a branch; it does not change after construction.
     */
    public final int kind;
    /**
     * Target of the forwarding calls; its runtime type must match each method's cast, and one
     * constructor leaves it null.
     */
    public Object obj;

    /**
     * Per-thread flag set while fanOut runs on that thread, so a logger that calls back into a log
     * method does not start a second round.
     */
    private static final ThreadLocal<Boolean> FANNING_OUT = new ThreadLocal<>();

    /**
     * Picks a default obj by kind: 2 gets a ValueHolder, 16 a SparseArray with initial capacity
     * 10, 24 a ThreadLocal, and every other kind a LinkedHashMap, which is the map addMigrations
     * expects.
     */
    public ListenerAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.obj = new ValueHolder();
                return;
            case 16:
                this.obj = new SparseArray(10);
                return;
            case 24:
                this.obj = new ThreadLocal();
                return;
            default:
                this.obj = new LinkedHashMap();
                return;
        }
    }

    /**
     * Leaves obj null; onError and onSuccess then do nothing on their forwarding branch, while
     * methods that dereference obj throw NullPointerException.
     */
    public ListenerAdapter(int kind, boolean flag) {
        this.kind = kind;
    }

    public ListenerAdapter(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    /**
     * The kind argument is not stored; instances made here always report kind 5.
     */
    public ListenerAdapter(int kind, ActionTarget actionTarget) {
        this.kind = 5;
        this.obj = actionTarget;
    }

    /**
     * Keeps only the byte array as obj and fixes the kind at 27.
     */
    public ListenerAdapter(String id, byte[] value) {
        this.kind = 27;
        this.obj = value;
    }

    public void teardown() {
    }

    @Override
    public DataFetcher build(Uri uri) {
        // Glide calls this from the UriLoader that build creates for kinds other than 21; obj must
        // be a ContentResolver.
        return new FileDescriptorLocalUriFetcher((ContentResolver) this.obj, uri);
    }

    @Override
    public int readByte() throws IOException {
        // Returns the next byte as 0 to 255, or -1 at end of stream, straight from the InputStream
        // in obj.
        return ((InputStream) this.obj).read();
    }

    @Override
    public void onAccountDeleted(NcCalendarAccount ncCalendarAccount, int position) {
        // The adapter's listener is read on every call, so setting or clearing it takes effect at
        // once; with none set, the event is dropped.
        AccountListener listener = ((AccountListAdapter) this.obj).listener;
        if (listener != null) {
            listener.onAccountDeleted(ncCalendarAccount, position);
        }
    }

    @Override
    public void onAccountSelected(NcCalendarAccount ncCalendarAccount, int position) {
        AccountListener listener = ((AccountListAdapter) this.obj).listener;
        if (listener != null) {
            listener.onAccountSelected(ncCalendarAccount, position);
        }
    }

    @Override
    public void onAccountUpdated(NcCalendarAccount ncCalendarAccount, int position, boolean checked) {
        // Same forwarding as onAccountDeleted, passing the checked state through unchanged.
        AccountListener listener = ((AccountListAdapter) this.obj).listener;
        if (listener != null) {
            listener.onAccountUpdated(ncCalendarAccount, position, checked);
        }
    }

    @Override
    public void onAirportSelected(Airport item, int position) {
        // The navigator comes from the activity's view model and is cast back to the activity
        // itself; when it is null, the selection is ignored.
        AirportSearchNavigator navigator = (AirportSearchNavigator) ((AirportSearchActivity) this.obj).getAirportSearchViewModel().navigator;
        if (navigator != null) {
            AirportSearchActivity airportSearchActivity = (AirportSearchActivity) navigator;
            AnalyticsTracker.logEvent(airportSearchActivity, "AirportSearchActivity", "Selected " + item.getCode());
            // Returns the chosen airport as a JSON string under the airport extra with result code
            // -1, which Android defines as RESULT_OK, then closes the search screen.
            Intent intent = new Intent();
            intent.putExtra("airport", new Gson().toJson(item));
            airportSearchActivity.setResult(-1, intent);
            airportSearchActivity.finish();
        }
    }

    /**
     * Hands the call to every entry of AppLogger.loggers; a call that comes back to a logger while
     * the fan-out runs on this thread is not fanned out again.
     */
    private static void fanOut(Consumer<ListenerAdapter> call) {
        if (Boolean.TRUE.equals(FANNING_OUT.get())) {
            return;
        }
        // Set before the loop so that any log call a logger makes on this thread returns at once
        // instead of recursing through every logger again.
        FANNING_OUT.set(Boolean.TRUE);
        try {
            for (ListenerAdapter listenerAdapter : AppLogger.loggers) {
                call.accept(listenerAdapter);
            }
        } finally {
            // Cleared in finally so that a throwing logger does not leave the flag set, which
            // would silence all later log calls on this thread.
            FANNING_OUT.remove();
        }
    }

    public void logDebug(String message, Object... args) {
        // Like the other log methods, it ignores this instance's kind and obj and only passes the
        // same arguments to each registered logger.
        fanOut(listenerAdapter -> listenerAdapter.logDebug(message, args));
    }

    public void logException(Exception exception, Object... args) {
        fanOut(listenerAdapter -> listenerAdapter.logException(exception, args));
    }

    public void logInfo(String message, Object... args) {
        fanOut(listenerAdapter -> listenerAdapter.logInfo(message, args));
    }

    public void logVerbose(String message, Object... args) {
        fanOut(listenerAdapter -> listenerAdapter.logVerbose(message, args));
    }

    public void logWarning(String message, Object... args) {
        fanOut(listenerAdapter -> listenerAdapter.logWarning(message, args));
    }

    @Override
    public void onCometariAirportClick(CometariAirport item, int position) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ((OnConnectionFailedListener) this.obj).onConnectionFailed(connectionResult);
    }

    @Override
    public void onError() {
        switch (this.kind) {
            // Kind 3 treats obj as the account screen and shows an error built from a Throwable
            // with an empty message; other kinds pass the call to obj as a ResultCallback,
            // skipping a null one.
            case 3:
                ((AccountActivity) this.obj).showError(new Throwable(""));
                return;
            default:
                ResultCallback callback = (ResultCallback) this.obj;
                if (callback != null) {
                    callback.onError();
                    return;
                }
                return;
        }
    }

    @Override
    public void onItemClick(DetailsItem detailsItem, int position) {
        ((DetailsFragment) this.obj).showDetails(detailsItem.title, detailsItem.value, null);
    }

    @Override
    public void onItemLongClick(DetailsItem detailsItem, int position) {
    }

    @Override
    public void onRefresh() {
        // Progress is hidden only when a navigator is attached, but the delayed logout coroutine
        // is launched in the view model's scope either way.
        AccountViewModel viewModel = (AccountViewModel) this.obj;
        AccountNavigator navigator = (AccountNavigator) viewModel.navigator;
        if (navigator != null) {
            ((BaseActivity) navigator).hideProgress();
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutWithDelayAction(viewModel, null));
    }

    @Override
    public void onStart() {
        // Kind 6 ignores the call, kind 17 forwards to the account adapter's listener if one is
        // set, and any other kind calls the solar-terms adapter's startListener without a null
        // check.
        switch (this.kind) {
            case 6:
                return;
            case 17:
                StartListener listener = ((AccountListAdapter) this.obj).listener;
                if (listener != null) {
                    listener.onStart();
                    return;
                }
                return;
            default:
                ((SolarTermsAdapter) this.obj).startListener.onStart();
                return;
        }
    }

    @Override
    public void onSuccess() {
        // Kind 3 launches a drawer reset in the account view model's scope; other kinds forward to
        // obj as a ResultCallback, skipping a null one.
        switch (this.kind) {
            case 3:
                AccountViewModel viewModel = ((AccountActivity) this.obj).getAccountViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetDrawerAction(viewModel, null));
                return;
            default:
                ResultCallback callback = (ResultCallback) this.obj;
                if (callback != null) {
                    callback.onSuccess();
                    return;
                }
                return;
        }
    }

    @Override
    public Object create() {
        // reads the static field so that its class is initialised first
        Object instance = RuntimeService.instance;
        // Each call builds a new RuntimeService from the six values held in the ServiceModule,
        // cast to the types its constructor takes.
        ServiceModule module = (ServiceModule) this.obj;
        return new RuntimeService((Dependency) module.primary, (Dependency) module.secondary, (Dependency) module.tertiary, (Dependency) module.quaternary, (RuntimeScheduler) module.scheduler, (RuntimeConfig) module.config);
    }

    public MultiRoleHandler createDataSourceFactory() {
        // Wraps the host's handle in a new MultiRoleHandler, passing 28 as its second argument.
        return new MultiRoleHandler(((HostContext) this.obj).getHandle(), 28);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        // Kind 21 returns an AssetUriLoader over the AssetManager in obj, with this instance as
        // its fetcher factory so that buildFetcher is used; any other kind returns a UriLoader
        // that calls back into build(Uri), which needs a ContentResolver in obj.
        switch (this.kind) {
            case 21:
                return new AssetUriLoader((AssetManager) this.obj, this);
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String path) {
        // Ignores obj and opens the asset path through the AssetManager it is given.
        return new FileDescriptorAssetPathFetcher(assetManager, path);
    }

    @Override
    public void showErrorMessage(String str) {
        AccountViewModel viewModel = (AccountViewModel) this.obj;
        // A null or whitespace-only message is replaced by the generic error string; a message
        // such as "timeout" is shown as given.
        if (str == null || StringsKt.isBlank(str)) {
            AccountNavigator navigator = (AccountNavigator) viewModel.navigator;
            if (navigator != null) {
                ((BaseAuthIapAdsComposeActivity) navigator).showError(new Exception(viewModel.getString(R.string.error_generic)));
            }
        } else {
            AccountNavigator errorNavigator = (AccountNavigator) viewModel.navigator;
            if (errorNavigator != null) {
                ((BaseAuthIapAdsComposeActivity) errorNavigator).showError(new Exception(str));
            }
        }
        // Whichever message was shown, progress is then hidden and the delayed logout is launched;
        // the navigator is read again each time, so a null one only skips the screen updates.
        AccountNavigator progressNavigator = (AccountNavigator) viewModel.navigator;
        if (progressNavigator != null) {
            BaseActivity baseActivity = (BaseActivity) progressNavigator;
            baseActivity.hideProgress();
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutWithDelayAction(viewModel, null));
    }

    public int readFully(int length, byte[] buffer) throws IOException {
        // Reads into buffer from offset 0 until length bytes arrive or the stream ends; for length
        // 10 with reads of 4 and then -1, it returns 4 and leaves bytes 4 to 9 untouched.
        int remaining = length;
        while (remaining > 0) {
            // Each read starts where the previous one stopped, at offset length - remaining.
            int read = ((InputStream) this.obj).read(buffer, length - remaining, remaining);
            if (read == -1) {
                break;
            }
            remaining -= read;
        }
        return length - remaining;
    }

    @Override
    public int readShort() throws IOException {
        InputStream inputStream = (InputStream) this.obj;
        int read = inputStream.read();
        // Combines two bytes big-endian: bytes 0x12 and 0x34 give 0x1234, which is 4660. The masks
        // keep the result within 0 to 65535, so two reads of -1 at end of stream yield 65535
        // rather than a negative value.
        return (read << 8) & 65280 | (inputStream.read() & 255);
    }

    @Override
    public long skip(long j) throws IOException {
        // A negative count skips nothing and returns 0.
        if (j < 0) {
            return 0L;
        }
        long remaining = j;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) this.obj;
            long skip = inputStream.skip(remaining);
            // InputStream.skip may return 0 before the end, so one byte is read to tell a stall
            // from end of stream: a byte counts as one skipped, and -1 stops the loop.
            if (skip <= 0) {
                if (inputStream.read() == -1) {
                    break;
                }
                remaining--;
            } else {
                remaining -= skip;
            }
        }
        // Returns how many bytes were passed over; asking for 5 when only 3 remain returns 3.
        return j - remaining;
    }

    public void addMigrations(Migration... migrations) {
        // Groups migrations by start version, then by end version in a TreeMap so that end
        // versions stay sorted; start versions keep the order in which they were first added.
        for (Migration migration : migrations) {
            int startVersion = migration.startVersion;
            LinkedHashMap linkedHashMap = (LinkedHashMap) this.obj;
            Object obj = linkedHashMap.get(Integer.valueOf(startVersion));
            if (obj == null) {
                obj = new TreeMap();
                linkedHashMap.put(Integer.valueOf(startVersion), obj);
            }
            TreeMap treeMap = (TreeMap) obj;
            int endVersion = migration.endVersion;
            if (treeMap.containsKey(Integer.valueOf(endVersion))) {
                Objects.toString(treeMap.get(Integer.valueOf(endVersion)));
                migration.toString();
            }
            // A later migration with the same start and end versions replaces the earlier one.
            treeMap.put(Integer.valueOf(endVersion), migration);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat inset) {
        // Only the left, top and right system insets are copied to the helper before it reapplies
        // padding; the bottom inset is not copied, and the same insets object is returned.
        int left = inset.getSystemWindowInsetLeft();
        InsetsPaddingHelper helper = (InsetsPaddingHelper) this.obj;
        helper.insetLeft = left;
        helper.insetTop = inset.getSystemWindowInsetTop();
        helper.insetRight = inset.getSystemWindowInsetRight();
        helper.applyInsets();
        return inset;
    }

    @Override
    public PointF computeScrollVectorForPosition(int position) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.obj;
        // With no children, direction follows the reverse-layout flag. Otherwise it is 1 when the comparison of position
        // against the position of the first child equals that flag.
        int childCount = layoutManager.getChildCount();
        // 1 scrolls towards later items, -1 towards earlier ones
        int direction = -1;
        // Example with reverse layout off and the first child at position 10: target 3 gives true
        // == false, so direction stays -1; target 15 gives false == false, so direction becomes 1.
        if (childCount == 0 ? layoutManager.getReverseLayout() : position < (layoutManager.getChildCount() == 0 ? 0 : layoutManager.getPosition(layoutManager.getChildAt(0))) == layoutManager.getReverseLayout()) {
            direction = 1;
        }
        if (direction == 0) {
            return null;
        }
        // When the orientation is 0 (horizontal) the vector points along x, otherwise along y.
        if (layoutManager.getOrientation() == 0) {
            return new PointF(direction, 0.0F);
        }
        return new PointF(0.0F, direction);
    }

    public void subscribeSessions(SessionEvent settings) {
        // Each call fetches a TransportFactory from the provider in obj and sends the event as
        // JSON on the FIREBASE_APPQUALITY_SESSION transport, converted by a PayloadTransformer
        // that receives this instance and 27.
        TransportFactory senderFactory = (TransportFactory) ((Provider) this.obj).get();
        Encoding encoding = Encoding.of("json");
        PayloadTransformer transformer = new PayloadTransformer(this, 27);
        senderFactory.getTransport("FIREBASE_APPQUALITY_SESSION", SessionEvent.class, encoding, transformer).send(Event.ofData(settings));
    }
}
