package base

/** The main view model's base under the name Main2ViewModel's header uses (the type argument is its navigator). */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ReminderViewModel<N> = app.calendar.loaders.ReminderViewModel
