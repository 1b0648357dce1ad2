package app.main

/** The main screen's navigator under the name the month grid uses. */
typealias MainNavigator = app.calendar.loaders.Main2Navigator
