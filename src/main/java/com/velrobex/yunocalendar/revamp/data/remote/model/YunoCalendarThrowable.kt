package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * An error the app reports with its own code and dialog title (7 and 12: session no longer
 * valid).
 */
open class YunoCalendarThrowable(
    val errorCode: Int,
    val errorTitle: String?,
    message: String?,
) : Exception(message)
