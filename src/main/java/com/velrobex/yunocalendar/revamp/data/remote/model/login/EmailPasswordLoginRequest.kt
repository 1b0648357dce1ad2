/*
 * Email and password login body, with action type, service type and language.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.login

class EmailPasswordLoginRequest(
    val loginActionType: String,
    val mobileServiceType: String,
    val email: String,
    val password: String,
    val languageCode: String,
)
