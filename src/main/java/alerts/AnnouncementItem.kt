package alerts

import app.calendar.text.UiText

/** An announcement on the main screen ([text]), opened by [onClick]. */
class AnnouncementItem(val text: UiText, val onClick: () -> Unit)
