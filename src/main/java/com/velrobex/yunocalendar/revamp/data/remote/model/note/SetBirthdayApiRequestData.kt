package com.velrobex.yunocalendar.revamp.data.remote.model.note

import com.velrobex.calendardatamodel.model.birthday.Birthday

/**
 * Birthdays by date key; an entry with empty content removes that key on the backend.
 */
class SetBirthdayApiRequestData(
    val birthdays: List<Birthday>,
)
