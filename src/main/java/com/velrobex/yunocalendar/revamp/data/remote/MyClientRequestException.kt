package com.velrobex.yunocalendar.revamp.data.remote

import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable

/**
 * A request the server refused (HTTP 4xx). code is the server's error code from the response
 * body (7 and 12: session no longer valid); errorCode and statusCode are the names other callers
 * read it under. It is a YunoCalendarThrowable, as the handlers that check it within that type expect.
 */
class MyClientRequestException(val code: Int, message: String?) : YunoCalendarThrowable(code, null, message) {
    val statusCode: Int
        get() = code
}
