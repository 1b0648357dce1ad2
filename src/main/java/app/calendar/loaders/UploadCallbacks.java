/*
 * Billing and purchase callbacks bound to a view model that turn purchase outcomes into order-ID
 * upload jobs and activity notifications. Both result callbacks follow the same rules. On success
 * with a non-empty ID, they schedule an upload with code 2 if the user is signed in, then tell the
 * activity the purchase completed; with an empty ID, they post a generic error instead. On
 * failure, they schedule code 3 if an ID exists and the user is signed in, then tell the activity
 * the flow ended. Errors and refreshes go to the view model.
 */
package app.calendar.loaders;

import com.velrobex.japancalendar.R;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelKt;

import app.billing.flow.RefreshContinuation;
import app.calendar.data.CalendarApi;
import app.calendar.data.CalendarRepository;

import billing.BillingCallback;
import jobs.OrderIdUploadScheduler;
import purchase.PurchaseCallback;

import com.velrobex.yunocalendar.job.UploadUserOrderIdWorker;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UploadCallbacks implements BillingCallback, PurchaseCallback {
    public final ReminderViewModel this$0;

    public UploadCallbacks(ReminderViewModel reminderViewModel) {
        this.this$0 = reminderViewModel;
    }

    /**
     * Cancellation leaves the view model and activity untouched.
     */
    @Override
    public void onCancelled() {
    }

    @Override
    public void onError(Throwable throwable) {
        ReminderViewModel viewModel = this.this$0;
        // The error is handled before the activity is told, and the activity call is skipped when
        // no view is attached.
        viewModel.handleError(throwable);
        MainView view = (MainView) viewModel.view;
        if (view != null) {
            ((Main2Activity) view).onPurchaseFlowEnded();
        }
    }

    @Override
    public void onRefresh() {
        ReminderViewModel viewModel = this.this$0;
        viewModel.getClass();
        // Runs in the view model's scope, so the refresh is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshContinuation(viewModel, null));
    }

    @Override
    public void onOrderIdResult(String orderId, boolean success) {
        ReminderViewModel viewModel = this.this$0;
        if (success) {
            // TextUtils.isEmpty treats null and "" alike, so a successful result without an ID
            // takes the error path.
            if (!TextUtils.isEmpty(orderId)) {
                if (viewModel.isUserSignedIn()) {
                    OrderIdUploadScheduler companion = UploadUserOrderIdWorker.Companion;
                    // The upload work is scheduled with the repository's context.
                    Context context = ((CalendarRepository) ((CalendarApi) viewModel.repository)).context;
                    companion.getClass();
                    OrderIdUploadScheduler.enqueue(context, 2, orderId);
                }
                MainView view = (MainView) viewModel.view;
                // The cast requires the attached view to be a Main2Activity.
                if (view != null) {
                    ((Main2Activity) view).onPurchaseCompleted();
                    return;
                }
                return;
            }
            // On this path the activity gets neither the completed nor the ended call; only the
            // error is posted.
            ReminderViewModel.postError(viewModel, new Throwable(viewModel.getString(R.string.error_generic)));
            return;
        }
        // A failed result is still uploaded when it carries an ID, using code 3 instead of 2.
        if (!TextUtils.isEmpty(orderId) && viewModel.isUserSignedIn()) {
            OrderIdUploadScheduler companion2 = UploadUserOrderIdWorker.Companion;
            Context context2 = ((CalendarRepository) ((CalendarApi) viewModel.repository)).context;
            companion2.getClass();
            OrderIdUploadScheduler.enqueue(context2, 3, orderId);
        }
        // Every failure, with or without an upload, ends by telling the activity the flow ended,
        // if a view is attached.
        MainView view2 = (MainView) viewModel.view;
        if (view2 != null) {
            ((Main2Activity) view2).onPurchaseFlowEnded();
        }
    }

    @Override
    public void onResult(String billingId, String details, boolean success) {
        ReminderViewModel viewModel = this.this$0;
        if (success) {
            // Same branching as onOrderIdResult, keyed on the billing ID.
            if (!TextUtils.isEmpty(billingId)) {
                if (viewModel.isUserSignedIn()) {
                    OrderIdUploadScheduler companion = UploadUserOrderIdWorker.Companion;
                    Context context = ((CalendarRepository) ((CalendarApi) viewModel.repository)).context;
                    companion.getClass();
                    OrderIdUploadScheduler.enqueue(context, 2, billingId);
                }
                MainView view = (MainView) viewModel.view;
                if (view != null) {
                    ((Main2Activity) view).onPurchaseCompleted();
                    return;
                }
                return;
            }
            // An empty billing ID on success posts the generic error and returns without notifying
            // the activity.
            ReminderViewModel.postError(viewModel, new Throwable(viewModel.getString(R.string.error_generic)));
            return;
        }
        // Failed result: upload with code 3 only when an ID exists and the user is signed in.
        if (!TextUtils.isEmpty(billingId) && viewModel.isUserSignedIn()) {
            OrderIdUploadScheduler companion2 = UploadUserOrderIdWorker.Companion;
            Context context2 = ((CalendarRepository) ((CalendarApi) viewModel.repository)).context;
            companion2.getClass();
            OrderIdUploadScheduler.enqueue(context2, 3, billingId);
        }
        MainView view2 = (MainView) viewModel.view;
        if (view2 != null) {
            ((Main2Activity) view2).onPurchaseFlowEnded();
        }
    }
}
