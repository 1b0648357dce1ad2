/*
 * The body of a logout: only the numeric user id.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.logout

class LogoutRequest(
    val userId: Int,
)
