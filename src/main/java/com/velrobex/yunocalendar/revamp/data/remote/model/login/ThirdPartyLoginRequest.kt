/*
 * Third-party login body: server auth code, account id, action, service type, language.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.login

class ThirdPartyLoginRequest(
    val serverAuthCode: String,
    val loginActionType: String,
    val mobileServiceType: String,
    val id: String,
    val languageCode: String,
)
