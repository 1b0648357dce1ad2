package alerts

/** One alert on the main screen: its [type], an optional [text] (e.g. the referral button's), and its click and dismiss actions. */
class AlertItem(
    val type: AlertType,
    val text: Any?,
    val onClick: () -> Unit,
    val onDismiss: () -> Unit
)
