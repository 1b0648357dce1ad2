package com.velrobex.calendar2u.data.model

/** One calendar account of the device, with the colours the app shows it in. */
data class NcCalendarAccount(
    val id: Long = 0L,
    val name: String = "",
    val accountName: String = "",
    val color: Int = 0,
    val borderColorInt: Int = 0,
    val showInDefaultViewKey: Boolean = false,
)
