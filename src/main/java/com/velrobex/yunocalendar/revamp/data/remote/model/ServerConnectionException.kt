package com.velrobex.yunocalendar.revamp.data.remote.model

import android.content.Context
import com.velrobex.japancalendar.R

/**
 * The network works but the backend did not answer properly (refused connection, timeout, HTTP 5xx).
 */
class ServerConnectionException(message: String?) : Exception(message) {
    constructor(context: Context) : this(context.getString(R.string.error_server_connection))
}
