package alerts

/** The kinds of alert the main screen shows above its content (in this order). */
enum class AlertType {
    APP_UPDATE,
    DATA_UPDATE,
    REQUEST_EXACT_ALARM_PERMISSION,
    UNUSED_APP_RESTRICTION_WARNING,
    SETUP_REMINDER,
    REFERRAL
}
