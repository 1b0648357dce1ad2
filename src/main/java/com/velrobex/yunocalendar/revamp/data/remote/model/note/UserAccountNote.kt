package com.velrobex.yunocalendar.revamp.data.remote.model.note

/**
 * The notes of one day as the backend keeps them; dateKey is yyyyMMdd, empty notes remove the day.
 */
class UserAccountNote(
    val dateKey: String = "",
    val notes: String = "",
)
