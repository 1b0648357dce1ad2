package com.velrobex.yunocalendar.revamp.data.remote.model.settings

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse

/**
 * No data when the account has no settings stored yet.
 */
class GetAccountSettingsApiResponse(
    data: AccountSettings?,
    errorCode: Int,
    message: String?,
) : ApiResponse<AccountSettings>(data, errorCode, message)
