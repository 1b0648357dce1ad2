package base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.velrobex.yunolibrary.ui.base.BaseActivity;
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;

import java.util.Locale;

import ads.AdsState;
import app.calendar.data.CalendarApi;
import app.calendar.data.CalendarRepository;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import logging.AppLogger;
import scheduler.AppSchedulerProvider;
import scheduler.SchedulerProvider;

/**
 * The body of {@link BaseViewModel}: the data manager, the screen it reports to ({@link #navigator},
 * attached by the screen), the Rx schedulers and disposables, the loading, content and ads state,
 * strings, and error reporting to the screen. The state has Java accessors so that the Kotlin
 * view models read and assign it as properties ({@code isLoading = true}, {@code dataLoaded = false}).
 */
public abstract class ViewModelCore<N> extends ViewModel {

    /** The data manager, under every name the view models use for it. */
    public CalendarApi dataManager;
    public CalendarApi repository;
    public CalendarApi api;
    public CalendarApi calendarApi;
    public CalendarApi mDataManager;

    /**
     * The screen this view model reports to, under every name the view models use for it. The
     * screen attaches itself ({@link #attach}), which sets all of them.
     */
    public N navigator;
    public N view;
    public N actions;
    public N actionHandler;
    public Object activity;
    public Object activityHolder;
    public Object holder;
    public Object host;
    public Object activityRef;

    public final SchedulerProvider schedulerProvider;

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final CompositeDisposable disposables = compositeDisposable;

    /** Whether the screen's data has loaded (a screen that fills itself once reads it). */
    public final ObservableBoolean isDataLoaded = new ObservableBoolean(false);

    /** Whether the screen's content is shown, apart from whether its data has loaded. */
    public final ObservableBoolean isContentVisible = new ObservableBoolean(false);

    /** Whether more of the screen's content (a further page) is being loaded. */
    public final ObservableBoolean isLoadingMore = new ObservableBoolean(false);

    private final ObservableBoolean loadingState = new ObservableBoolean(false);
    private final MutableStateFlow<Boolean> loadingFlow = StateFlowKt.MutableStateFlow(false);
    private final ObservableBoolean loadingAdState = new ObservableBoolean(false);
    private final ObservableBoolean scrollToTodayState = new ObservableBoolean(false);
    private final ObservableBoolean enabledState = new ObservableBoolean(true);
    private final ObservableBoolean errorEnabledState = new ObservableBoolean(false);
    private final ObservableBoolean loadingEnabledState = new ObservableBoolean(false);
    private final ObservableBoolean userLoggedOutState = new ObservableBoolean(false);
    private AdsState shouldShowAds = AdsState.YES;

    protected ViewModelCore(CalendarApi dataManager, SchedulerProvider schedulerProvider) {
        this.dataManager = dataManager;
        this.repository = dataManager;
        this.api = dataManager;
        this.calendarApi = dataManager;
        this.mDataManager = dataManager;
        this.schedulerProvider = schedulerProvider != null ? schedulerProvider : new AppSchedulerProvider();
    }

    /** Makes {@code screen} (null: none) the screen this view model reports to, under all its names. */
    public void attach(N screen) {
        navigator = screen;
        view = screen;
        actions = screen;
        actionHandler = screen;
        activity = screen;
        activityHolder = screen;
        holder = screen;
        host = screen;
        activityRef = screen;
        if (screen != null) {
            onAttach();
        }
    }

    /** The view model's coroutine scope (cancelled when the view model is cleared). */
    public CoroutineScope getScope() { return ViewModelKt.getViewModelScope(this); }

    //region loading, content and ads state
    public boolean getLoading() { return loadingState.get(); }

    public void setLoading(boolean loading) {
        loadingState.set(loading);
        loadingFlow.setValue(loading);
    }

    public boolean getIsLoading() { return getLoading(); }
    public void setIsLoading(boolean loading) { setLoading(loading); }
    /** Switches whether the view model may show loading (as {@link #enableError}); it shows nothing by itself. */
    public void enableLoading(boolean enabled) { loadingEnabledState.set(enabled); }
    public boolean getLoadingEnabled() { return loadingEnabledState.get(); }
    public void setShowProgress(boolean visible) { setLoading(visible); }

    /** The loading state as a flow, for the screens that collect it. */
    public MutableStateFlow<Boolean> getLoadingFlow() { return loadingFlow; }

