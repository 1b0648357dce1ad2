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
    public final AppGraph graph;

    public final SavedStateHandle savedStateHandle;

    public ViewModelCreator(AppGraph graph, SavedStateHandle savedStateHandle) {
        this.graph = graph;
        this.savedStateHandle = savedStateHandle;
    }

    private CalendarRepository dataManager() {
        return graph.dataManagerProvider.get();
    }

    private SchedulerProvider schedulerProvider() {
        return graph.schedulerProvider.get();
    }

    /**
     * The view models in the build, by class name (the keys of AppComponent.buildClassMap). A view
     * model joins here with its constructor call when its file joins the build.
     */
    private Map<String, Provider<ViewModel>> viewModels() {
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        map.put(AlmanacViewModel.class.getName(), () -> new AlmanacViewModel(dataManager(), schedulerProvider()));
        map.put(DiscoveryListViewModel.class.getName(),
                () -> new DiscoveryListViewModel(dataManager(), schedulerProvider()));
        map.put(FlightSearchViewModel.class.getName(),
                () -> new FlightSearchViewModel(dataManager(), schedulerProvider()));
        map.put(SplashViewModel.class.getName(), () -> new SplashViewModel(dataManager(), schedulerProvider()));
        map.put("app.calendar.loaders.Main2ViewModel",
                () -> new app.calendar.loaders.Main2ViewModel(graph.navControllerNavigatorProvider.get(), dataManager()));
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
        return map;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return LazyClassKeyMap.of(viewModels());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /** Builds the component of one view model. */
    public static final class Builder implements ViewModelComponentBuilder {
        private final AppGraph graph;

        private SavedStateHandle savedStateHandle;

        public Builder(AppGraph graph) {
            this.graph = graph;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelCreator(graph, savedStateHandle);
        }
    }
}
