/*
 * The day notes sent to the backend in one request.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.note

class SetUserAccountNoteApiRequestData(
    val userAccountNotes: List<UserAccountNote>,
)
