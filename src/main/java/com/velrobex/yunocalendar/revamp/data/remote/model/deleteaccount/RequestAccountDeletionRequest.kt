/*
 * A deletion request body holding only a language code.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount

class RequestAccountDeletionRequest(
    val languageCode: String,
)
