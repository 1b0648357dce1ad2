package app.di;

import android.content.Context;

import app.calendar.data.CalendarRepository;
import app.calendar.data.CalendarRepositoryFactory;

import calendar.CalendarDataRepository;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import navigation.NavControllerNavigator;
import scheduler.AppSchedulerProvider;
import scheduler.SchedulerProvider;

/**
 * The singleton component: the program's one data manager and the other singletons that the
 * view models and workers take. App creates it; each activity's retained component (ServiceModule)
 * and WorkManager's worker factory (WorkerModule) reach it.
 */
public final class AppGraph implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    public final Context context;

    /** The data manager (app.calendar.data.CalendarRepository), created on first use. */
    public final Provider<CalendarRepository> dataManagerProvider;

    /** The calendar data repository that SaveCalendarDataToDbWorker takes. */
    public final Provider<CalendarDataRepository> calendarRepositoryProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    /** Holds the main screen's NavHostController (Main2ViewModel and the pager take it). */
    public final Provider<NavControllerNavigator> navControllerNavigatorProvider;

    /** WorkManager's worker factory. */
    public final WorkerModule workerModule;

    public AppGraph(Context context) {
        this.context = context;
        Provider<CalendarRepository> dataManager = () -> CalendarRepositoryFactory.create(context);
        dataManagerProvider = DoubleCheck.provider(dataManager);
        Provider<CalendarDataRepository> calendarDataRepository =
                () -> new CalendarDataRepository(dataManagerProvider.get());
        calendarRepositoryProvider = DoubleCheck.provider(calendarDataRepository);
        Provider<SchedulerProvider> schedulers = AppSchedulerProvider::new;
        schedulerProvider = DoubleCheck.provider(schedulers);
        Provider<NavControllerNavigator> navigator = NavControllerNavigator::new;
        navControllerNavigatorProvider = DoubleCheck.provider(navigator);
        workerModule = new WorkerModule(this);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new ServiceModule(AppGraph.this);
            }
        };
    }
}
