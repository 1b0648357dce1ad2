package reminders

/** The reminder settings screen's state: loading, or loaded with reminders on or off. */
sealed class UiState {
    object Loading : UiState()

    data class Loaded(val enabled: Boolean) : UiState()
}

/** What the reminder settings view model asks of its screen (nothing yet). */
interface ReminderSettingsNavigator
