package app.calendar.loaders

/** Marker for the screens (Activities) that the view models hold on to. */
interface ActivityHolder
