package com.velrobex.yunocalendar.revamp.data.remote.model.note

import com.velrobex.calendardatamodel.model.birthday.Birthday

/**
 * All notes and birthdays the backend keeps for the signed-in user.
 */
class GetUserAccountNoteAndBirthdayApiResponseData(
    val notes: List<UserAccountNote> = emptyList(),
    val birthdays: List<Birthday> = emptyList(),
)
