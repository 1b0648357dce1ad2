package jobs;

import android.content.Context;

import com.velrobex.yunocalendar.job.UploadUserOrderIdWorker;

/**
 * The upload of a purchase's order id under the name the purchase callbacks use (the type of
 * UploadUserOrderIdWorker's companion).
 */
public interface OrderIdUploadScheduler {

    /** Enqueues UploadUserOrderIdWorker for the order id with its status. */
    static void enqueue(Context context, int status, String orderId) {
        UploadUserOrderIdWorker.enqueue(context, status, orderId);
    }
}
