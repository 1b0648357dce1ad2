package home.nav

/** The home screen's shared companion (HomeScreenHolder.Companion). */
class HomeScreenCompanion