    public ObservableBoolean getLoadingState() { return loadingState; }

    public boolean getDataLoaded() { return isDataLoaded.get(); }
    public void setDataLoaded(boolean loaded) { isDataLoaded.set(loaded); }
    public void setContentVisible(boolean visible) { isContentVisible.set(visible); }
    public void setShowContent(boolean visible) { setContentVisible(visible); }
    public void setReady(boolean ready) { setDataLoaded(ready); }
    public void setIsReady(boolean ready) { setDataLoaded(ready); }

    public boolean getLoadingAd() { return loadingAdState.get(); }
    public void setLoadingAd(boolean loading) { loadingAdState.set(loading); }

    public boolean getScrollToToday() { return scrollToTodayState.get(); }
    public void setScrollToToday(boolean scroll) { scrollToTodayState.set(scroll); }

    public boolean getEnabled() { return enabledState.get(); }
    public void setEnabled(boolean enabled) { enabledState.set(enabled); }

    public boolean getErrorEnabled() { return errorEnabledState.get(); }
    public void enableError(boolean enabled) { errorEnabledState.set(enabled); }

    public boolean getUserAsLoggedOut() { return userLoggedOutState.get(); }
    public void setUserAsLoggedOut(boolean loggedOut) { userLoggedOutState.set(loggedOut); }

    /** Whether ads are shown; {@link #onShouldShowAdsChanged} hears about each change. */
    public AdsState getShouldShowAds() { return shouldShowAds; }

    public void setShouldShowAds(AdsState value) {
        boolean changed = shouldShowAds != value;
        shouldShowAds = value;
        if (changed) {
            onShouldShowAdsChanged(value);
        }
    }

    public AdsState getAdsState() { return getShouldShowAds(); }
    public void setAdsState(AdsState value) { setShouldShowAds(value); }

    public void onShouldShowAdsChanged(AdsState shouldShowAds) {
    }
    //endregion

    //region strings, context and locale
    public Context getContext() { return ((CalendarRepository) dataManager).getContext(); }

    public Context getAppContext() { return getContext().getApplicationContext(); }

    public Locale getLocale() { return ((CalendarRepository) dataManager).getLocale(); }

    public Resources getResources() { return getContext().getResources(); }

    public String getString(int resId) { return getContext().getString(resId); }

    public String getString(int resId, Object... formatArgs) { return getContext().getString(resId, formatArgs); }

    public String getFormattedString(int resId, Object... formatArgs) { return getString(resId, formatArgs); }
    //endregion

    //region errors
    /** Stops the loading state and shows {@code e} on the attached screen. */
    public void onError(Throwable e) {
        AppLogger.logError(e);
        setLoading(false);
        Object screen = navigator;
        if (screen instanceof BaseComposeActivity) {
            ((BaseComposeActivity) screen).onError(e);
        } else if (screen instanceof BaseActivity) {
            ((BaseActivity<?, ?>) screen).onError(e);
        }
    }

    public void handleError(Throwable e) {
        onError(e);
    }

    /** Shows {@code e} on the attached screen with a retry button that runs {@code retry}. */
    public void handleErrorWithRetry(Throwable e, Function0<Unit> retry) {
        AppLogger.logError(e);
        setLoading(false);
        Object screen = navigator;
        if (screen instanceof BaseComposeActivity) {
            ((BaseComposeActivity) screen).showRetryError(e, retry);
        } else if (screen instanceof BaseActivity) {
            ((BaseActivity<?, ?>) screen).showRetryError(e, retry);
        } else {
            onError(e);
        }
    }

    /** Shows the message of {@code e} (a generic error when there is none) on the attached screen. */
    public void showErrorMessage(Throwable e) {
        onError(e != null ? e : new Exception());
    }

    /** The message to show for the last error, if any. */
    public String getUserMessage() {
        return null;
    }
    //endregion

    //region screen life
    /** A screen has just attached itself. */
    public void onAttach() {
    }

    public void onScreenShown() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Closes the attached screen. */
    public void finishScreen() {
        if (navigator instanceof Activity) {
            ((Activity) navigator).finish();
        }
    }

    /** Reads the device calendar's events again. */
    public void refetchNcCalendarEvents() {
        ((CalendarRepository) dataManager).fetchNcCalendarEvents();
    }
    //endregion

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        super.onCleared();
    }
}
