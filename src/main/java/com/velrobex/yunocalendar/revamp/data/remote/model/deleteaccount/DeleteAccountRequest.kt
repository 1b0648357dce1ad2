/*
 * The password and optional device id sent to delete an account.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount

class DeleteAccountRequest(
    val password: String,
    val deviceId: String?,
)
