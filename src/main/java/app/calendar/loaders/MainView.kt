package app.calendar.loaders

/** The main screen as the destinations and billing callbacks see it (Main2Activity). */
interface MainView : ActivityHolder
