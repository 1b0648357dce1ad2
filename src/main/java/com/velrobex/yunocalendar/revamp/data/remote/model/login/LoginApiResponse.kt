package com.velrobex.yunocalendar.revamp.data.remote.model.login

import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse

class LoginApiResponse : ApiResponse<LoginApiResponseData>()

/**
 * token authorises the user's later requests (RemoteApiClient.setApiToken); isFirstLogin is true
 * on the account's first login.
 */
class LoginApiResponseData(
    val token: String? = null,
    val name: String? = null,
    val email: String? = null,
    val isFirstLogin: Boolean = false,
)
