/*
 * Sign-up body; locale, language and timezone are optional and stay null until set after
 * construction.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.register

import java.util.Date

class RegisterRequest(
    val email: String,
    val password: String,
    val name: String,
    val birthday: Date,
    val mobileServiceType: String,
) {
    var locale: String? = null
    var language: String? = null
    var timezone: String? = null
}
