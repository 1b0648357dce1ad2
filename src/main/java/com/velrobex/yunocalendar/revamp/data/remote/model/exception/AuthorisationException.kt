/*
 * An exception carrying only a message, with no error code.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.exception

class AuthorisationException(message: String?) : Exception(message)
