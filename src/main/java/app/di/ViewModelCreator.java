/*
 * Creates the app's Hilt view models by hand. Builder takes the SavedStateHandle the factory
 * supplies and builds one ViewModelCreator over the shared AppGraph. The factory then reads
 * getHiltViewModelMap, whose entries are lambdas that call a view model's constructor only when
 * their provider is asked. Every constructor argument comes from the graph's singleton providers,
 * plus the handle for the two view models that take it. The lifecycle the factory passes is
 * dropped, and no view model uses assisted injection.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.calendar.data.CalendarRepository;

import com.velrobex.yunocalendar.revamp.ui.almanac.AlmanacViewModel;
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListViewModel;
import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchViewModel;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import scheduler.SchedulerProvider;

/**
 * The view-model component (one per view model that HiltViewModelFactory creates): maps each view
 * model's class name to its constructor call with the graph's singletons and the view model's
 * SavedStateHandle.
 */
public final class ViewModelCreator implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
    /**
     * Shared by every component this builder creates; singletons are read from its providers on
     * each call rather than held here.
     */
    public final AppGraph graph;

    /**
     * Only ads.HolidayScreenViewModel and app.tracking.NotesViewModel read it. It stays null when
     * the builder's savedStateHandle was never called, and those two then receive null.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelCreator(AppGraph graph, SavedStateHandle savedStateHandle) {
        this.graph = graph;
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * AppGraph wraps this provider in DoubleCheck. The first call builds the repository through
     * CalendarRepositoryFactory, and every later call, from any component, returns that same
     * instance.
     */
    private CalendarRepository dataManager() {
        return graph.dataManagerProvider.get();
    }

    /**
     * Also DoubleCheck-wrapped in AppGraph, so all view models share one AppSchedulerProvider.
     */
    private SchedulerProvider schedulerProvider() {
        return graph.schedulerProvider.get();
    }

    /**
     * The view models in the build, by class name (the keys of AppComponent.buildClassMap). A view
     * model joins here with its constructor call when its file joins the build.
     */
    private Map<String, Provider<ViewModel>> viewModels() {
        // A new map is made on every call. The values are lambdas, so putting them builds nothing;
        // each get() on a provider constructs a fresh view model with the current singletons.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        // Keys must equal the class's getName() exactly, or the view model is never found. The
        // first four use class literals, which the compiler checks. The rest are string literals,
        // where a typo only shows at run time when that view model is requested.
        map.put(AlmanacViewModel.class.getName(), () -> new AlmanacViewModel(dataManager(), schedulerProvider()));
        map.put(DiscoveryListViewModel.class.getName(),
                () -> new DiscoveryListViewModel(dataManager(), schedulerProvider()));
        map.put(FlightSearchViewModel.class.getName(),
                () -> new FlightSearchViewModel(dataManager(), schedulerProvider()));
        map.put(SplashViewModel.class.getName(), () -> new SplashViewModel(dataManager(), schedulerProvider()));
        // Main2ViewModel is the one entry that takes the navigator singleton holding the main
        // screen's NavHostController, and it gets no scheduler provider.
        map.put("app.calendar.loaders.Main2ViewModel",
                () -> new app.calendar.loaders.Main2ViewModel(graph.navControllerNavigatorProvider.get(), dataManager()));
        // Gets this component's handle first, so its saved state is the one the factory passed for
        // this view model instance.
        map.put("ads.HolidayScreenViewModel", () -> new ads.HolidayScreenViewModel(savedStateHandle, dataManager()));
        map.put("com.velrobex.yunocalendar.revamp.ui.holiday.MainHolidayViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.holiday.MainHolidayViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.calendaraccount.CalendarAccountViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.calendaraccount.CalendarAccountViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsViewModel(dataManager(), schedulerProvider()));
        // The four settings view models from here take only the data manager.
        map.put("com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel(dataManager()));
        map.put("com.velrobex.yunocalendar.revamp.ui.calendarsettings.CalendarSettingsViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.calendarsettings.CalendarSettingsViewModel(dataManager()));
        map.put("com.velrobex.yunocalendar.revamp.ui.homesettings.HomeSettingsViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.homesettings.HomeSettingsViewModel(dataManager()));
        map.put("com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsViewModel(dataManager()));
        map.put("com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.login.LoginViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.login.LoginViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.registration.RegistrationViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.registration.RegistrationViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormViewModel(dataManager(), schedulerProvider()));
        // From here to the exhibition list entry, each line is one key and one constructor call
        // with the same two singletons as above.
        map.put("com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.notificationdialog.NotificationViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.notificationdialog.NotificationViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.schoolterms.SchoolTermsViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.schoolterms.SchoolTermsViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.main.yearactionitems.MainYearActionItemsViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.main.yearactionitems.MainYearActionItemsViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionListViewModel", () -> new com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionListViewModel(dataManager(), schedulerProvider()));
        // BirthdayViewModel takes the data manager only.
        map.put("com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel(dataManager()));
        map.put("com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensViewModel(dataManager(), schedulerProvider()));
        map.put("com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel",
                () -> new com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel(dataManager(), schedulerProvider()));
        // Each lambda's result must be a ViewModel for this map to compile, so
        // settings.AccountSettings and share.ShareState are ViewModel subtypes, keyed the same
        // way.
        map.put("settings.AccountSettings", () -> new settings.AccountSettings(dataManager()));
        map.put("share.ShareState", () -> new share.ShareState(dataManager()));
        map.put("calendar.CalendarNotesViewModel", () -> new calendar.CalendarNotesViewModel(dataManager()));
        // Keys are full names, so this NotesViewModel and the one under notesitemfragment stay
        // separate. Putting an existing key again would silently replace the earlier entry.
        map.put("app.tracking.NotesViewModel", () -> new app.tracking.NotesViewModel(savedStateHandle, dataManager()));
        return map;
    }

    /**
     * LazyClassKeyMap.of lets the factory look up a requested Class against these string keys by
     * its name. The map and all its providers are rebuilt on each call.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return LazyClassKeyMap.of(viewModels());
    }

    /**
     * Empty, so every view model here is created from the provider map above, with no assisted
     * factory.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /** Builds the component of one view model. */
    public static final class Builder implements ViewModelComponentBuilder {
        private final AppGraph graph;

        /**
         * Null until savedStateHandle is called; build passes whatever is held at that moment.
         */
        private SavedStateHandle savedStateHandle;

        public Builder(AppGraph graph) {
            this.graph = graph;
        }

        /**
         * A later call replaces the earlier handle; it returns this so the calls chain.
         */
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = handle;
            return this;
        }

        /**
         * The lifecycle is not stored, so nothing built here can register clear callbacks through
         * it.
         */
        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            return this;
        }

        /**
         * Each call makes a new component, and a reused builder passes its last handle to every
         * component it builds.
         */
        @Override
        public ViewModelComponent build() {
            return new ViewModelCreator(graph, savedStateHandle);
        }
    }
}
