/*
 * An order id and its type, the status UploadUserOrderIdWorker passes on.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.purchase

class AddOrUpdateUserOrderIdRequest(
    val orderId: String,
    val type: Int,
)
