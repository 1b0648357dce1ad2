package com.velrobex.yunocalendar.revamp.data.remote.model

import android.content.Context
import com.velrobex.japancalendar.R

/**
 * The backend could not be reached because the device has no usable network. A null or empty
 * message lets the error handlers show their own no-connection text.
 */
class NetworkConnectionException(message: String?) : Exception(message) {
    constructor(context: Context) : this(context.getString(R.string.error_network_connection))
}
