package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * The user can no longer be authenticated; error handlers sign the user out.
 */
class AuthenticationThrowable(
    errorCode: Int,
    errorTitle: String?,
    message: String?,
) : YunoCalendarThrowable(errorCode, errorTitle, message)
