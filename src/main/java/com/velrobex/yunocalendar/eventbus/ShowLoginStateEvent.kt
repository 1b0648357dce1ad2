package com.velrobex.yunocalendar.eventbus

import app.calendar.text.TextItem
import app.calendar.text.UiText

/** Asks the main screen to show a sign-in state message. */
class ShowLoginStateEvent(val message: UiText) {
    constructor(message: String) : this(TextItem(message))
}
