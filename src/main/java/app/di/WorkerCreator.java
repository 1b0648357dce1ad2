/*
 * Creates WorkManager workers on request. Each instance is bound to one worker type by the index
 * chosen at construction. createWorker builds that worker from the given context and parameters,
 * and most branches then set its dependency field from a provider on the shared AppGraph reached
 * through the WorkerModule. Indices 0 to 10 select specific workers, and any other value falls to
 * the default branch. A fresh worker is built on every call, and the instance's own fields are
 * final.
 */
package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import calendar.CalendarDataRepository;

import com.velrobex.yunocalendar.job.AppSetupWorker;
import com.velrobex.yunocalendar.job.CheckAndDownloadUserProfileWorker;
import com.velrobex.yunocalendar.job.CheckAndUploadAccountSettingsWorker;
import com.velrobex.yunocalendar.job.CheckCalendarDataVersionWorker;
import com.velrobex.yunocalendar.job.CheckReminderWorker;
import com.velrobex.yunocalendar.job.SaveCalendarDataToDbWorker;
import com.velrobex.yunocalendar.job.SubscribePushNotificationGeneralTopicWorker;
import com.velrobex.yunocalendar.job.SubscribePushNotificationReminderTopicWorker;
import com.velrobex.yunocalendar.job.SyncCalendarNotesAndBirthdayWorker;
import com.velrobex.yunocalendar.job.UpdateAdsLoadingParameterWorker;
import com.velrobex.yunocalendar.job.UploadPushNotificationTokenWorker;
import com.velrobex.yunocalendar.job.UploadUserOrderIdWorker;

import data.DataManager;

public final class WorkerCreator {
    /**
     * Fixed at construction and selects the switch branch: for example, 8 builds
     * SaveCalendarDataToDbWorker, while 11, 12 or -1 all build SyncCalendarNotesAndBirthdayWorker.
     */
    public final int index;

    /**
     * Holds the graph; it is read on every call rather than cached here.
     */
    public final WorkerModule workerModule;

    public WorkerCreator(WorkerModule workerModule, int index) {
        this.index = index;
        this.workerModule = workerModule;
    }

    // Builds the worker selected by index and injects its dependencies.
    public final ListenableWorker createWorker(Context appContext, WorkerParameters workerParams) {

        // Each case constructs the worker with the caller's context and parameters and assigns the
        // dependency field directly afterwards, so that field is still unset while the worker's
        // constructor runs.
        switch (index) {
            case 0:
                {
                    // Every branch repeats this read inside its own block, so the local names
                    // don't clash across cases.
                    AppGraph graph = workerModule.graph;
                    UpdateAdsLoadingParameterWorker worker = new UpdateAdsLoadingParameterWorker(appContext,
                            workerParams);
                    // The provider's result is cast here; an object of another type would throw
                    // ClassCastException at this point rather than inside the worker.
                    worker.dataManager = (DataManager) graph.dataManagerProvider.get();
                    return worker;
                }
            case 1:
                {
                    AppGraph graph = workerModule.graph;
                    UploadPushNotificationTokenWorker worker = new UploadPushNotificationTokenWorker(appContext,
                            workerParams);
                    worker.dataManager = (DataManager) graph.dataManagerProvider.get();
                    return worker;
                }
            case 2:
                {
                    AppGraph graph = workerModule.graph;
                    UploadUserOrderIdWorker worker = new UploadUserOrderIdWorker(appContext, workerParams);
                    worker.dataManager = (DataManager) graph.dataManagerProvider.get();
                    return worker;
                }
            case 3:
                {
                    AppGraph graph = workerModule.graph;
                    AppSetupWorker worker = new AppSetupWorker(appContext, workerParams);
                    DataManager dataManager = (DataManager) graph.dataManagerProvider.get();
                    return worker;
                }
            case 4:
                {
                    AppGraph graph = workerModule.graph;
                    CheckAndDownloadUserProfileWorker worker = new CheckAndDownloadUserProfileWorker(appContext,
                            workerParams);
                    worker.dataManager = (DataManager) graph.dataManagerProvider.get();
                    return worker;
                }
            case 5:
                {
                    AppGraph graph = workerModule.graph;
                    CheckAndUploadAccountSettingsWorker worker = new CheckAndUploadAccountSettingsWorker(appContext,
                            workerParams);
                    worker.dataManager = (DataManager) graph.dataManagerProvider.get();
                    return worker;
                }
            case 6:
                {
                    AppGraph graph = workerModule.graph;
                    CheckCalendarDataVersionWorker worker = new CheckCalendarDataVersionWorker(appContext,
                            workerParams);
                    worker.dataManager = (DataManager) graph.dataManagerProvider.get();
                    return worker;
                }
            case 7:
                {
                    AppGraph graph = workerModule.graph;
                    CheckReminderWorker worker = new CheckReminderWorker(appContext, workerParams);
                    worker.dataManager = (DataManager) graph.dataManagerProvider.get();
                    return worker;
                }
            case 8:
                {
                    AppGraph graph = workerModule.graph;
                    SaveCalendarDataToDbWorker worker = new SaveCalendarDataToDbWorker(appContext, workerParams);
                    // The only worker here that takes the calendar repository instead of the
                    // DataManager, read from a different provider on the graph.
                    worker.calendarDataRepo = (CalendarDataRepository) graph.calendarRepositoryProvider.get();
                    return worker;
                }
            case 9:
                {
                    AppGraph graph = workerModule.graph;
                    SubscribePushNotificationGeneralTopicWorker worker = new SubscribePushNotificationGeneralTopicWorker(appContext,
                            workerParams);
                    worker.dataManager = (DataManager) graph.dataManagerProvider.get();
                    return worker;
                }
            case 10:
                {
                    AppGraph graph = workerModule.graph;
                    SubscribePushNotificationReminderTopicWorker worker = new SubscribePushNotificationReminderTopicWorker(appContext,
                            workerParams);
                    worker.dataManager = (DataManager) graph.dataManagerProvider.get();
                    return worker;
                }
            // Catches every index outside 0 to 10, negatives included, so an unknown index never
            // throws here but yields this worker.
            default:
                {
                    AppGraph graph = workerModule.graph;
                    SyncCalendarNotesAndBirthdayWorker worker = new SyncCalendarNotesAndBirthdayWorker(appContext,
                            workerParams);
                    worker.dataManager = (DataManager) graph.dataManagerProvider.get();
                    return worker;
                }
        }

    }
}
