package com.velrobex.yunocalendar.revamp.data.remote.model.note

/**
 * Epoch milliseconds of the account's last note and birthday change on the backend (0 = none).
 */
class SetUserAccountNoteAndBirthdayApiResponseData(
    val lastNoteSync: Long = 0L,
    val lastBirthdaySync: Long = 0L,
)
