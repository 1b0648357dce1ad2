/*
 * The email a password reset is asked for; extensible defaults to false.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.password

class RequestResetPasswordRequest(
    val email: String,
) {
    var extensible: Boolean = false
}
