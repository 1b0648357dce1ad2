/*
 * Maps each worker's binary class name to a WorkerCreator that carries this module and a fixed
 * index. The constructor fills the map once, and after that createWorker only reads it, so all
 * lookups follow construction. The key comes from Class.getName() and must equal the name
 * WorkManager passes in. For example, "com.velrobex.yunocalendar.job.CheckReminderWorker" resolves
 * to the creator with index 7.
 */
package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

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

import java.util.HashMap;
import java.util.Map;

/**
 * WorkManager's worker factory (App hands it to WorkManager's configuration): one WorkerCreator
 * per worker class, by WorkerCreator's index. Other class names get null, so WorkManager falls
 * back to its default factory.
 */
public final class WorkerModule extends WorkerFactory {
    /**
     * The field is public, so any code holding this module, such as a creator given it at
     * construction, can read the graph.
     */
    public final AppGraph graph;

    /**
     * Keyed by class name; a second put for the same class would replace the first entry, because
     * HashMap.put overwrites.
     */
    private final Map<String, WorkerCreator> creators = new HashMap<>();

    /**
     * The graph is assigned before any put, so it is already set when this module is handed to
     * each WorkerCreator.
     */
    public WorkerModule(AppGraph graph) {
        this.graph = graph;
        // Indexes run 0 to 11, one per worker; each index must stay paired with the same worker
        // class.
        put(UpdateAdsLoadingParameterWorker.class, 0);
        put(UploadPushNotificationTokenWorker.class, 1);
        put(UploadUserOrderIdWorker.class, 2);
        put(AppSetupWorker.class, 3);
        put(CheckAndDownloadUserProfileWorker.class, 4);
        put(CheckAndUploadAccountSettingsWorker.class, 5);
        put(CheckCalendarDataVersionWorker.class, 6);
        put(CheckReminderWorker.class, 7);
        put(SaveCalendarDataToDbWorker.class, 8);
        put(SubscribePushNotificationGeneralTopicWorker.class, 9);
        put(SubscribePushNotificationReminderTopicWorker.class, 10);
        put(SyncCalendarNotesAndBirthdayWorker.class, 11);
    }

    private void put(Class<? extends ListenableWorker> workerClass, int index) {
        creators.put(workerClass.getName(), new WorkerCreator(this, index));
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        WorkerCreator creator = creators.get(workerClassName);
        // An unknown name returns null rather than throwing.
        return creator == null ? null : creator.createWorker(appContext, workerParameters);
    }
}
